/*
 * Wraps a layout that holds a RecyclerView, a RelativeLayout bottom area with a TextView, and an
 * AdView, and hands all five views to callers as public fields. The constructor looks them up
 * once. After that, the flag methods only track whether the initial pass has run: invalidateAll
 * sets bit 1, and executeBindings clears it without touching any view.
 */
package com.IxroRa.app.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdView;

/**
 * Same layout shape as ActivityTrainRouteDetailsBinding, except the root is public. Like that class, it
 * binds no data.
 */
public class RecyclerBottomBinding extends android.databinding.ViewDataBinding {

    /**
     * Assigned null in the static block, so no included layouts take part in the view lookup.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final RelativeLayout bottomView;
    public final TextView detailsText;
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1L;

    public RecyclerBottomBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Slot 0 is the root, which is found by tag; the other four slots come from the id table.
        Object[] views = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        adView = (AdView) views[4];
        bottomView = (RelativeLayout) views[2];
        detailsText = (TextView) views[3];
        rootLayout = (RelativeLayout) views[0];
        // The root's tag is cleared here and then replaced by setRootTag, which links the view
        // back to this binding.
        rootLayout.setTag(null);
        recyclerView = (RecyclerView) views[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long pendingFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.bottomView, 2);
        sViewsWithIds.put(R.id.details, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }

    /**
     * No variables are declared, so every id gets false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
