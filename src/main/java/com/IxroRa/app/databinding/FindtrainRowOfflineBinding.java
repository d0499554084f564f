/*
 * Fills one offline train search row from an OfflineDetailsBean. The constructor maps eight views
 * and marks everything pending. setStation, or setVariable with id 1, stores the bean, sets bit 1
 * and requests a rebind. executeBindings then reads and clears the flags under a lock and writes
 * six station fields into text views; the departure time goes through AppUtils.formatTime12h
 * first.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.OfflineDetailsBean;

public class FindtrainRowOfflineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Only the arrow image, at slot 7, has an id without a binding expression.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    public final ImageView arrowIcon;
    public final TextView nameText;
    private final LinearLayout rootLayout;
    private final TextView timeText;
    private final TextView cStationCodeText;
    private final TextView fromStationCodeText;
    public final TextView trainNoText;
    public final TextView toStationCodeText;
    private OfflineDetailsBean station;
    /**
     * Bit 1 is set by setStation and bit 2 by invalidateAll. Starting at -1 keeps the binding
     * pending until the constructor's invalidateAll sets the value to 2.
     */
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.arrow, 7);
    }

    public FindtrainRowOfflineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds eight slots: the tagged views at 0 to 6 and the arrow at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_VIEW_IDS);
        this.arrowIcon = (ImageView) bindings[7];
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        this.cStationCodeText = (TextView) bindings[4];
        this.cStationCodeText.setTag(null);
        this.fromStationCodeText = (TextView) bindings[6];
        this.fromStationCodeText.setTag(null);
        this.trainNoText = (TextView) bindings[5];
        this.trainNoText.setTag(null);
        this.toStationCodeText = (TextView) bindings[1];
        this.toStationCodeText.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first frame writes all six texts.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags under the lock means a setStation during this pass schedules a
            // fresh pass.
            this.dirtyFlags = 0;
        }
        // Takes a local copy, so the whole pass uses the station seen at this moment even if
        // setStation runs at the same time.
        com.IxroRa.app.model.OfflineDetailsBean station = this.station;
        java.lang.String stationFromStationCode = null;
        java.lang.String stationCStationCode = null;
        java.lang.String stationTrainName = null;
        java.lang.String stationDepartureTimeText = null;
        java.lang.String stationToStationCode = null;
        java.lang.String stationTrainNo = null;

        // Either bit 1 or bit 2 triggers a refresh. For example, after setStation alone the flags
        // are 1, and 1 & 3 = 1, so the views update.
        if ((dirtyFlags & 3) != 0) {
            // A null station leaves all six strings null, which clears the row's texts.
            if (station != null) {
                // read station.fromStationCode
                stationFromStationCode = station.getFromStationCode();
                // read station.trainName
                stationTrainName = station.getTrainName();
                // read AppUtils.formatTime12h(station.departureTime)
                stationDepartureTimeText = AppUtils.formatTime12h(station.getDepartureTime());
                // read station.toStationCode
                stationToStationCode = station.getToStationCode();
                // read station.trainNo
                stationTrainNo = station.getTrainNo();
                // read station.cStationCode
                stationCStationCode = station.cStationCode;
            }
        }
        // Every view is overwritten, even with null, so text from an earlier station is always
        // replaced.
        if ((dirtyFlags & 3) != 0) {
            // The train name goes into nameText, the formatted departure time into timeText, and
            // toStationCode into the view at slot 1.
            TextViewBindingAdapter.setText(this.nameText, stationTrainName);
            TextViewBindingAdapter.setText(this.timeText, stationDepartureTimeText);
            TextViewBindingAdapter.setText(this.cStationCodeText, stationCStationCode);
            TextViewBindingAdapter.setText(this.fromStationCodeText, stationFromStationCode);
            TextViewBindingAdapter.setText(this.trainNoText, stationTrainNo);
            TextViewBindingAdapter.setText(this.toStationCodeText, stationToStationCode);
        }
    }

    public void setStation(OfflineDetailsBean station) {
        this.station = station;
        synchronized (this) {
            // Uses OR, so a pending invalidation bit is kept.
            dirtyFlags |= 1;
        }
        // 1 is the id of the station variable, the same id setVariable matches.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1 /* station */ :
                // Throws ClassCastException if the value is not an OfflineDetailsBean. Any other
                // id returns false.
                setStation((com.IxroRa.app.model.OfflineDetailsBean) variable);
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
