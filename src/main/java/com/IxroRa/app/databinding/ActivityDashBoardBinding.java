/*
 * Holds typed references to the 34 views of one layout plus its RelativeLayout root, for code that
 * reads them directly; no values are bound. The views include four AutoCompleteTextView inputs,
 * each listed in sViewsWithIds next to a TextInputLayout, a clear ImageView and a search
 * RelativeLayout, along with cards, text views and an ad view. The constructor fills every field
 * from the array mapBindings() returns, tags the root and calls invalidateAll(). mDirtyFlags is
 * shared by hasPendingBindings(), invalidateAll() and executeBindings(), which each touch it only
 * while holding the lock on this instance.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.IxroRa.app.R;

public class ActivityDashBoardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 34 with no gaps and no repeats. Adding a view means giving it slot
        // 35 and raising the 35 passed to mapBindings() to 36, because the array must be one
        // longer than the largest slot.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pnr_card_view, 2);
        sViewsWithIds.put(R.id.search_pnr_txt, 3);
        sViewsWithIds.put(R.id.pnr_til, 4);
        sViewsWithIds.put(R.id.pnr, 5);
        sViewsWithIds.put(R.id.clear, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.pnr_website, 8);
        sViewsWithIds.put(R.id.live_train, 9);
        sViewsWithIds.put(R.id.train_track_til, 10);
        sViewsWithIds.put(R.id.train_no, 11);
        sViewsWithIds.put(R.id.clear2, 12);
        sViewsWithIds.put(R.id.search2, 13);
        sViewsWithIds.put(R.id.live_staion, 14);
        sViewsWithIds.put(R.id.station_name_til, 15);
        sViewsWithIds.put(R.id.from_station, 16);
        sViewsWithIds.put(R.id.clear3, 17);
        sViewsWithIds.put(R.id.search3, 18);
        sViewsWithIds.put(R.id.coach_position_title, 19);
        sViewsWithIds.put(R.id.trainno_cp, 20);
        sViewsWithIds.put(R.id.trainNumber_cp, 21);
        sViewsWithIds.put(R.id.clear4, 22);
        sViewsWithIds.put(R.id.search4, 23);
        sViewsWithIds.put(R.id.box_, 24);
        sViewsWithIds.put(R.id.searchTrainCard, 25);
        sViewsWithIds.put(R.id.search_train_iv, 26);
        sViewsWithIds.put(R.id.search_train, 27);
        sViewsWithIds.put(R.id.seatAvailbilityCard, 28);
        sViewsWithIds.put(R.id.seat_availbility_iv, 29);
        sViewsWithIds.put(R.id.buttom_card, 30);
        sViewsWithIds.put(R.id.cancel_train, 31);
        sViewsWithIds.put(R.id.special_train, 32);
        sViewsWithIds.put(R.id.reschuled_trains, 33);
        sViewsWithIds.put(R.id.adView, 34);
    }
    // views
    public final com.google.android.gms.ads.AdView adView;
    /**
     * Each view field is set exactly once, in the constructor, from the slot its id maps to; for
     * example, boxCard comes from R.id.box_ at slot 24. If the layout's view has another type, the
     * cast there throws ClassCastException.
     */
    public final android.support.v7.widget.CardView boxCard;
    public final android.support.v7.widget.CardView buttomCard;
    public final android.widget.TextView cancelTrain;
    public final android.widget.ImageView clearButton;
    public final android.widget.ImageView clearButton2;
    public final android.widget.ImageView clearButton3;
    public final android.widget.ImageView clearButton4;
    public final android.widget.TextView coachPositionTitle;
    public final android.widget.AutoCompleteTextView fromStation;
    public final android.widget.TextView liveStation;
    public final android.widget.TextView liveTrain;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.AutoCompleteTextView searchPnrText;
    public final android.support.v7.widget.CardView pnrCardView;
    public final android.support.design.widget.TextInputLayout pnrLayout;
    public final android.widget.TextView pnrWebsite;
    public final android.widget.TextView rescheduledTrains;
    public final android.widget.RelativeLayout searchLayout;
    public final android.widget.RelativeLayout searchLayout2;
    public final android.widget.RelativeLayout searchLayout3;
    public final android.widget.RelativeLayout searchLayout4;
    public final android.widget.TextView searchPnrTitle;
    public final android.widget.TextView searchTrain;
    public final android.widget.LinearLayout searchTrainCard;
    public final android.widget.ImageView searchTrainIcon;
    public final android.widget.LinearLayout seatAvailabilityCard;
    public final android.widget.ImageView seatAvailabilityIcon;
    public final android.widget.TextView specialTrain;
    public final android.support.design.widget.TextInputLayout stationNameLayout;
    /**
     * Typed only as View, so code that needs a specific widget must cast it itself.
     */
    public final android.view.View toolbar;
    public final android.widget.AutoCompleteTextView trainNumber;
    public final android.widget.AutoCompleteTextView trainNumberCp;
    public final android.support.design.widget.TextInputLayout trainTrackLayout;
    public final android.support.design.widget.TextInputLayout trainNoCpLayout;

    public ActivityDashBoardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to track, so onFieldChange()
        // never has a field to handle.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[34];
        this.boxCard = (android.support.v7.widget.CardView) bindings[24];
        this.buttomCard = (android.support.v7.widget.CardView) bindings[30];
        this.cancelTrain = (android.widget.TextView) bindings[31];
        // The clear buttons sit at slots 6, 12, 17 and 22, and each is followed by its search
        // layout at 7, 13, 18 and 23, in the order the ids are listed in sViewsWithIds.
        this.clearButton = (android.widget.ImageView) bindings[6];
        this.clearButton2 = (android.widget.ImageView) bindings[12];
        this.clearButton3 = (android.widget.ImageView) bindings[17];
        this.clearButton4 = (android.widget.ImageView) bindings[22];
        this.coachPositionTitle = (android.widget.TextView) bindings[19];
        this.fromStation = (android.widget.AutoCompleteTextView) bindings[16];
        this.liveStation = (android.widget.TextView) bindings[14];
        this.liveTrain = (android.widget.TextView) bindings[9];
        // Slot 0 is the root itself, which is not listed in sViewsWithIds; it is the only view
        // here whose tag is cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Done before setRootTag(root), which puts this binding on the same root view.
        this.rootLayout.setTag(null);
        this.searchPnrText = (android.widget.AutoCompleteTextView) bindings[5];
        this.pnrCardView = (android.support.v7.widget.CardView) bindings[2];
        this.pnrLayout = (android.support.design.widget.TextInputLayout) bindings[4];
        this.pnrWebsite = (android.widget.TextView) bindings[8];
        this.rescheduledTrains = (android.widget.TextView) bindings[33];
        this.searchLayout = (android.widget.RelativeLayout) bindings[7];
        this.searchLayout2 = (android.widget.RelativeLayout) bindings[13];
        this.searchLayout3 = (android.widget.RelativeLayout) bindings[18];
        this.searchLayout4 = (android.widget.RelativeLayout) bindings[23];
        this.searchPnrTitle = (android.widget.TextView) bindings[3];
        this.searchTrain = (android.widget.TextView) bindings[27];
        this.searchTrainCard = (android.widget.LinearLayout) bindings[25];
        this.searchTrainIcon = (android.widget.ImageView) bindings[26];
        this.seatAvailabilityCard = (android.widget.LinearLayout) bindings[28];
        this.seatAvailabilityIcon = (android.widget.ImageView) bindings[29];
        this.specialTrain = (android.widget.TextView) bindings[32];
        this.stationNameLayout = (android.support.design.widget.TextInputLayout) bindings[15];
        this.toolbar = (android.view.View) bindings[1];
        this.trainNumber = (android.widget.AutoCompleteTextView) bindings[11];
        this.trainNumberCp = (android.widget.AutoCompleteTextView) bindings[21];
        this.trainTrackLayout = (android.support.design.widget.TextInputLayout) bindings[10];
        this.trainNoCpLayout = (android.support.design.widget.TextInputLayout) bindings[20];
        // Attaches this binding to the root, so the binding can be looked up again from that view.
        setRootTag(root);
        // Requests the first pass right away; executeBindings() is empty, so that pass only clears the flags.
        invalidateAll();
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll() and executeBindings() write under. Right
        // after construction the flags are 0x1, so this returns true; after a binding pass they
        // are 0 and it returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flags to a single bit and then calls requestRebind(); requestRebind() runs outside the lock so the lock
     * is not held while it runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any bits already set rather than adding to them; only a non-zero value
            // matters.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing to bind; only clears the pending flags
        long dirtyFlags = 0;
        // Example: after the constructor's invalidateAll(), the value is 0x1. Here it becomes 0,
        // so hasPendingBindings() stays false until invalidateAll() is called again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that this layout has no variable to take
        // the value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a change to act on; false reports that the change
        // needs no rebind.
        return false;
    }

}
