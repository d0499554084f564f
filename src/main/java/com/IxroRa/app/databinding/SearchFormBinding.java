/*
 * Holds the views of a station search form as typed fields located once in the constructor. These
 * are two station inputs with a reverse icon, search and fare buttons, a live-train label, a
 * train-number input, and a second search area with a close icon. Nothing is bound to a variable:
 * setVariable accepts no id and executeBindings only resets the dirty flag. The views therefore
 * keep whatever state the layout and callers give them.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;

public class SearchFormBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ten ids fill slots 1 to 10; slot 0 is the root, hence the size 11 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_members1, 1);
        sViewsWithIds.put(R.id.from_station, 2);
        sViewsWithIds.put(R.id.reverse_iv, 3);
        sViewsWithIds.put(R.id.to_station, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.fare_search, 6);
        sViewsWithIds.put(R.id.live_train, 7);
        sViewsWithIds.put(R.id.train_no, 8);
        sViewsWithIds.put(R.id.clear2, 9);
        sViewsWithIds.put(R.id.search2, 10);
    }
    // views
    public final ImageView closeButton;
    public final CardView searchCard;
    public final Button searchButton;
    public final AutoCompleteTextView fromStationInput;
    public final TextView liveTrainText;
    /**
     * The only private view; callers reach it through the binding's root rather than a field.
     */
    private final LinearLayout rootLayout;
    public final ImageView reverseIcon;
    public final Button fareSearchButton;
    public final RelativeLayout secondSearchLayout;
    public final AutoCompleteTextView toStationInput;
    public final AutoCompleteTextView trainNumberInput;

    public SearchFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[9];
        this.searchCard = (CardView) bindings[1];
        this.searchButton = (Button) bindings[5];
        this.fromStationInput = (AutoCompleteTextView) bindings[2];
        this.liveTrainText = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reverseIcon = (ImageView) bindings[3];
        this.fareSearchButton = (Button) bindings[6];
        this.secondSearchLayout = (RelativeLayout) bindings[10];
        this.toStationInput = (AutoCompleteTextView) bindings[4];
        this.trainNumberInput = (AutoCompleteTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 marks a full refresh; executeBindings clears it without writing
            // any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, because the field
            // starts at all ones and invalidateAll sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call returns false and the argument is
        // ignored.
        switch(variableId) {
        }
        return false;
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
            // Clearing the flags under the lock is the whole pass; hasPendingBindings returns
            // false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
