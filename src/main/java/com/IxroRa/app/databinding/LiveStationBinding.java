/*
 * Wraps a station screen layout holding an ad banner, a card, a chart text and a recycler list,
 * and exposes each as a typed field found once at construction. No layout variable is bound:
 * setVariable rejects every id and executeBindings only clears the dirty flag, so the
 * pending-binding cycle started by invalidateAll ends without touching any view.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdView;

public class LiveStationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout view ids to slots in the array built by mapBindings; slot 0 is the root, so the
     * ids start at slot 1.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    public final AdView adView;
    public final CardView cardViewThree;
    public final TextView chartText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout stationLayout;
    public final RecyclerView recyclerView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.pnr_view, 1);
        SPARSE_VIEW_IDS.put(R.id.card_view_three, 2);
        SPARSE_VIEW_IDS.put(R.id.recycler_view, 3);
        SPARSE_VIEW_IDS.put(R.id.chartIsPrepared, 4);
        SPARSE_VIEW_IDS.put(R.id.adView, 5);
    }

    public LiveStationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS);
        this.adView = (AdView) bindings[5];
        this.cardViewThree = (CardView) bindings[2];
        this.chartText = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stationLayout = (RelativeLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1; only executeBindings
            // brings it back to 0.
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
