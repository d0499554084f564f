/*
 * Binds the special-train screen layout without any data: the constructor resolves five views into
 * fields, and the binding methods only keep the dirty-flag bookkeeping that the framework expects.
 * executeBindings clears the flags and writes nothing, setVariable rejects every id, and
 * onFieldChange ignores all changes. Content on this screen is therefore set through the public
 * view fields.
 */
package com.IxroRa.app.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdView;

public class ActivitySpecialTrainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView notFoundText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivitySpecialTrainBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Slot 0 is the root, found by its tag; slots 1 to 4 come from sViewsWithIds.
        Object[] views = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        adView = (AdView) views[4];
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        notFoundText = (TextView) views[3];
        recyclerView = (RecyclerView) views[2];
        swipeRefresh = (SwipeRefreshLayout) views[1];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only clears the flags so that hasPendingBindings turns false; there is no variable to push
     * into any view.
     */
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

    /**
     * Sets bit 1, the only flag this binding uses, and schedules the pass that clears it again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.notfound, 3);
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
