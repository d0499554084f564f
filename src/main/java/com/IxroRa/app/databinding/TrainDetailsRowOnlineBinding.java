/*
 * Fills one station row from an OnlineTrainDetails entry. Departure and arrival times pass through
 * AppUtils.formatTime12h, the station name comes from its getter, and the distance is followed by
 * the distance string resource. setStation, or setVariable with id 11, stores the entry and sets
 * bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock
 * and rewrites all four texts when either bit is set.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.OnlineTrainDetailsResponse;

/**
 * This binding has the same slot layout as TrainDetailsRowBinding, but its data comes from one station
 * row of the online details.
 */
public class TrainDetailsRowOnlineBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The dot views and content layout take slots 5 to 7. The four text views and the root have no
   * entry and are found by binding tags in slots 0 to 4.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_dot, 5);
    sViewsWithIds.put(R.id.iv_dot1, 6);
    sViewsWithIds.put(R.id.rl_view, 7);
  }

  public final TextView arrivalText;

  public final RelativeLayout contentLayout;

  public final TextView departureText;

  public final ImageView dotIcon;

  public final RelativeLayout dotLayout;

  public final TextView stationName;

  /**
   * The entry last passed to setStation, read once at the start of each pass.
   */
  private OnlineTrainDetailsResponse.OnlineTrainDetails station;

  private final RelativeLayout rootLayout;

  private final TextView distanceText;

  /**
   * The initial value of -1 means hasPendingBindings() is true before the first binding pass.
   */
  private long dirtyFlags = -1;

  public TrainDetailsRowOnlineBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Eight slots; each cast below relies on the layout putting that view in the slot shown.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.dotIcon = (ImageView) bindings[6];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.distanceText = (TextView) bindings[3];
    this.distanceText.setTag(null);
    this.contentLayout = (RelativeLayout) bindings[7];
    this.departureText = (TextView) bindings[1];
    this.departureText.setTag(null);
    this.arrivalText = (TextView) bindings[4];
    this.arrivalText.setTag(null);
    this.stationName = (TextView) bindings[2];
    this.stationName.setTag(null);
    this.dotLayout = (RelativeLayout) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Stores the entry before marking 0x1 so the rebind sees it, and id 11 matches the case in
   * setVariable. A null entry makes every value read in the next pass null.
   */
  public void setStation(OnlineTrainDetailsResponse.OnlineTrainDetails station) {
    this.station = station;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  /**
   * Unknown ids return false. A value of another type passed with id 11 fails the cast.
   */
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 11: {
        setStation((OnlineTrainDetailsResponse.OnlineTrainDetails) variable);
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The field is read a single time, so a setStation call during the pass affects only the next
    // one.
    final OnlineTrainDetailsResponse.OnlineTrainDetails station = this.station;
    String stationDistance = null;
    String stationDepartureTime = null;
    String stationStationName = null;
    String stationArrivalTime = null;
    String stationDistanceLabel = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // Here the station name comes from a getter rather than a field.
      if (station != null) {
        // read station.getDistance()
        stationDistance = station.getDistance();
        // read station.getDepartureTime()
        stationDepartureTime = station.getDepartureTime();
        // read station.getStationName()
        stationStationName = station.getStationName();
        // read station.getArrivalTime()
        stationArrivalTime = station.getArrivalTime();
      }

      // read (station.getDistance()) + (" ")
      stationDistanceLabel = (stationDistance) + (" ");

      // read (AppUtils.formatTime12h(station.getDepartureTime()))
      stationDepartureTime = AppUtils.formatTime12h(stationDepartureTime);
      // read (AppUtils.formatTime12h(station.getArrivalTime()))
      stationArrivalTime = AppUtils.formatTime12h(stationArrivalTime);
      // append the distance label to the distance text
      stationDistanceLabel = (stationDistanceLabel) + (distanceText.getResources().getString(R.string.distance));
    }
    // Texts are set only when bit 0x1 or 0x2 was pending. For example, a distance of "42" becomes
    // "42 " plus the distance string.
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, stationDistanceLabel);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.departureText, stationDepartureTime);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalText, stationArrivalTime);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.stationName, stationStationName);
    }
  }

  /**
   * Reports true until executeBindings zeroes the flags, including right after construction.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the refresh bit. The 0x3 checks in executeBindings() cover it.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * No observable fields are registered, so edits inside the entry need another setStation call to
   * show.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
