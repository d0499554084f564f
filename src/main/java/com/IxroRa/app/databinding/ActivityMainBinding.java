/*
 * Exposes the twelve views of one layout as typed public fields, among them three
 * AutoCompleteTextView inputs, two Spinners, a date TextInputEditText, a button, a RecyclerView
 * and an ad view. No data is bound. The constructor resolves each view through sViewsWithIds,
 * casts it into its field, tags the root and calls invalidateAll(). hasPendingBindings(),
 * invalidateAll() and executeBindings() share only mDirtyFlags and access it while holding the
 * lock on this instance.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.IxroRa.app.R;

public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 12 must stay unique, and the count passed to mapBindings(), 13, must
        // stay one above the largest slot.
        sViewsWithIds.put(R.id.cv_members1, 1);
        sViewsWithIds.put(R.id.from_station, 2);
        sViewsWithIds.put(R.id.reverse_iv, 3);
        sViewsWithIds.put(R.id.to_station, 4);
        sViewsWithIds.put(R.id.date_calender, 5);
        sViewsWithIds.put(R.id.trainName, 6);
        sViewsWithIds.put(R.id.class_spinner, 7);
        sViewsWithIds.put(R.id.quota_spinner, 8);
        sViewsWithIds.put(R.id.search, 9);
        sViewsWithIds.put(R.id.header_txt, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.adView, 12);
    }
    // views
    public final com.google.android.gms.ads.AdView adView;
    /**
     * The spinners are only looked up here; their adapters and selections are set elsewhere.
     */
    public final android.widget.Spinner classSpinner;
    public final android.support.v7.widget.CardView cvMembers;
    public final android.support.design.widget.TextInputEditText dateCalendar;
    public final android.widget.AutoCompleteTextView fromStation;
    public final android.widget.TextView headerText;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.Spinner quotaSpinner;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.ImageView reverseIcon;
    public final android.widget.Button searchButton;
    public final android.widget.AutoCompleteTextView toStation;
    public final android.widget.AutoCompleteTextView trainName;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered, which matches onFieldChange() returning false.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[12];
        this.classSpinner = (android.widget.Spinner) bindings[7];
        this.cvMembers = (android.support.v7.widget.CardView) bindings[1];
        this.dateCalendar = (android.support.design.widget.TextInputEditText) bindings[5];
        this.fromStation = (android.widget.AutoCompleteTextView) bindings[2];
        this.headerText = (android.widget.TextView) bindings[10];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Runs before setRootTag(root), which tags the same root view with this binding.
        this.rootLayout.setTag(null);
        this.quotaSpinner = (android.widget.Spinner) bindings[8];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.reverseIcon = (android.widget.ImageView) bindings[3];
        this.searchButton = (android.widget.Button) bindings[9];
        this.toStation = (android.widget.AutoCompleteTextView) bindings[4];
        this.trainName = (android.widget.AutoCompleteTextView) bindings[6];
        // Lets the binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set at start, so hasPendingBindings() reports pending work before the first executeBindings().
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock the writers use. The value is 0x1 after the constructor and 0 after
        // the first binding pass, giving true and then false.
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
            // Any non-zero value makes hasPendingBindings() true.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it asks the library to schedule a binding pass.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing to bind; only clears the pending flags
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass ends with the flags at 0, so no further work is reported until the next
            // invalidateAll().
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because there are no layout variables to store it in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is returned and no rebind is requested.
        return false;
    }

}
