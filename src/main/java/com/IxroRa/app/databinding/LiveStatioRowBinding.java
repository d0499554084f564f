/*
 * Fills one live train status row from a TrainStatus leg. The constructor maps 16 views and marks
 * everything pending. setLeg, or setVariable with id 10, stores the leg, sets bit 2 and requests a
 * rebind. executeBindings formats four times with AppUtils.formatTime12h and shows the arrival
 * delay, coloured green when it matches the right-time string and red otherwise. setJourney,
 * reached through setVariable with id 4, only stores its value.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.TrainStatusResponse;

public class LiveStatioRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Eight id-only views fill slots 8 to 15, after the tagged views at 0 to 7.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    public final TextView actualArrivalTime;
    public final TextView actualArrivalName;
    public final TextView actualDepartureTime;
    public final TextView actualDepartureName;
    public final TextView arrivedText;
    public final TextView lateByText;
    public final TextView statusText;
    public final RelativeLayout layout1;
    public final RelativeLayout layout2;
    private final RelativeLayout rootLayout;
    public final TextView scheduledArrivalTime;
    public final TextView scheduledArrivalName;
    public final TextView scheduledDepartureTime;
    public final TextView scheduledDepartureName;
    public final TextView trainNameText;
    public final TextView trainNumberText;
    private TrainStatusResponse journey;
    private TrainStatusResponse.TrainStatus leg;
    /**
     * Bit 2 is set by setLeg and bit 4 by invalidateAll. Bits 8 and 16 are set only on the local
     * copy inside executeBindings, to record the status branch.
     */
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.layout1, 8);
        SPARSE_VIEW_IDS.put(R.id.actarr_name, 9);
        SPARSE_VIEW_IDS.put(R.id.scharr_name, 10);
        SPARSE_VIEW_IDS.put(R.id.layout2, 11);
        SPARSE_VIEW_IDS.put(R.id.actdep_name, 12);
        SPARSE_VIEW_IDS.put(R.id.schdep_name, 13);
        SPARSE_VIEW_IDS.put(R.id.isarrived, 14);
        SPARSE_VIEW_IDS.put(R.id.late_by, 15);
    }

    public LiveStatioRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds 16 slots: tagged bound views at 0 to 7 and id-only views at 8 to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, INCLUDES, SPARSE_VIEW_IDS);
        this.actualArrivalTime = (TextView) bindings[2];
        this.actualArrivalTime.setTag(null);
        this.actualArrivalName = (TextView) bindings[9];
        this.actualDepartureTime = (TextView) bindings[4];
        this.actualDepartureTime.setTag(null);
        this.actualDepartureName = (TextView) bindings[12];
        this.arrivedText = (TextView) bindings[14];
        this.lateByText = (TextView) bindings[15];
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.layout1 = (RelativeLayout) bindings[8];
        this.layout2 = (RelativeLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scheduledArrivalTime = (TextView) bindings[3];
        this.scheduledArrivalTime.setTag(null);
        this.scheduledArrivalName = (TextView) bindings[10];
        this.scheduledDepartureTime = (TextView) bindings[5];
        this.scheduledDepartureTime.setTag(null);
        this.scheduledDepartureName = (TextView) bindings[13];
        this.trainNameText = (TextView) bindings[6];
        this.trainNameText.setTag(null);
        this.trainNumberText = (TextView) bindings[1];
        this.trainNumberText.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first frame writes every text and the status colour.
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
            // Clearing the flags inside the lock means a setLeg that arrives during this pass
            // triggers another pass.
            this.dirtyFlags = 0;
        }
        // Takes a local copy, so the whole pass uses the leg seen at this moment.
        TrainStatusResponse.TrainStatus leg = this.leg;
        // Mask 6 covers the leg bit, 2, and the invalidation bit, 4; bit 0 is never set by the
        // setters of this class.
        long legChanged = dirtyFlags & 6L;
        int statusColor = 0;
        // Starts as null, so the null-leg branch does not need to reset it.
        String scheduledArrival = null;
        String scheduledArrivalText;
        String name;
        String number;
        String status;
        String actualDepartureText;
        String scheduledDepartureText;
        String actualArrivalText;

        if (legChanged != 0L) {
            String actualArrival;
            String actualDeparture;
            String scheduledDeparture;
            if (leg != null) {
                scheduledArrival = leg.getScheduledArrival();
                // statusText shows the arrival delay string, and the same string decides its
                // colour.
                status = leg.getArrivalDelay();
                actualDeparture = leg.getActualDeparture();
                scheduledDeparture = leg.getScheduledDeparture();
                number = leg.getNumber();
                actualArrival = leg.getActualArrival();
                name = leg.getName();
            } else {
                actualArrival = null;
                status = null;
                actualDeparture = null;
                scheduledDeparture = null;
                name = null;
                number = null;
            }
            // All four times go through formatTime12h, even when the leg is null.
            scheduledArrivalText = AppUtils.formatTime12h(scheduledArrival);
            actualDepartureText = AppUtils.formatTime12h(actualDeparture);
            scheduledDepartureText = AppUtils.formatTime12h(scheduledDeparture);
            actualArrivalText = AppUtils.formatTime12h(actualArrival);

            boolean rightTime = false;
            // A null delay stays not-right-time and gives red.
            if (status != null) {
                // Example: a delay string equal to the rigt_time resource apart from letter case
                // gives rightTime true, bit 16 and green text; any other string gives bit 8 and
                // red.
                rightTime = status.equalsIgnoreCase(statusText.getResources().getString(R.string.rigt_time));
            }
            if (legChanged != 0L) {
                // Records the branch only in the local flags; the field was already cleared, so
                // this does not schedule another pass.
                dirtyFlags |= rightTime ? 16L : 8L;
            }
            statusColor = getColorFromResource(statusText, rightTime ? R.color.green : R.color.red);
        } else {
            // statusColor keeps its initial 0 in this branch, but nothing is written, because the
            // final check uses the same mask 6.
            scheduledArrivalText = null;
            name = null;
            number = null;
            status = null;
            actualDepartureText = null;
            scheduledDepartureText = null;
            actualArrivalText = null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.actualArrivalTime, actualArrivalText);
            TextViewBindingAdapter.setText(this.actualDepartureTime, actualDepartureText);
            TextViewBindingAdapter.setText(this.statusText, status);
            // The colour is reapplied on every refresh, so a leg that goes from right time to
            // delayed switches from green to red.
            this.statusText.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.scheduledArrivalTime, scheduledArrivalText);
            TextViewBindingAdapter.setText(this.scheduledDepartureTime, scheduledDepartureText);
            TextViewBindingAdapter.setText(this.trainNameText, name);
            TextViewBindingAdapter.setText(this.trainNumberText, number);
        }
    }

    public void setLeg(TrainStatusResponse.TrainStatus leg) {
        this.leg = leg;
        synchronized (this) {
            // In this class the leg bit is 2, not 1. OR keeps a pending invalidation bit.
            dirtyFlags |= 2;
        }
        // 10 is the id of the leg variable, the same id setVariable matches.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setJourney(TrainStatusResponse journey) {
        // Only stores the journey. No dirty bit is set and no rebind is requested, so setting the
        // journey alone does not refresh the views.
        this.journey = journey;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops any pending leg bit, but 4 alone meets the mask-6 test, so the
            // pass still reads the current leg.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 10 /* leg */ :
                setLeg((com.IxroRa.app.model.TrainStatusResponse.TrainStatus) variable);
                return true;
            case 4 /* journey */ :
                // Returns true after storing the journey, even though this call requests no
                // rebind.
                setJourney((com.IxroRa.app.model.TrainStatusResponse) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

}
