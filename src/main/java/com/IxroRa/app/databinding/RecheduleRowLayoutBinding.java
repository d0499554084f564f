/*
 * Shows one rescheduled train as a row. setItem stores a TrainResponse.TrainInfo and schedules a
 * rebind. executeBindings then fills six text views: train name and number go in unchanged, and
 * the start and rescheduled dates and times go through the AppUtils formatters. Bit 0x1 of the
 * dirty flag marks a new item and bit 0x2 a full invalidation; either one makes executeBindings
 * refresh all six views. The flag is read and cleared under the object's lock, so bits set after
 * that point are kept for the next pass.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.TrainResponse;

public class RecheduleRowLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the card and the das view are found by id, in slots 7 and 8. Slots 0 to 6 hold the root
     * and the six text views, which the constructor then untags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttom_card, 7);
        sViewsWithIds.put(R.id.das, 8);
    }
    // views
    public final CardView bottomCard;
    public final TextView dasText;
    private final RelativeLayout rootLayout;
    public final TextView rescheduledDateText;
    public final TextView rescheduledTimeText;
    public final TextView startDateText;
    public final TextView startTimeText;
    public final TextView trainNumberText;
    public final TextView trainNameText;
    // variables
    private TrainResponse.TrainInfo item;

    public RecheduleRowLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        this.bottomCard = (CardView) bindings[7];
        this.dasText = (TextView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rescheduledDateText = (TextView) bindings[5];
        this.rescheduledDateText.setTag(null);
        this.rescheduledTimeText = (TextView) bindings[6];
        this.rescheduledTimeText.setTag(null);
        this.startDateText = (TextView) bindings[3];
        this.startDateText.setTag(null);
        this.startTimeText = (TextView) bindings[4];
        this.startTimeText.setTag(null);
        this.trainNumberText = (TextView) bindings[2];
        this.trainNumberText.setTag(null);
        this.trainNameText = (TextView) bindings[1];
        this.trainNameText.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the 0x2 set here replaces the initial
        // all-ones value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only variable id 6 is accepted; an object of another type fails the cast with
            // ClassCastException.
            case 6 :
                setItem((TrainResponse.TrainInfo) variable);
                return true;
            default :
                return false;
        }
    }

    /**
     * Example: with flags at 0 this sets them to 0x1, and since 0x1 & 0x3 is nonzero, the next
     * executeBindings rewrites all six views. notifyPropertyChanged uses the same id 6 that
     * setVariable accepts.
     */
    public void setItem(TrainResponse.TrainInfo item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        synchronized (this) {
            // Copying and clearing in one locked step means a setItem arriving during the view
            // updates sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRescheduledDate = null;
        java.lang.String itemTrainName = null;
        java.lang.String itemRescheduledTime = null;
        java.lang.String itemStartTime = null;
        java.lang.String itemStartDate = null;
        java.lang.String itemTrainNumber = null;
        java.lang.String itemRescheduledDateToString = null;
        java.lang.String itemRescheduledTimeToString = null;
        java.lang.String itemStartTimeToString = null;
        java.lang.String itemStartDateToString = null;
        // Reads the field once into a local, so every value in this pass comes from the same item.
        com.IxroRa.app.model.TrainResponse.TrainInfo item = this.item;



        if ((dirtyFlags & 0x3L) != 0) {



            // With a null item every string stays null, and the formatters below are still called
            // with null arguments.
            if (item != null) {
                // read item.rescheduledDate
                itemRescheduledDate = item.getRescheduledDate();
                // read item.rescheduledTime
                itemRescheduledTime = item.getRescheduledTime();
                // read item.startTime
                itemStartTime = item.getStartTime();
                // read item.trainName
                itemTrainName = item.getTrainName();
                // read item.startDate
                itemStartDate = item.getStartDate();
                // read item.trainNumber
                itemTrainNumber = item.getTrainNumber();
            }


            // read AppUtils.formatLongDate(item.rescheduledDate)
            itemRescheduledDateToString = AppUtils.formatLongDate(itemRescheduledDate);


            // read AppUtils.formatTime12h(item.rescheduledTime)
            itemRescheduledTimeToString = AppUtils.formatTime12h(itemRescheduledTime);


            // read AppUtils.formatTime12h(item.startTime)
            itemStartTimeToString = AppUtils.formatTime12h(itemStartTime);


            // read AppUtils.formatLongDate(item.startDate)
            itemStartDateToString = AppUtils.formatLongDate(itemStartDate);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All writes happen after every value is computed, so an exception from a getter or
            // formatter above leaves all six views as they were.
            TextViewBindingAdapter.setText(this.rescheduledDateText, itemRescheduledDateToString);
            TextViewBindingAdapter.setText(this.rescheduledTimeText, itemRescheduledTimeToString);
            TextViewBindingAdapter.setText(this.startDateText, itemStartDateToString);
            TextViewBindingAdapter.setText(this.startTimeText, itemStartTimeToString);
            TextViewBindingAdapter.setText(this.trainNumberText, itemTrainNumber);
            TextViewBindingAdapter.setText(this.trainNameText, itemTrainName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
