/*
 * Binds one row of a station list to an OfflineDetailsBean, writing departure and arrival times,
 * station name and a distance label into four text views. setTrain, or setVariable with id 11,
 * stores the bean and marks bit 0x1; invalidateAll marks 0x2. When either bit is set,
 * executeBindings reads the bean once. It formats both times with AppUtils.formatTime12h, builds
 * the distance label and sets all four texts together.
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
import com.IxroRa.app.model.OfflineDetailsBean;

public class TrainDetailsRowBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the dot views and the content layout have ids. The four text views and the root are found
   * by binding tags in slots 0 to 4.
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

  private OfflineDetailsBean train;

  private final RelativeLayout rootLayout;

  /**
   * Slot 3; shows the distance followed by the distance string resource.
   */
  private final TextView distanceText;

  /**
   * The initial value of -1 marks every bit as dirty until the first executeBindings().
   */
  private long dirtyFlags = -1;

  public TrainDetailsRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Eight slots: 0 is the root, 1 departure, 2 station name, 3 distance, 4 arrival, and 5 to 7
    // are the views with ids.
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
   * Bit 0x1 marks the train as changed. The variable id 11 passed to notifyPropertyChanged must match the case in
   * setVariable.
   */
  public void setTrain(OfflineDetailsBean train) {
    this.train = train;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  /**
   * Any other id returns false and leaves the row unchanged. A value of another type passed with
   * id 11 fails the cast.
   */
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 11: {
        setTrain((OfflineDetailsBean) variable);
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
    // The bean is copied to a local once, so all four texts in a pass come from the same object.
    final OfflineDetailsBean train = this.train;
    String trainDistance = null;
    String trainDepartureTime = null;
    String trainArrivalTime = null;
    String trainCStation = null;
    String trainDistanceLabel = null;

    // The mask 0x3 covers both the variable change (0x1) and invalidateAll (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

      // cStation is read as a field, while the other three values come from getters.
      if (train != null) {
        // read train.getDistance()
        trainDistance = train.getDistance();
        // read train.getDepartureTime()
        trainDepartureTime = train.getDepartureTime();
        // read train.getArrivalTime()
        trainArrivalTime = train.getArrivalTime();
        // read train.cStation
        trainCStation = train.cStation;
      }

      // read (train.getDistance()) + (" ")
      trainDistanceLabel = (trainDistance) + (" ");

      // read (AppUtils.formatTime12h(train.getDepartureTime()))
      trainDepartureTime = AppUtils.formatTime12h(trainDepartureTime);
      // read (AppUtils.formatTime12h(train.getArrivalTime()))
      trainArrivalTime = AppUtils.formatTime12h(trainArrivalTime);
      // append the distance label to the distance text
      trainDistanceLabel = (trainDistanceLabel) + (distanceText.getResources().getString(R.string.distance));
    }
    // Applied under the same mask as the reads, so a pass with no dirty bit leaves the texts
    // alone. For example, a distance of "120" is shown as "120 " followed by the distance string.
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, trainDistanceLabel);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.departureText, trainDepartureTime);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalText, trainArrivalTime);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.stationName, trainCStation);
    }
  }

  /**
   * True from construction, and after each setTrain or invalidateAll, until executeBindings zeroes
   * the flags.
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

  /**
   * Replaces the flags with 0x2 instead of OR-ing. This still forces a full refresh because
   * executeBindings checks 0x3, and the constructor's call makes the first pass fill all four
   * texts.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * The bean is not observed, so changes inside it show only after another setTrain or
   * invalidateAll.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
