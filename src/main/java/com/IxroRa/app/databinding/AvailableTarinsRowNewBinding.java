/*
 * Binds one list row to a Ticket, writing six of its values into tagged TextViews. setFareInfo, or
 * setVariable with id 1, stores the ticket, sets dirty bit 1 and requests a rebind.
 * executeBindings then takes and clears dirtyFlags under the lock, reads the ticket's getters,
 * formats the two times with AppUtils.formatTime12h and sets the six texts. The other eleven views
 * are found by id and exposed as public fields for code outside this class.
 */
package com.IxroRa.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.Ticket;
import com.github.ybq.android.spinkit.SpinKitView;

public class AvailableTarinsRowNewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView arrivalText;
    public final ImageView arrowIcon;
    public final TextView departureText;
    public final TextView fareText;
    public final RelativeLayout fareLayout;
    public final TextView getDetailsButton;
    public final ImageView lineIcon;
    public final SpinKitView loaderOne;
    public final SpinKitView loaderTwo;
    public final TextView priceText;
    public final TextView routeText;
    public final TextView seatText;
    public final TextView slText;
    public final LinearLayout topBar;
    private final LinearLayout rootLayout;
    private final TextView statusOne;
    private final TextView statusTwo;
    private final TextView statusThree;
    /**
     * Last ticket set; null is allowed and gives null text for the four values that are not times.
     */
    private Ticket fareModel;
    /**
     * Bit 1 marks a new ticket and bit 2 a full invalidation; either one triggers the text
     * updates.
     */
    private long dirtyFlags = -1L;

    public AvailableTarinsRowNewBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Eighteen slots: the root at 0, the six bound TextViews at 1 to 6 found by tag, and the
        // rest at 7 to 17 from sViewsWithIds.
        Object[] views = mapBindings(component, view, 18, sIncludes, sViewsWithIds);
        arrivalText = (TextView) views[5];
        arrivalText.setTag(null);
        arrowIcon = (ImageView) views[9];
        departureText = (TextView) views[4];
        departureText.setTag(null);
        fareText = (TextView) views[13];
        fareLayout = (RelativeLayout) views[11];
        getDetailsButton = (TextView) views[17];
        lineIcon = (ImageView) views[8];
        loaderOne = (SpinKitView) views[15];
        loaderTwo = (SpinKitView) views[10];
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        statusOne = (TextView) views[1];
        statusOne.setTag(null);
        statusTwo = (TextView) views[2];
        statusTwo.setTag(null);
        routeText = (TextView) views[14];
        seatText = (TextView) views[16];
        slText = (TextView) views[12];
        topBar = (LinearLayout) views[7];
        priceText = (TextView) views[6];
        priceText.setTag(null);
        statusThree = (TextView) views[3];
        statusThree.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Does the same work that setVariable does for id 1. The field is written before the dirty bit
     * is set, so the scheduled pass binds this ticket.
     */
    public void setFareInfo(Ticket ticket) {
        fareModel = ticket;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Casts to Ticket, so a value of another type under id 1 throws ClassCastException; any other
     * id returns false.
     */
    public boolean setVariable(int variableId, Object value) {
        if (1 == variableId) {
            setFareInfo((Ticket) value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long pendingFlags = 0L;
        synchronized (this) {
            pendingFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Ticket ticket = fareModel;
        // Starts as null because the null-ticket branch never assigns it; in that case
        // formatTime12h receives null for both times.
        String departureTime = null;
        String passengerName;
        String fromStation;
        String status;
        String pnr;
        String formattedDeparture;
        String formattedArrival;
        if ((3L & pendingFlags) != 0L) {
            String arrivalTime;
            if (ticket != null) {
                passengerName = ticket.getPassengerName();
                fromStation = ticket.getFromStation();
                departureTime = ticket.getDepartureTime();
                arrivalTime = ticket.getArrivalTime();
                status = ticket.getStatus();
                pnr = ticket.getPnr();
            } else {
                fromStation = null;
                pnr = null;
                passengerName = null;
                arrivalTime = null;
                status = null;
            }
            // Both times go through the same formatter, so whatever it returns for null is what
            // the two time views show when the ticket is null.
            formattedDeparture = AppUtils.formatTime12h(departureTime);
            formattedArrival = AppUtils.formatTime12h(arrivalTime);
        } else {
            formattedDeparture = null;
            formattedArrival = null;
            pnr = null;
            fromStation = null;
            passengerName = null;
            status = null;
        }
        // Pairs each value with a view: statusOne shows the PNR, statusTwo the origin station,
        // priceText the status, statusThree the passenger name, and departureText and arrivalText
        // the formatted times.
        if ((pendingFlags & 3L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(arrivalText, formattedArrival);
            android.databinding.adapters.TextViewBindingAdapter.setText(departureText, formattedDeparture);
            android.databinding.adapters.TextViewBindingAdapter.setText(statusOne, pnr);
            android.databinding.adapters.TextViewBindingAdapter.setText(statusTwo, fromStation);
            android.databinding.adapters.TextViewBindingAdapter.setText(priceText, status);
            android.databinding.adapters.TextViewBindingAdapter.setText(statusThree, passengerName);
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
     * Overwrites the flags with bit 2 only; executeBindings still runs the full update because it
     * tests bits 1 and 2 together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        // Covers slots 7 to 17; slots 1 to 6 are absent because those views are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.line_iv, 8);
        sViewsWithIds.put(R.id.arrow, 9);
        sViewsWithIds.put(R.id.loader1, 10);
        sViewsWithIds.put(R.id.fare_rl, 11);
        sViewsWithIds.put(R.id.sl_txt, 12);
        sViewsWithIds.put(R.id.fare, 13);
        sViewsWithIds.put(R.id.route, 14);
        sViewsWithIds.put(R.id.loader, 15);
        sViewsWithIds.put(R.id.seat, 16);
        sViewsWithIds.put(R.id.get_details, 17);
    }

    /**
     * No observables are watched, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
