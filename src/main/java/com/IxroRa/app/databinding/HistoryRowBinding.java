/*
 * Fills a search history row from an InputHistoryBean. The constructor maps ten views and marks
 * everything pending. setTrain, or setVariable with id 3, stores the bean, sets bit 1 and requests
 * a rebind. executeBindings then reads and clears the flags under a lock and writes title, from,
 * to and class name into text views.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.InputHistoryBean;

public class HistoryRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Four id-only views fill slots 6 to 9, after the tagged views at 0 to 5.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    public final ImageView iconImage;
    public final TextView searchText;
    public final RelativeLayout findTrainLayout;
    private final RelativeLayout seatLayout;
    private final TextView fromText;
    private final TextView toText;
    private final TextView classText;
    public final RelativeLayout seatAvailabilityLayout;
    public final TextView textView;
    public final TextView titleText;
    private InputHistoryBean trainInfo;
    /**
     * Bit 1 is set by setTrain and bit 2 by invalidateAll; starting at -1 keeps the binding
     * pending until the constructor runs.
     */
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.findTrainLayout, 6);
        SPARSE_VIEW_IDS.put(R.id.arrow, 7);
        SPARSE_VIEW_IDS.put(R.id.seat_availbility_layout, 8);
        SPARSE_VIEW_IDS.put(R.id.text, 9);
    }

    public HistoryRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds ten slots: tagged bound views at 0 to 5 and id-only views at 6 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_VIEW_IDS);
        this.iconImage = (ImageView) bindings[7];
        this.searchText = (TextView) bindings[5];
        this.searchText.setTag(null);
        this.findTrainLayout = (RelativeLayout) bindings[6];
        this.seatLayout = (RelativeLayout) bindings[0];
        this.seatLayout.setTag(null);
        this.fromText = (TextView) bindings[2];
        this.fromText.setTag(null);
        this.toText = (TextView) bindings[3];
        this.toText.setTag(null);
        this.classText = (TextView) bindings[4];
        this.classText.setTag(null);
        this.seatAvailabilityLayout = (RelativeLayout) bindings[8];
        this.textView = (TextView) bindings[9];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first frame writes all five texts.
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
            // Reading and clearing the flags in one locked step keeps a concurrent setTrain from
            // being lost.
            this.dirtyFlags = 0;
        }
        // Takes a local copy, so both null checks below test the same object and always agree.
        com.IxroRa.app.model.InputHistoryBean trainInfo = this.trainInfo;
        java.lang.String trainInfoFrom = null;
        java.lang.String trainInfoClassName = null;
        java.lang.String trainInfoTitle = null;
        java.lang.String trainInfoTo = null;

        // Either bit 1 or bit 2 triggers a refresh. After invalidateAll the flags are 2, so all
        // views are rewritten even if no bean was ever set.
        if ((dirtyFlags & 3) != 0) {
            if (trainInfo != null) {
                // read trainInfo.title
                trainInfoTitle = trainInfo.getTitle();
                // read trainInfo.to
                trainInfoTo = trainInfo.getTo();
                // read trainInfo.className
                trainInfoClassName = trainInfo.getClassName();
            }


            // Reads from in a second block that is guarded by the same null check.
            if (trainInfo != null) {
                // read trainInfo.from
                trainInfoFrom = trainInfo.getFrom();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The to value is shown twice, in searchText and in toText; from appears only in
            // fromText.
            TextViewBindingAdapter.setText(this.searchText, trainInfoTo);
            TextViewBindingAdapter.setText(this.fromText, trainInfoFrom);
            TextViewBindingAdapter.setText(this.toText, trainInfoTo);
            TextViewBindingAdapter.setText(this.classText, trainInfoClassName);
            TextViewBindingAdapter.setText(this.titleText, trainInfoTitle);
        }
    }

    public void setTrain(InputHistoryBean trainInfo) {
        this.trainInfo = trainInfo;
        synchronized (this) {
            // Uses OR, so a pending invalidation bit is kept.
            dirtyFlags |= 1;
        }
        // 3 is the id of the trainInfo variable, the same id setVariable matches.
        notifyPropertyChanged(3);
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
            case 3 /* trainInfo */ :
                setTrain((com.IxroRa.app.model.InputHistoryBean) variable);
                return true;
            // Ids 1 and 2 are not bound in this layout and return false, as any unknown id does.
            case 1 /* station */ :
                return false;
            case 2 /* ticket */ :
                return false;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

}
