/*
 * Binds a fare or ticket detail screen to a Ticket. The constructor maps 25 views and marks
 * everything pending. executeBindings copies journey strings into text views and colours seven
 * status views green or red. Each colour depends on one entry of the ticket's passenger list, read
 * by a fixed position from 0 to 6 and compared with the yes string resource. The flags are read
 * and cleared under a lock before any work is done. In this class, invalidateAll is the only way
 * to mark the binding dirty, because setVariable accepts no variables.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

import java.util.List;

public class FareDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Holds the 11 view ids that have no binding expression, at slots 14 to 24, after the tagged
     * views at 0 to 13.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    public final ImageView arrowIcon;
    public final TextView dateText;
    public final TextView fareText;
    public final TextView fromName;
    public final RelativeLayout fareLayout;
    public final TextView getDetailsButton;
    public final ImageView lineIcon;
    public final SpinKitView loader;
    public final SpinKitView loaderSmall;
    private final LinearLayout containerLayout;
    private final TextView statusText;
    /**
     * These private status views, together with secondaryStatusText, routeStatusText, timeText,
     * trainNumberText, platformText and arrivalText, only get a text colour from executeBindings;
     * statusText, by contrast, gets the train number as text.
     */
    private final TextView primaryStatusText;
    private final TextView secondaryStatusText;
    private final TextView routeStatusText;
    private final TextView stationText;
    private final TextView timeText;
    private final TextView trainNumberText;
    private final TextView platformText;
    private final TextView arrivalText;
    public final TextView routeText;
    public final TextView seatText;
    public final TextView slotText;
    public final RelativeLayout topBarLayout;
    public final TextView pnrText;
    public final TextView journeyText;
    private Ticket ticket;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows the value to 2.
     */
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.top_bar, 14);
        SPARSE_VIEW_IDS.put(R.id.line_iv, 15);
        SPARSE_VIEW_IDS.put(R.id.arrow, 16);
        SPARSE_VIEW_IDS.put(R.id.loader1, 17);
        SPARSE_VIEW_IDS.put(R.id.fare_rl, 18);
        SPARSE_VIEW_IDS.put(R.id.sl_txt, 19);
        SPARSE_VIEW_IDS.put(R.id.fare, 20);
        SPARSE_VIEW_IDS.put(R.id.route, 21);
        SPARSE_VIEW_IDS.put(R.id.loader, 22);
        SPARSE_VIEW_IDS.put(R.id.seat, 23);
        SPARSE_VIEW_IDS.put(R.id.get_details, 24);
    }

    public FareDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds a 25-slot array: tagged bound views at 0 to 13 and id-only views at 14 to 24.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, INCLUDES, SPARSE_VIEW_IDS);
        this.fromName = (TextView) bindings[5];
        this.fromName.setTag(null);
        this.arrowIcon = (ImageView) bindings[16];
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        // Views that have no binding expression keep their tags; setTag(null) is called only on
        // the tagged views.
        this.fareText = (TextView) bindings[20];
        this.fareLayout = (RelativeLayout) bindings[18];
        this.getDetailsButton = (TextView) bindings[24];
        this.lineIcon = (ImageView) bindings[15];
        this.loader = (SpinKitView) bindings[22];
        this.loaderSmall = (SpinKitView) bindings[17];
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.primaryStatusText = (TextView) bindings[10];
        this.primaryStatusText.setTag(null);
        this.secondaryStatusText = (TextView) bindings[11];
        this.secondaryStatusText.setTag(null);
        this.routeStatusText = (TextView) bindings[12];
        this.routeStatusText.setTag(null);
        this.stationText = (TextView) bindings[2];
        this.stationText.setTag(null);
        this.timeText = (TextView) bindings[6];
        this.timeText.setTag(null);
        this.trainNumberText = (TextView) bindings[7];
        this.trainNumberText.setTag(null);
        this.platformText = (TextView) bindings[8];
        this.platformText.setTag(null);
        this.arrivalText = (TextView) bindings[9];
        this.arrivalText.setTag(null);
        this.routeText = (TextView) bindings[21];
        this.seatText = (TextView) bindings[23];
        this.slotText = (TextView) bindings[19];
        this.topBarLayout = (RelativeLayout) bindings[14];
        this.pnrText = (TextView) bindings[13];
        this.pnrText.setTag(null);
        this.journeyText = (TextView) bindings[3];
        this.journeyText.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first pass sets every text and colour.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are cleared inside the lock, bits added by another thread after
            // this point trigger a pass of their own.
            this.dirtyFlags = 0L;
        }
        Ticket ticket = this.ticket;
        // Mask 3 covers bit 0 and bit 1; because this class has no setter for the ticket, only
        // invalidateAll (value 2) sets one of them here.
        long ticketChanged = dirtyFlags & 3L;
        // Each local is assigned in exactly one of the two branches below, so every local has a
        // value before the final write.
        String arrivalTimeText;
        String trainNumber;
        int routeStatusColor;
        String toStation;
        int timeColor;
        int trainNumberColor;
        int primaryStatusColor;
        int platformColor;
        int secondaryStatusColor;
        int arrivalColor;
        String passengerNameText;
        String status;
        String departureTime;
        if (ticketChanged != 0L) {
            String arrivalTime;
            String passengerName;
            List<Ticket.KeyValue> passengers;
            // Reads every ticket getter once, so the whole pass uses one consistent snapshot.
            if (ticket != null) {
                departureTime = ticket.getDepartureTime();
                passengerName = ticket.getPassengerName();
                passengers = ticket.getPassengers();
                toStation = ticket.getToStation();
                arrivalTime = ticket.getArrivalTime();
                status = ticket.getStatus();
                trainNumber = ticket.getTrainNumber();
            } else {
                arrivalTime = null;
                trainNumber = null;
                passengerName = null;
                passengers = null;
                departureTime = null;
                toStation = null;
                status = null;
            }
            // Both passengerName and arrivalTime go through formatTime12h. The results are shown
            // in dateText and fromName below.
            passengerNameText = AppUtils.formatTime12h(passengerName);
            arrivalTimeText = AppUtils.formatTime12h(arrivalTime);

            Ticket.KeyValue primaryStatusEntry;
            Ticket.KeyValue platformEntry;
            Ticket.KeyValue timeEntry;
            Ticket.KeyValue secondaryStatusEntry;
            Ticket.KeyValue arrivalEntry;
            Ticket.KeyValue trainNumberEntry;
            Ticket.KeyValue routeStatusEntry;
            // A non-null list must hold at least seven entries, because indices 0 to 6 are read; a
            // shorter list throws IndexOutOfBoundsException. A null list leaves every entry null.
            if (passengers != null) {
                primaryStatusEntry = passengers.get(4);
                platformEntry = passengers.get(2);
                timeEntry = passengers.get(0);
                secondaryStatusEntry = passengers.get(5);
                arrivalEntry = passengers.get(3);
                trainNumberEntry = passengers.get(1);
                routeStatusEntry = passengers.get(6);
            } else {
                primaryStatusEntry = null;
                platformEntry = null;
                timeEntry = null;
                secondaryStatusEntry = null;
                arrivalEntry = null;
                trainNumberEntry = null;
                routeStatusEntry = null;
            }

            // A null entry gives a null value, and a null value never counts as yes.
            String primaryStatusValue = primaryStatusEntry != null ? primaryStatusEntry.getValue() : null;
            String platformValue = platformEntry != null ? platformEntry.getValue() : null;
            String timeValue = timeEntry != null ? timeEntry.getValue() : null;
            String secondaryStatusValue = secondaryStatusEntry != null ? secondaryStatusEntry.getValue() : null;
            String arrivalValue = arrivalEntry != null ? arrivalEntry.getValue() : null;
            String trainNumberValue = trainNumberEntry != null ? trainNumberEntry.getValue() : null;
            String routeStatusValue = routeStatusEntry != null ? routeStatusEntry.getValue() : null;

            // each value counts as positive when it equals the "yes" string
            boolean primaryStatusYes = primaryStatusValue != null
                    && primaryStatusValue.equals(primaryStatusText.getResources().getString(R.string.yes));
            // Records the chosen branch in the local copy of the flags: 32768 for yes, 16384
            // otherwise. The field was already cleared, so this does not make the binding pending
            // again.
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= primaryStatusYes ? 32768L : 16384L;
            }
            // Applies the same test to the platform entry at index 2. The yes string is read from
            // that view's resources, so the comparison follows the active resource configuration.
            boolean platformYes = platformValue != null
                    && platformValue.equals(platformText.getResources().getString(R.string.yes));
            if ((dirtyFlags & 3L) != 0L) {
                // The platform pair is 2048 for yes and 1024 otherwise.
                dirtyFlags |= platformYes ? 2048L : 1024L;
            }
            // The time entry is at index 0 of the list.
            boolean timeYes = timeValue != null
                    && timeValue.equals(timeText.getResources().getString(R.string.yes));
            if ((dirtyFlags & 3L) != 0L) {
                // The smallest branch pair, 8 and 4, sits just above dirty bits 1 and 2, which are
                // the bits mask 3 tests.
                dirtyFlags |= timeYes ? 8L : 4L;
            }
            boolean secondaryStatusYes = secondaryStatusValue != null
                    && secondaryStatusValue.equals(secondaryStatusText.getResources().getString(R.string.yes));
            if ((dirtyFlags & 3L) != 0L) {
                // The secondary status entry at index 5 uses the pair 512 and 256.
                dirtyFlags |= secondaryStatusYes ? 512L : 256L;
            }
            boolean arrivalYes = arrivalValue != null
                    && arrivalValue.equals(arrivalText.getResources().getString(R.string.yes));
            if ((dirtyFlags & 3L) != 0L) {
                // The arrival entry at index 3 uses the pair 32 and 16.
                dirtyFlags |= arrivalYes ? 32L : 16L;
            }
            boolean trainNumberYes = trainNumberValue != null
                    && trainNumberValue.equals(trainNumberText.getResources().getString(R.string.yes));
            if ((dirtyFlags & 3L) != 0L) {
                // The train number entry at index 1 uses the pair 8192 and 4096.
                dirtyFlags |= trainNumberYes ? 8192L : 4096L;
            }
            boolean routeStatusYes = routeStatusValue != null
                    && routeStatusValue.equals(routeStatusText.getResources().getString(R.string.yes));
            if ((dirtyFlags & 3L) != 0L) {
                // The route status entry at index 6 uses the pair 128 and 64.
                dirtyFlags |= routeStatusYes ? 128L : 64L;
            }

            // Example: if entry 4's value equals the yes string, primaryStatusText gets
            // R.color.green. A null value, a different value, or one that differs only in letter
            // case gives R.color.red, because equals is case-sensitive.
            primaryStatusColor = getColorFromResource(primaryStatusText, primaryStatusYes ? R.color.green : R.color.red);
            platformColor = getColorFromResource(platformText, platformYes ? R.color.green : R.color.red);
            timeColor = getColorFromResource(timeText, timeYes ? R.color.green : R.color.red);
            secondaryStatusColor = getColorFromResource(secondaryStatusText, secondaryStatusYes ? R.color.green : R.color.red);
            arrivalColor = getColorFromResource(arrivalText, arrivalYes ? R.color.green : R.color.red);
            trainNumberColor = getColorFromResource(trainNumberText, trainNumberYes ? R.color.green : R.color.red);
            routeStatusColor = getColorFromResource(routeStatusText, routeStatusYes ? R.color.green : R.color.red);
        } else {
            // These defaults are never written to views, because the final check uses the same
            // mask 3 that chose this branch.
            arrivalTimeText = null;
            trainNumber = null;
            routeStatusColor = 0;
            toStation = null;
            timeColor = 0;
            trainNumberColor = 0;
            primaryStatusColor = 0;
            platformColor = 0;
            secondaryStatusColor = 0;
            arrivalColor = 0;
            passengerNameText = null;
            status = null;
            departureTime = null;
        }
        // Texts go to views by slot, not by name: the arrival time goes into fromName, the
        // formatted passenger name into dateText, the train number into statusText, the
        // destination into stationText, the status into pnrText and the departure time into
        // journeyText.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.fromName, arrivalTimeText);
            TextViewBindingAdapter.setText(this.dateText, passengerNameText);
            TextViewBindingAdapter.setText(this.statusText, trainNumber);
            // Colours are set on every refresh, so a status that turns from yes to anything else
            // switches from green to red.
            this.primaryStatusText.setTextColor(primaryStatusColor);
            this.secondaryStatusText.setTextColor(secondaryStatusColor);
            this.routeStatusText.setTextColor(routeStatusColor);
            TextViewBindingAdapter.setText(this.stationText, toStation);
            this.timeText.setTextColor(timeColor);
            this.trainNumberText.setTextColor(trainNumberColor);
            this.platformText.setTextColor(platformColor);
            this.arrivalText.setTextColor(arrivalColor);
            TextViewBindingAdapter.setText(this.pnrText, status);
            TextViewBindingAdapter.setText(this.journeyText, departureTime);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Schedules executeBindings. With the flags at 2, the pass meets the mask-3 test and
        // redraws everything.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no layout variables; returning false for every id tells the caller that none of
        // them belongs to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

}
