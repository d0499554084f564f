/*
 * Fills one train row from a TrainInfo item. The constructor gathers the row's views and marks
 * everything pending. setItem, or setVariable with id 2, stores the item, sets a dirty bit and
 * asks for a rebind. executeBindings then reads and clears the flags under a lock and copies six
 * item fields into text views; the start date goes through AppUtils.formatDate first.
 * invalidateAll forces a full refresh the same way.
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
import com.IxroRa.app.model.TrainListResponse;

public class CancelTrainRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Lists the views that have an id but no binding expression, with their slots in the bindings
     * array: 7 and 8, after the tagged views at 0 to 6.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    public final CardView buttomCard;
    public final TextView dasText;
    public final TextView titleText;
    public final TextView subtitleText;
    private final RelativeLayout rootLayout;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView amountText;
    public final TextView dateText;
    private TrainListResponse.TrainInfo item;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation. Starting at -1 sets every bit, so the
     * binding counts as pending until the constructor's invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.buttom_card, 7);
        SPARSE_VIEW_IDS.put(R.id.das, 8);
    }

    public CancelTrainRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects nine views into one array: the tagged bound views at 0 to 6 and the two id-only
        // views at 7 and 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_VIEW_IDS);
        this.buttomCard = (CardView) bindings[7];
        this.dasText = (TextView) bindings[8];
        this.titleText = (TextView) bindings[4];
        // Clears the binding tag from the layout, which mapBindings used to find this view.
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[6];
        this.valueText.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first pass fills every text view, even if setItem is
        // never called.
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
            // Reads and clears the flags in one locked step. A setItem that arrives during this
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrainListResponse.TrainInfo item = this.item;
        // Either the item bit (1) or the invalidation bit (2) triggers a refresh. For example,
        // after invalidateAll the flags are 2, and 2 & 3 = 2, so all six texts are rewritten.
        long itemChanged = dirtyFlags & 3L;
        String startDate = null;
        String trainType;
        String trainNumber;
        String trainName;
        String source;
        String destination;

        if (itemChanged != 0L) {
            if (item != null) {
                trainType = item.getTrainType();
                trainNumber = item.getTrainNumber();
                trainName = item.getTrainName();
                startDate = item.getStartDate();
                source = item.getSource();
                destination = item.getDestination();
            } else {
                trainType = null;
                destination = null;
                trainName = null;
                trainNumber = null;
                source = null;
            }
            startDate = AppUtils.formatDate(startDate);
        } else {
            trainType = null;
            destination = null;
            trainName = null;
            trainNumber = null;
            source = null;
        }
        if (itemChanged != 0L) {
            // Views are filled by slot, not by name: the formatted start date goes into titleText,
            // source into subtitleText, destination into valueText, train type into labelText,
            // train name into amountText and train number into dateText.
            TextViewBindingAdapter.setText(this.titleText, startDate);
            TextViewBindingAdapter.setText(this.subtitleText, source);
            TextViewBindingAdapter.setText(this.valueText, destination);
            TextViewBindingAdapter.setText(this.labelText, trainType);
            TextViewBindingAdapter.setText(this.amountText, trainName);
            TextViewBindingAdapter.setText(this.dateText, trainNumber);
        }
    }

    public void setItem(TrainListResponse.TrainInfo item) {
        this.item = item;
        synchronized (this) {
            // Uses OR instead of assignment, so a pending invalidation bit is kept.
            dirtyFlags |= 1;
        }
        // 2 is the id of the item variable, the same id setVariable matches.
        notifyPropertyChanged(2);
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
            case 2 /* item */ :
                // Throws ClassCastException if the value is not a TrainInfo. Any other id returns
                // false, which tells the caller the variable is not part of this layout.
                setItem((com.IxroRa.app.model.TrainListResponse.TrainInfo) variable);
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
