/*
 * Binds the views of a layout that combines an AutoCompleteTextView search row with a card holding
 * a RecyclerView and a TextView. Each of the eight views is kept in a typed public field, and no
 * data is bound. The constructor fills the fields from mapBindings(), tags the root and calls
 * invalidateAll(). From then on mDirtyFlags is the only changing state, guarded by the lock on
 * this instance in all three flag methods.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.IxroRa.app.R;

public class ChartListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8; because the largest is 8, the constructor requests 9 entries, and adding
        // an id means a new slot and a larger count.
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.from_station, 2);
        sViewsWithIds.put(R.id.clear, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.pnr_view, 5);
        sViewsWithIds.put(R.id.card_view_three, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.chartIsPrepared, 8);
    }
    // views
    public final android.support.v7.widget.CardView cardView;
    public final android.support.v7.widget.CardView cardViewThree;
    public final android.widget.TextView chartIsPrepared;
    /**
     * The clear icon (slot 3) and the search layout (slot 4) follow the input at slot 2, matching
     * the listing order above.
     */
    public final android.widget.ImageView clearIcon;
    public final android.widget.AutoCompleteTextView fromStation;
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout pnrView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout searchLayout;

    public ChartListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 registers no observable fields, so onFieldChange() never has a field to handle.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardViewThree = (android.support.v7.widget.CardView) bindings[6];
        this.chartIsPrepared = (android.widget.TextView) bindings[8];
        this.clearIcon = (android.widget.ImageView) bindings[3];
        this.fromStation = (android.widget.AutoCompleteTextView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Cleared before setRootTag(root) tags this same view with the binding.
        this.mboundView0.setTag(null);
        this.pnrView = (android.widget.RelativeLayout) bindings[5];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.searchLayout = (android.widget.RelativeLayout) bindings[4];
        // Makes the binding reachable from its root view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set at start, so hasPendingBindings() is true until executeBindings() first runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        // Example: the value is 0x1 after construction, so this returns true; after
        // executeBindings() it is 0 and this returns false.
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
            // A single set bit is enough to make hasPendingBindings() true.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it asks the library to schedule a pass that ends in
        // executeBindings().
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing to bind; only clears the pending flags
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset under the same lock that hasPendingBindings() reads under.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is accepted; false tells the caller the variable was not set here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
