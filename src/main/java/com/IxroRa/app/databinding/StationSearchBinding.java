/*
 * Holds typed references to the four views of a search row (a card, an AutoCompleteTextView input,
 * a clear ImageView and a search RelativeLayout) plus its RelativeLayout root, with no data bound.
 * The constructor fills the fields from mapBindings(), tags the root and calls invalidateAll().
 * That call sets mDirtyFlags; executeBindings() clears it and hasPendingBindings() reads it, each
 * under the lock on this instance.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.IxroRa.app.R;

public class StationSearchBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4; the largest, 4, is why the constructor passes 5 to mapBindings(), and both
        // numbers must change together.
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.from_station, 2);
        sViewsWithIds.put(R.id.clear, 3);
        sViewsWithIds.put(R.id.search, 4);
    }
    // views
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.ImageView clearIcon;
    public final android.widget.AutoCompleteTextView fromStation;
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout searchLayout;

    public StationSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.clearIcon = (android.widget.ImageView) bindings[3];
        this.fromStation = (android.widget.AutoCompleteTextView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Runs before setRootTag(root), which tags this same root view with the binding.
        this.mboundView0.setTag(null);
        this.searchLayout = (android.widget.RelativeLayout) bindings[4];
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set at start, so hasPendingBindings() reports pending work before the first executeBindings().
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
        // Asks for a binding pass after the lock is released; the pass only resets the flags to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing to bind; only clears the pending flags
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout has no variables to take the value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
