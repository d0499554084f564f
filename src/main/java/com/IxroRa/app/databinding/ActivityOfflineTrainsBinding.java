/*
 * Wraps a small layout: a RecyclerView, a not-found TextView and an ad view under a RelativeLayout
 * root, each held in a typed public field with no data bound. The constructor fills the fields
 * from mapBindings(), tags the root and calls invalidateAll(). That call sets mDirtyFlags, which
 * executeBindings() later clears, with both guarded by the lock on this instance.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.IxroRa.app.R;

public class ActivityOfflineTrainsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three slots, 1 to 3; the largest, 3, is why the constructor asks mapBindings() for 4
        // entries.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.not_found, 2);
        sViewsWithIds.put(R.id.adView, 3);
    }
    // views
    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.TextView notFoundText;
    public final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;

    public ActivityOfflineTrainsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields, so onFieldChange() has nothing to handle.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[3];
        this.notFoundText = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Cleared before setRootTag(root) tags this same view with the binding.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // Attaches this binding to the root view.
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
        // Asks the library for a binding pass, which here only clears the flags.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing to bind; only clears the pending flags
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the same lock that hasPendingBindings() reads under.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused; false means the variable was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
