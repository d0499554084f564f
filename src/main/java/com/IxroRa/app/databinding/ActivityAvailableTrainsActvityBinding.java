/*
 * Binds the available-trains screen layout to typed view fields and has no data variables. The
 * constructor maps the inflated view tree into a slot array, keeps the calendar, list, ad and root
 * container, and requests a first rebind. The invalidateAll, hasPendingBindings and
 * executeBindings cycle still runs, but executeBindings has no expressions to evaluate and only
 * clears the flags.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdView;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public class ActivityAvailableTrainsActvityBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view resource ids to their slots in the array built by mapBindings; slot 0 is the root,
   * which has no entry here.
   */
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
   * The initial value of -1 sets every bit, so hasPendingBindings() reports pending work before the first executeBindings() runs.
   */
  private long dirtyFlags = -1;

  public ActivityAvailableTrainsActvityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The count of 4 covers slots 0 through 3, which are read below.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.adView = (AdView) bindings[3];
    this.calendarView = (HorizontalCalendarView) bindings[1];
    this.container = (RelativeLayout) bindings[0];
    // Clears the tag the layout put on the root so that binding could find it.
    this.container.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock makes hasPendingBindings() report false once
    // this pass starts; there is nothing else to bind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * This sets flag 0x1 as the whole-layout refresh bit, then calls requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
