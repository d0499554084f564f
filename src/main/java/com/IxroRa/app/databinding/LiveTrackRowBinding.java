/*
 * Binds one Reservation to a live-tracking row's views. setItem stores the item, sets a dirty bit
 * and asks for a rebind; invalidateAll does the same for a full refresh, and the constructor calls
 * it once. executeBindings then reads every item field in one pass, derives texts, visibilities
 * and the dot drawable, and writes them to the views. The dirty bits are shared between the
 * setters and the binding pass through blocks synchronized on the binding itself.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.Reservation;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class LiveTrackRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the two views that have ids but no bound expressions to their slots in the mapBindings
     * array: v_dot goes to 11 and rl_icon to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_dot, 11);
        sViewsWithIds.put(R.id.rl_icon, 12);
    }
    // views
    public final TextView titleText;
    public final TextView subtitleText;
    public final PulsatorLayout pulsatorDot;
    public final ImageView dotIcon;
    private final RelativeLayout iconContainer;
    private final TextView distanceText;
    public final PulsatorLayout pulsatorRing;
    public final RelativeLayout iconLayout;
    public final RelativeLayout detailsLayout;
    public final TextView priceText;
    public final TextView timeText;
    public final TextView statusText;
    public final RelativeLayout dotContainer;
    // variables
    private Reservation item;

    public LiveTrackRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds the 13 views of the row once; each bound view's tag is then cleared, while the two
        // id-only views, iconLayout and dotContainer, keep theirs.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[10];
        this.subtitleText.setTag(null);
        this.pulsatorDot = (PulsatorLayout) bindings[3];
        this.pulsatorDot.setTag(null);
        this.dotIcon = (ImageView) bindings[4];
        this.dotIcon.setTag(null);
        this.iconContainer = (RelativeLayout) bindings[0];
        this.iconContainer.setTag(null);
        this.distanceText = (TextView) bindings[8];
        this.distanceText.setTag(null);
        this.pulsatorRing = (PulsatorLayout) bindings[6];
        this.pulsatorRing.setTag(null);
        this.iconLayout = (RelativeLayout) bindings[12];
        this.detailsLayout = (RelativeLayout) bindings[5];
        this.detailsLayout.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        this.timeText = (TextView) bindings[9];
        this.timeText.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.dotContainer = (RelativeLayout) bindings[11];
        setRootTag(root);
        // Schedules the first bind so a fresh row shows its defaults even before setItem is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only bit 0x2 remains; executeBindings treats it like the
            // item bit because it tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, from setItem or invalidateAll, counts as pending until executeBindings
        // clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id; only id 5 is accepted and routed to setItem, and any
     * other id returns false so the caller knows it was not handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 5 :
                setItem((Reservation) variable);
                return true;
            default :
                return false;
        }
    }

    public void setItem(Reservation item) {
        this.item = item;
        synchronized (this) {
            // ORs in bit 0x1 so a pending full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setItem that lands during this pass sets
        // fresh bits and gets its own later rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsConfirmed = false;
        java.lang.String itemPnr = null;
        int itemIsConfirmedVISIBLEGONE = 0;
        java.lang.String itemPaymentId = null;
        boolean itemIsPaid = false;
        java.lang.String itemDestination = null;
        boolean itemIsCancelled = false;
        Drawable itemIsCancelledDotBlueIcGreydot = null;
        int itemIsPaidVISIBLEGONE = 0;
        java.lang.String stringConcatItemPaymentIdDistance = null;
        boolean itemJourneyDateEqualsResDestination = false;
        int itemJourneyDateEqualsResDestinationGONEVISIBLE = 0;
        int itemIsPaidGONEVISIBLE = 0;
        java.lang.String stringConcatItemPaymentId = null;
        java.lang.String itemDestinationToString = null;
        java.lang.String itemJourneyDate = null;
        java.lang.String itemJourneyDateToString = null;
        java.lang.String itemOrigin = null;
        java.lang.String itemOriginToString = null;
        java.lang.String itemTrainNumber = null;
        java.lang.String itemTrainNumberToString = null;
        // Works on a local copy so the whole pass uses one item even if setItem replaces it
        // meanwhile.
        com.IxroRa.app.model.Reservation item = this.item;



        // Only a change to the item or a full invalidation causes work; with both bits clear the
        // pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null item every string stays null and every flag false, so the row shows the
            // grey dot icon, hides both pulsators and shows detailsLayout.
            if (item != null) {
                // read item.pnr
                itemPnr = item.getPnr();
                // read item.isConfirmed
                itemIsConfirmed = item.isConfirmed();
                // read item.paymentId
                itemPaymentId = item.getPaymentId();
                // read item.isPaid
                itemIsPaid = item.isPaid();
                // read item.destination
                itemDestination = item.getDestination();
                // read item.isCancelled
                itemIsCancelled = item.isCancelled();
                // read item.journeyDate
                itemJourneyDate = item.getJourneyDate();
                // read item.origin
                itemOrigin = item.getOrigin();
                // read item.trainNumber
                itemTrainNumber = item.getTrainNumber();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsConfirmed) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsPaid) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsCancelled) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read item.isConfirmed ? View.VISIBLE : View.GONE
            itemIsConfirmedVISIBLEGONE = ((itemIsConfirmed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.paymentId + " "
            stringConcatItemPaymentId = itemPaymentId + " ";


            // read item.isPaid ? View.GONE : View.VISIBLE
            itemIsPaidGONEVISIBLE = ((itemIsPaid) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.isPaid ? View.VISIBLE : View.GONE
            itemIsPaidVISIBLEGONE = ((itemIsPaid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read AppUtils.formatTime12h(item.destination)
            itemDestinationToString = AppUtils.formatTime12h(itemDestination);


            // read item.isCancelled ? @drawable/dot_blue : @drawable/ic_greydot
            itemIsCancelledDotBlueIcGreydot = itemIsCancelled ? getDrawableFromResource(dotIcon, R.drawable.dot_blue) : getDrawableFromResource(dotIcon, R.drawable.ic_greydot);


            // read AppUtils.formatTime12h(item.journeyDate)
            itemJourneyDateToString = AppUtils.formatTime12h(itemJourneyDate);


            // read AppUtils.formatTime12h(item.origin)
            itemOriginToString = AppUtils.formatTime12h(itemOrigin);


            // read AppUtils.formatTime12h(item.trainNumber)
            itemTrainNumberToString = AppUtils.formatTime12h(itemTrainNumber);


            // read item.journeyDate.equals(@string/destination)
            itemJourneyDateEqualsResDestination = (itemJourneyDate != null) ? (itemJourneyDate.equals(detailsLayout.getResources().getString(R.string.destination))) : (false);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemJourneyDateEqualsResDestination) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read item.paymentId + " " + @string/distance
            stringConcatItemPaymentIdDistance = stringConcatItemPaymentId + distanceText.getResources().getString(R.string.distance);
            // read item.journeyDate.equals(@string/destination) ? View.GONE : View.VISIBLE
            itemJourneyDateEqualsResDestinationGONEVISIBLE = ((itemJourneyDateEqualsResDestination) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title shows the destination field and the subtitle the origin field, each passed
            // through AppUtils.formatTime12h.
            TextViewBindingAdapter.setText(this.titleText, itemDestinationToString);
            TextViewBindingAdapter.setText(this.subtitleText, itemOriginToString);
            // isPaid picks which marker shows: true makes the pulsing dot VISIBLE and the plain
            // dot icon GONE, false the reverse; TrackTrainActivity sets it on the current
            // station's stop.
            this.pulsatorDot.setVisibility(itemIsPaidVISIBLEGONE);
            this.dotIcon.setVisibility(itemIsPaidGONEVISIBLE);
            // isCancelled chooses the drawable: true gives dot_blue, false gives ic_greydot.
            ImageViewBindingAdapter.setImageDrawable(this.dotIcon, itemIsCancelledDotBlueIcGreydot);
            // The distance text is paymentId, a space, then the distance string resource; for
            // example paymentId "12" yields "12 " followed by that string, and a null paymentId
            // becomes "null ".
            TextViewBindingAdapter.setText(this.distanceText, stringConcatItemPaymentIdDistance);
            this.pulsatorRing.setVisibility(itemIsConfirmedVISIBLEGONE);
            // detailsLayout hides only when journeyDate equals the destination string resource
            // exactly; a null journeyDate keeps it visible.
            this.detailsLayout.setVisibility(itemJourneyDateEqualsResDestinationGONEVISIBLE);
            // priceText shows the trainNumber field and timeText the journeyDate field, both
            // through formatTime12h.
            TextViewBindingAdapter.setText(this.priceText, itemTrainNumberToString);
            TextViewBindingAdapter.setText(this.timeText, itemJourneyDateToString);
            // statusText gets pnr unformatted, the only text set without formatTime12h or
            // concatenation.
            TextViewBindingAdapter.setText(this.statusText, itemPnr);


        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
