/*
 * Gives typed access to the views of one layout and joins the data-binding cycle without binding
 * any values. The constructor has mapBindings() walk the view tree and casts each view it finds
 * into a public final field. It then tags the root with this binding and calls invalidateAll().
 * mDirtyFlags is the only mutable state: invalidateAll() sets it and asks for a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports whether it is non-zero, all under
 * the lock on this instance.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.IxroRa.app.R;

public class ActivityCancelTrainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array mapBindings() fills. The largest
        // slot is 6, so the constructor asks for 7 entries; a new id needs an unused slot and a
        // larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttom_card, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.swiperefresh, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.notfound, 5);
        sViewsWithIds.put(R.id.adView, 6);
    }
    // views
    public final com.google.android.gms.ads.AdView adView;
    public final android.support.v7.widget.CardView buttomCard;
    public final android.widget.EditText date;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView notFoundText;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    public ActivityCancelTrainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which matches onFieldChange() returning
        // false on every call.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[6];
        this.buttomCard = (android.support.v7.widget.CardView) bindings[1];
        this.date = (android.widget.EditText) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Runs before setRootTag(root), which tags this same root view with the binding.
        this.mboundView0.setTag(null);
        this.notFoundText = (android.widget.TextView) bindings[5];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set, so hasPendingBindings() is true until the first executeBindings().
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing to bind; only clears the pending flags
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock that hasPendingBindings() also uses.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is accepted; returning false tells the caller the variable was not set on this
        // binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
