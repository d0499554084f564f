/*
 * Binds the coach-position screen layout and colors seven day labels from one
 * TrainDetailsResponse. The layout's cards, search field, clear and search controls, coach list
 * and ad are exposed as fields. setResponse, or setVariable with id 9, stores the response, marks
 * bit 0x1 and requests a rebind; invalidateAll marks bit 0x2. executeBindings takes and clears the
 * flags under the lock, follows response, train and days, and compares runs for entries 0 to 6
 * with the yes string resource. A match paints that label green; any other case, including a null
 * response, missing days or a short list, paints it red.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.TrainDetailsResponse;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ActivityCoachPositionBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps resource ids to slots 8 through 17. Slots 1 to 7 are the seven day labels, which have no
   * id and are located through their binding tags. Slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view_one, 8);
    sViewsWithIds.put(R.id.train_name, 9);
    sViewsWithIds.put(R.id.card_view_search, 10);
    sViewsWithIds.put(R.id.train_track_til, 11);
    sViewsWithIds.put(R.id.coach_name, 12);
    sViewsWithIds.put(R.id.clear2, 13);
    sViewsWithIds.put(R.id.search2, 14);
    sViewsWithIds.put(R.id.card_view_fore, 15);
    sViewsWithIds.put(R.id.recycler_view_coach, 16);
    sViewsWithIds.put(R.id.adView, 17);
  }

  /**
   * The public view fields are for the activity's code; the binding itself never touches them
   * after the constructor.
   */
  public final AdView adView;

  public final CardView foreCard;

  public final ImageView clearButton;

  public final EditText coachNameField;

  public final RecyclerView coachList;

  public final CardView oneCard;

  public final RelativeLayout searchButton;

  public final CardView searchCard;

  public final TextView trainNameText;

  /**
   * Set only through setResponse and read once at the start of each executeBindings pass.
   */
  private TrainDetailsResponse response;

  /**
   * Root RelativeLayout from slot 0.
   */
  private final RelativeLayout root;

  /**
   * statusOne to statusSeven hold slots 1 to 7 and show days entries 0 to 6 in order; only their
   * text color is ever set.
   */
  private final TextView statusOne;

  private final TextView statusTwo;

  private final TextView statusThree;

  private final TextView statusFour;

  private final TextView statusFive;

  private final TextView statusSix;

  private final TextView statusSeven;

  public final TextInputLayout trainTrackLayout;

  /**
   * The initial value of -1 makes hasPendingBindings() true before the first binding pass.
   */
  private long dirtyFlags = -1;

  public ActivityCoachPositionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 18 slots: 0 is the root, 1 to 7 are the day labels, and 8 to 17 are the views with ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.adView = (AdView) bindings[17];
    this.foreCard = (CardView) bindings[15];
    this.oneCard = (CardView) bindings[8];
    this.searchCard = (CardView) bindings[10];
    this.clearButton = (ImageView) bindings[13];
    this.coachNameField = (EditText) bindings[12];
    this.root = (RelativeLayout) bindings[0];
    // Each setTag(null) clears the binding tag that mapBindings used to find that view in the
    // tree.
    this.root.setTag(null);
    this.statusOne = (TextView) bindings[1];
    this.statusOne.setTag(null);
    this.statusTwo = (TextView) bindings[2];
    this.statusTwo.setTag(null);
    this.statusThree = (TextView) bindings[3];
    this.statusThree.setTag(null);
    this.statusFour = (TextView) bindings[4];
    this.statusFour.setTag(null);
    this.statusFive = (TextView) bindings[5];
    this.statusFive.setTag(null);
    this.statusSix = (TextView) bindings[6];
    this.statusSix.setTag(null);
    this.statusSeven = (TextView) bindings[7];
    this.statusSeven.setTag(null);
    this.coachList = (RecyclerView) bindings[16];
    this.searchButton = (RelativeLayout) bindings[14];
    this.trainNameText = (TextView) bindings[9];
    this.trainTrackLayout = (TextInputLayout) bindings[11];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Stores the response before marking bit 0x1, so the pass that requestRebind triggers reads the
   * new value. Id 9 in notifyPropertyChanged matches the case in setVariable. Null is accepted and
   * turns all seven labels red on the next pass.
   */
  public void setResponse(TrainDetailsResponse response) {
    this.response = response;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * Runs on a rebind. The local copy of the flags decides what to refresh, and the field is zeroed
   * at once, so a setResponse made during this pass sets a fresh bit for the next pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reading the field once means every day in this pass is colored from the same response.
    final TrainDetailsResponse response = this.response;
    boolean responseTrainDaysRunSixGetRunsEqualsStatusSixGetStringRString = false;
    boolean responseTrainDaysRunOneGetRunsEqualsStatusOneGetStringRString = false;
    boolean responseTrainDaysRunThreeGetRunsEqualsStatusThreeGetStringRString = false;
    boolean responseTrainDaysRunFiveGetRunsEqualsStatusFiveGetStringRString = false;
    boolean responseTrainDaysRunSevenGetRunsEqualsStatusSevenGetStringRString = false;
    boolean responseTrainDaysRunTwoGetRunsEqualsStatusTwoGetStringRString = false;
    boolean responseTrainDaysRunFourGetRunsEqualsStatusFourGetStringRString = false;
    // Colors start at 0, but they are applied only under the same 0x3 check that assigns them.
    int responseTrainDaysRunSixColor = 0;
    int responseTrainDaysRunOneColor = 0;
    int responseTrainDaysRunThreeColor = 0;
    int responseTrainDaysRunFiveColor = 0;
    int responseTrainDaysRunSevenColor = 0;
    int responseTrainDaysRunTwoColor = 0;
    int responseTrainDaysRunFourColor = 0;

    // The 0x3 mask matches either the response change (0x1) or invalidateAll (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
      // Temporaries hold each link of the response.train.days chain and each runs string, so every
      // value is read once per pass.
      TrainDetailsResponse.TrainDetails responseTrain = null;
      List<TrainDetailsResponse.TrainDetails.RunDay> responseTrainDays = null;
      TrainDetailsResponse.TrainDetails.RunDay responseTrainDaysRunSix = null;
      TrainDetailsResponse.TrainDetails.RunDay responseTrainDaysRunOne = null;
      TrainDetailsResponse.TrainDetails.RunDay responseTrainDaysRunThree = null;
      TrainDetailsResponse.TrainDetails.RunDay responseTrainDaysRunFive = null;
      TrainDetailsResponse.TrainDetails.RunDay responseTrainDaysRunSeven = null;
      String responseTrainDaysRunSixGetRuns = null;
      TrainDetailsResponse.TrainDetails.RunDay responseTrainDaysRunTwo = null;
      String responseTrainDaysRunOneGetRuns = null;
      TrainDetailsResponse.TrainDetails.RunDay responseTrainDaysRunFour = null;
      String responseTrainDaysRunThreeGetRuns = null;
      String responseTrainDaysRunFiveGetRuns = null;
      String responseTrainDaysRunSevenGetRuns = null;
      String responseTrainDaysRunTwoGetRuns = null;
      String responseTrainDaysRunFourGetRuns = null;

      // Each link of the chain is null-checked, so a missing response, train or days list leaves
      // every runs value null.
      if (response != null) {
        // read response.train
        responseTrain = response.getTrain();
      }
      if (responseTrain != null) {
        // read response.train.days
        responseTrainDays = responseTrain.getDays();
      }


      // An entry past the end of the days list reads as null, so its day shows red.
      // Entry i drives status view i+1; for example, days[0] maps to statusOne and days[6] to
      // statusSeven.
      if (responseTrainDays != null) {
        // read response.train.days[5]
        responseTrainDaysRunSix = getFromList(responseTrainDays, 5);
        // read response.train.days[0]
        responseTrainDaysRunOne = getFromList(responseTrainDays, 0);
        // read response.train.days[2]
        responseTrainDaysRunThree = getFromList(responseTrainDays, 2);
        // read response.train.days[4]
        responseTrainDaysRunFive = getFromList(responseTrainDays, 4);
        // read response.train.days[6]
        responseTrainDaysRunSeven = getFromList(responseTrainDays, 6);
        // read response.train.days[1]
        responseTrainDaysRunTwo = getFromList(responseTrainDays, 1);
        // read response.train.days[3]
        responseTrainDaysRunFour = getFromList(responseTrainDays, 3);
      }
      // A null entry leaves its runs value null, and the comparison below treats that as not
      // running.
      if (responseTrainDaysRunSix != null) {
        // read response.train.days[5].runs
        responseTrainDaysRunSixGetRuns = responseTrainDaysRunSix.getRuns();
      }
      if (responseTrainDaysRunOne != null) {
        // read response.train.days[0].runs
        responseTrainDaysRunOneGetRuns = responseTrainDaysRunOne.getRuns();
      }
      if (responseTrainDaysRunThree != null) {
        // read response.train.days[2].runs
        responseTrainDaysRunThreeGetRuns = responseTrainDaysRunThree.getRuns();
      }
      if (responseTrainDaysRunFive != null) {
        // read response.train.days[4].runs
        responseTrainDaysRunFiveGetRuns = responseTrainDaysRunFive.getRuns();
      }
      if (responseTrainDaysRunSeven != null) {
        // read response.train.days[6].runs
        responseTrainDaysRunSevenGetRuns = responseTrainDaysRunSeven.getRuns();
      }
      if (responseTrainDaysRunTwo != null) {
        // read response.train.days[1].runs
        responseTrainDaysRunTwoGetRuns = responseTrainDaysRunTwo.getRuns();
      }
      if (responseTrainDaysRunFour != null) {
        // read response.train.days[3].runs
        responseTrainDaysRunFourGetRuns = responseTrainDaysRunFour.getRuns();
      }


      // read response.train.days[5].runs equals @string/yes
      if (responseTrainDaysRunSixGetRuns != null) {
        // equals is exact and case-sensitive: a runs value matches only if it is the same string
        // as the yes resource, which is read through the label's own resources.
        responseTrainDaysRunSixGetRunsEqualsStatusSixGetStringRString = responseTrainDaysRunSixGetRuns.equals(statusSix.getResources().getString(R.string.yes));
      }
      dirtyFlags |= responseTrainDaysRunSixGetRunsEqualsStatusSixGetStringRString
          ? 512 : 256;

      // read response.train.days[0].runs equals @string/yes
      if (responseTrainDaysRunOneGetRuns != null) {
        responseTrainDaysRunOneGetRunsEqualsStatusOneGetStringRString = responseTrainDaysRunOneGetRuns.equals(statusOne.getResources().getString(R.string.yes));
      }
      dirtyFlags |= responseTrainDaysRunOneGetRunsEqualsStatusOneGetStringRString
          ? 2048 : 1024;

      // read response.train.days[2].runs equals @string/yes
      if (responseTrainDaysRunThreeGetRuns != null) {
        responseTrainDaysRunThreeGetRunsEqualsStatusThreeGetStringRString = responseTrainDaysRunThreeGetRuns.equals(statusThree.getResources().getString(R.string.yes));
      }
      dirtyFlags |= responseTrainDaysRunThreeGetRunsEqualsStatusThreeGetStringRString
          ? 32 : 16;

      // read response.train.days[4].runs equals @string/yes
      if (responseTrainDaysRunFiveGetRuns != null) {
        responseTrainDaysRunFiveGetRunsEqualsStatusFiveGetStringRString = responseTrainDaysRunFiveGetRuns.equals(statusFive.getResources().getString(R.string.yes));
      }
      dirtyFlags |= responseTrainDaysRunFiveGetRunsEqualsStatusFiveGetStringRString
          ? 8 : 4;

      // read response.train.days[6].runs equals @string/yes
      if (responseTrainDaysRunSevenGetRuns != null) {
        responseTrainDaysRunSevenGetRunsEqualsStatusSevenGetStringRString = responseTrainDaysRunSevenGetRuns.equals(statusSeven.getResources().getString(R.string.yes));
      }
      dirtyFlags |= responseTrainDaysRunSevenGetRunsEqualsStatusSevenGetStringRString
          ? 32768 : 16384;

      // read response.train.days[1].runs equals @string/yes
      if (responseTrainDaysRunTwoGetRuns != null) {
        responseTrainDaysRunTwoGetRunsEqualsStatusTwoGetStringRString = responseTrainDaysRunTwoGetRuns.equals(statusTwo.getResources().getString(R.string.yes));
      }
      dirtyFlags |= responseTrainDaysRunTwoGetRunsEqualsStatusTwoGetStringRString
          ? 8192 : 4096;

      // read response.train.days[3].runs equals @string/yes
      if (responseTrainDaysRunFourGetRuns != null) {
        responseTrainDaysRunFourGetRunsEqualsStatusFourGetStringRString = responseTrainDaysRunFourGetRuns.equals(statusFour.getResources().getString(R.string.yes));
      }
      dirtyFlags |= responseTrainDaysRunFourGetRunsEqualsStatusFourGetStringRString
          ? 128 : 64;

      // green for days the train runs, red otherwise
      responseTrainDaysRunSixColor = responseTrainDaysRunSixGetRunsEqualsStatusSixGetStringRString
          ? getColorFromResource(statusSix, R.color.green)
          : getColorFromResource(statusSix, R.color.red);
      // getColorFromResource receives the view and the color resource, and its result is used as the text color.
      responseTrainDaysRunOneColor = responseTrainDaysRunOneGetRunsEqualsStatusOneGetStringRString
          ? getColorFromResource(statusOne, R.color.green)
          : getColorFromResource(statusOne, R.color.red);
      // Days three, five, seven, two and four follow the same rule, and each color is resolved
      // through the label it is applied to.
      responseTrainDaysRunThreeColor = responseTrainDaysRunThreeGetRunsEqualsStatusThreeGetStringRString
          ? getColorFromResource(statusThree, R.color.green)
          : getColorFromResource(statusThree, R.color.red);
      responseTrainDaysRunFiveColor = responseTrainDaysRunFiveGetRunsEqualsStatusFiveGetStringRString
          ? getColorFromResource(statusFive, R.color.green)
          : getColorFromResource(statusFive, R.color.red);
      responseTrainDaysRunSevenColor = responseTrainDaysRunSevenGetRunsEqualsStatusSevenGetStringRString
          ? getColorFromResource(statusSeven, R.color.green)
          : getColorFromResource(statusSeven, R.color.red);
      responseTrainDaysRunTwoColor = responseTrainDaysRunTwoGetRunsEqualsStatusTwoGetStringRString
          ? getColorFromResource(statusTwo, R.color.green)
          : getColorFromResource(statusTwo, R.color.red);
      responseTrainDaysRunFourColor = responseTrainDaysRunFourGetRunsEqualsStatusFourGetStringRString
          ? getColorFromResource(statusFour, R.color.green)
          : getColorFromResource(statusFour, R.color.red);
    }
    // Same mask as above, so colors are written only in a pass that computed them. For example, a
    // three-entry days list with runs yes, no, yes gives green, red, green on statusOne to
    // statusThree and red on statusFour to statusSeven.
    if ((dirtyFlags & 0x3L) != 0) {
      this.statusOne.setTextColor(responseTrainDaysRunOneColor);
      this.statusTwo.setTextColor(responseTrainDaysRunTwoColor);
      this.statusThree.setTextColor(responseTrainDaysRunThreeColor);
      this.statusFour.setTextColor(responseTrainDaysRunFourColor);
      this.statusFive.setTextColor(responseTrainDaysRunFiveColor);
      this.statusSix.setTextColor(responseTrainDaysRunSixColor);
      this.statusSeven.setTextColor(responseTrainDaysRunSevenColor);
    }
  }

  /**
   * True from construction until the first pass, and again after any setResponse or invalidateAll
   * until the next pass clears the flags.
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
   * This sets 0x2, which matches the 0x3 mask in executeBindings() and recolors all seven days.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops a pending 0x1. No refresh is lost, because the 0x3 mask
      // treats both bits alike.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Id 9 is the response variable, and a value of another type fails the cast. Any other id
   * returns false, so the caller can tell the variable was not set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 9: {
        setResponse((TrainDetailsResponse) variable);
        return true;
      }
    }
    return false;
  }

  /**
   * No observable fields are tracked, so a change inside the response never marks this binding
   * dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
