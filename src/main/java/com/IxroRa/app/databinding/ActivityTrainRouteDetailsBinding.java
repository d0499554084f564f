/*
 * Binds the train-route-details screen layout without any data: the constructor looks up five
 * views, exposes four as public fields, and keeps the root private with its tag cleared. Because
 * no variables exist, setVariable always returns false and executeBindings only empties
 * dirtyFlags. hasPendingBindings therefore stays true only until the first pass after
 * invalidateAll.
 */
package com.IxroRa.app.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdView;

public class ActivityTrainRouteDetailsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final RelativeLayout bottomView;
    public final RecyclerView recyclerView;
    public final TextView detailsText;
    private final RelativeLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1, and the first
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    public ActivityTrainRouteDetailsBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Five slots: the root in slot 0 and four views in slots 1 to 4, looked up by id.
        Object[] views = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        adView = (AdView) views[4];
        bottomView = (RelativeLayout) views[2];
        detailsText = (TextView) views[3];
        rootLayout = (RelativeLayout) views[0];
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
        // The table lists every view except the root, which is the only view found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.bottomView, 2);
        sViewsWithIds.put(R.id.details, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
