/*
 * Gives typed access to the 22 views of one layout. These include three cards, two RecyclerViews,
 * two SpinKitView loaders, an ImageView, several TextViews and an ad view, all under a
 * RelativeLayout root. No values are bound. The constructor resolves each view through
 * sViewsWithIds, casts it into its field, clears the root's tag, tags the root with this binding
 * and calls invalidateAll(). mDirtyFlags is the only state that changes afterwards: set by
 * invalidateAll(), cleared by executeBindings(), read by hasPendingBindings(), each time under the
 * lock on this instance.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.IxroRa.app.R;

public class ActivityPnrStatusBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 22 follow the listing order and must stay unique. The root is slot 0 and is
        // not listed.
        sViewsWithIds.put(R.id.pnr_view, 1);
        sViewsWithIds.put(R.id.card_view_two, 2);
        sViewsWithIds.put(R.id.to_station_shorname, 3);
        sViewsWithIds.put(R.id.to_station_fullname, 4);
        sViewsWithIds.put(R.id.schdep, 5);
        sViewsWithIds.put(R.id.loader, 6);
        sViewsWithIds.put(R.id.train_img, 7);
        sViewsWithIds.put(R.id.train_number, 8);
        sViewsWithIds.put(R.id.train_name, 9);
        sViewsWithIds.put(R.id.from_station_shorname, 10);
        sViewsWithIds.put(R.id.from_station_fullname, 11);
        sViewsWithIds.put(R.id.secarr, 12);
        sViewsWithIds.put(R.id.loader1, 13);
        sViewsWithIds.put(R.id.journeydate, 14);
        sViewsWithIds.put(R.id.journeyClass, 15);
        sViewsWithIds.put(R.id.card_view_three, 16);
        sViewsWithIds.put(R.id.header, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.chartIsPrepared, 19);
        sViewsWithIds.put(R.id.card_view_fore, 20);
        sViewsWithIds.put(R.id.recycler_view_coach, 21);
        // 22 is the largest slot, which is why mapBindings() is asked for 23 entries; a new view
        // here means raising that count too.
        sViewsWithIds.put(R.id.adView, 22);
    }
    // views
    public final com.google.android.gms.ads.AdView adView;
    public final android.support.v7.widget.CardView cardViewFore;
    public final android.support.v7.widget.CardView cardViewThree;
    public final android.support.v7.widget.CardView cardViewTwo;
    public final android.widget.TextView chartIsPrepared;
    public final android.widget.TextView fromStationFullName;
    public final android.widget.TextView fromStationShortName;
    public final android.widget.LinearLayout header;
    public final android.widget.TextView journeyClass;
    public final android.widget.TextView journeyDate;
    /**
     * Both loaders are plain view references; nothing in this binding shows, hides or starts them.
     */
    public final com.github.ybq.android.spinkit.SpinKitView loader;
    public final com.github.ybq.android.spinkit.SpinKitView loader1;
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout pnrView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v7.widget.RecyclerView recyclerViewCoach;
    public final android.widget.TextView schdep;
    public final android.widget.TextView secarr;
    public final android.widget.TextView toStationFullName;
    public final android.widget.TextView toStationShortName;
    public final android.widget.ImageView trainImage;
    public final android.widget.TextView trainName;
    public final android.widget.TextView trainNumber;

    public ActivityPnrStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, in line with onFieldChange() returning false.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[22];
        this.cardViewFore = (android.support.v7.widget.CardView) bindings[20];
        this.cardViewThree = (android.support.v7.widget.CardView) bindings[16];
        this.cardViewTwo = (android.support.v7.widget.CardView) bindings[2];
        this.chartIsPrepared = (android.widget.TextView) bindings[19];
        this.fromStationFullName = (android.widget.TextView) bindings[11];
        this.fromStationShortName = (android.widget.TextView) bindings[10];
        this.header = (android.widget.LinearLayout) bindings[17];
        this.journeyClass = (android.widget.TextView) bindings[15];
        this.journeyDate = (android.widget.TextView) bindings[14];
        this.loader = (com.github.ybq.android.spinkit.SpinKitView) bindings[6];
        this.loader1 = (com.github.ybq.android.spinkit.SpinKitView) bindings[13];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Runs before setRootTag(root), which tags this same root view with the binding.
        this.mboundView0.setTag(null);
        this.pnrView = (android.widget.RelativeLayout) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[18];
        this.recyclerViewCoach = (android.support.v7.widget.RecyclerView) bindings[21];
        this.schdep = (android.widget.TextView) bindings[5];
        this.secarr = (android.widget.TextView) bindings[12];
        this.toStationFullName = (android.widget.TextView) bindings[4];
        this.toStationShortName = (android.widget.TextView) bindings[3];
        this.trainImage = (android.widget.ImageView) bindings[7];
        this.trainName = (android.widget.TextView) bindings[9];
        this.trainNumber = (android.widget.TextView) bindings[8];
        // Lets the binding be retrieved from its root view later.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Every bit set at start, so hasPendingBindings() reports pending work before the first executeBindings().
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll() and executeBindings() write under.
        // Example: right after construction the value is 0x1, so this returns true; after a pass
        // it is 0 and this returns false.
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
            // One bit is enough to make hasPendingBindings() true.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock so it is not held while requestRebind() runs.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing to bind; only clears the pending flags
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Once this runs, the flags stay at 0 until the next invalidateAll(), so no further
            // pass is reported as pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, because the layout declares no variables to receive the value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever leads to a rebind.
        return false;
    }

}
