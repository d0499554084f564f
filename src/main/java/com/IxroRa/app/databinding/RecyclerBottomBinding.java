package com.IxroRa.app.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdView;

/**
 * Same layout shape as RecyclerDetailsBinding, except the root is public. Like that class, it
 * binds no data.
 */
public class RecyclerBottomBinding extends android.b.j {

    /**
     * Assigned null in the static block, so no included layouts are handled.
     */
    private static final android.b.j.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final RelativeLayout bottomView;
    public final TextView detailsText;
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1L;

    /**
     * The root is at slot 0 and is found by tag. Slots 1 to 4 are resolved through the ids
     * registered below.
     */
    public RecyclerBottomBinding(android.b.e component, View view) {
        super(component, view, 0);
        Object[] views = a(component, view, 5, sIncludes, sViewsWithIds);
        adView = (AdView) views[4];
        bottomView = (RelativeLayout) views[2];
        detailsText = (TextView) views[3];
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        recyclerView = (RecyclerView) views[1];
        a(view);
        markDirty();
    }

    @Override
    protected void b() {
        synchronized (this) {
            long l = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Sets rather than ORs the flag. Since only bit 1 exists, the result is the same.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        e();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.bottomView, 2);
        sViewsWithIds.put(R.id.details, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }
}
