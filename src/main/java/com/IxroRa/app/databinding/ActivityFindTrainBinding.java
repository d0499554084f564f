/*
 * Keeps typed references to the ten views of one layout, including two AutoCompleteTextView
 * inputs, a date TextInputEditText, two buttons, a RecyclerView and an ad view, and binds no data
 * into them. The constructor fills the fields from the slots in sViewsWithIds, tags the root and
 * requests a first pass through invalidateAll(). That pass only clears mDirtyFlags, the single
 * piece of shared state, which all three flag methods guard with the lock on this instance.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.IxroRa.app.R;

public class ActivityFindTrainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the listing order. Because the largest is 10, mapBindings() is
        // given 11 entries, and a new id needs both a free slot and a larger count.
        sViewsWithIds.put(R.id.cv_members1, 1);
        sViewsWithIds.put(R.id.from_station, 2);
        sViewsWithIds.put(R.id.reverse_iv, 3);
        sViewsWithIds.put(R.id.to_station, 4);
        sViewsWithIds.put(R.id.date_calender, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.fare_search, 7);
        sViewsWithIds.put(R.id.header_txt, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.adView, 10);
    }
    // views
    public final com.google.android.gms.ads.AdView adView;
    public final android.support.v7.widget.CardView cvMembers;
    public final android.support.design.widget.TextInputEditText dateCalendar;
    /**
     * Both buttons are reached only through these fields; no listener is wired to them here.
     */
    public final android.widget.Button fareSearchButton;
    public final android.widget.AutoCompleteTextView fromStation;
    public final android.widget.TextView headerText;
    public final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.ImageView reverseIcon;
    public final android.widget.Button searchButton;
    public final android.widget.AutoCompleteTextView toStation;

    public ActivityFindTrainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable fields, consistent with onFieldChange() returning false.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[10];
        this.cvMembers = (android.support.v7.widget.CardView) bindings[1];
        this.dateCalendar = (android.support.design.widget.TextInputEditText) bindings[5];
        this.fareSearchButton = (android.widget.Button) bindings[7];
        this.fromStation = (android.widget.AutoCompleteTextView) bindings[2];
        this.headerText = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Cleared before setRootTag(root) tags this same view with the binding.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.reverseIcon = (android.widget.ImageView) bindings[3];
        this.searchButton = (android.widget.Button) bindings[6];
        this.toStation = (android.widget.AutoCompleteTextView) bindings[4];
        // Makes the binding reachable from its root view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Every bit set at start, so hasPendingBindings() is true until the first executeBindings().
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        // Example: after construction the flags hold 0x1, so this is true; once executeBindings()
        // has set them to 0, it is false.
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
            // One set bit makes hasPendingBindings() true.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; it asks the library to schedule a pass that ends in
        // executeBindings().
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
        // Rejects every id: this binding declares no variables, and false tells the caller the
        // value was not used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
