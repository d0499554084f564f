/*
 * Binds the reschedule-trains screen layout to typed fields: a bottom card, a date field, a
 * swipe-refresh container with its list, a not-found label and an ad. It declares no variables, so
 * setVariable rejects every id and a binding pass only clears the dirty flags that invalidateAll
 * set.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdView;

public class ActivityRescheduleTrainsBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the six views that have ids to slots 1 to 6; the root RelativeLayout takes slot 0.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttom_card, 1);
    sViewsWithIds.put(R.id.date, 2);
    sViewsWithIds.put(R.id.swiperefresh, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.notfound, 5);
    sViewsWithIds.put(R.id.adView, 6);
  }

  public final AdView adView;

  public final CardView buttonCard;

  public final EditText dateField;

  public final TextView notFound;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  private final RelativeLayout root;

  /**
   * Starting at -1 makes hasPendingBindings() true until the first executeBindings() clears it.
   */
  private long dirtyFlags = -1;

  public ActivityRescheduleTrainsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Seven slots: the root plus the six mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.adView = (AdView) bindings[6];
    this.buttonCard = (CardView) bindings[1];
    this.dateField = (EditText) bindings[2];
    this.root = (RelativeLayout) bindings[0];
    // Only the root needs its binding tag cleared; the other views are found by id.
    this.root.setTag(null);
    this.notFound = (TextView) bindings[5];
    this.recyclerView = (RecyclerView) bindings[4];
    this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Zeroing the flags under the lock is the whole pass, since no expression is bound.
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
   * This sets flag 0x1 and then calls requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * This layout has no variables, so every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
