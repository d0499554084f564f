package com.IxroRa.app.databinding;

import android.b.e;
import android.b.j;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdView;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * The sViewsWithIds table maps view ids to slots in the bindings array. Slot 0 is the root
 * container.
 */
public class CalendarFragmentBinding extends j {
  private static final j.b_2 sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.calendarView, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.adView, 3);
  }

  public final AdView adView;

  public final HorizontalCalendarView calendarView;

  public final RelativeLayout container;

  public final RecyclerView recyclerView;

  /**
   * The initial value of -1 sets every bit, so c() reports pending work before the first b() runs.
   */
  private long dirtyFlags = -1;

  public CalendarFragmentBinding(e bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.adView = (AdView) bindings[3];
    this.calendarView = (HorizontalCalendarView) bindings[1];
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    a(root);
    markDirty();
  }

  /**
   * This only clears the flags, because this layout has no bound variables.
   */
  @Override
  protected void b() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean c() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * This sets flag 0x1 as the whole-layout refresh bit, then calls e().
   */
  public void markDirty() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    e();
  }
}
