/*
 * Resolves layouts to their generated binding classes: getDataBinder turns a layout id and its
 * inflated root view into the matching binding object, and getLayoutId turns the tag string on a
 * root view into a layout id. Both lookups cover the same twenty-five layouts, so any tag
 * getLayoutId resolves also gives a binding from the single-view getDataBinder. No state is kept
 * between calls, and nothing is cached. Every call walks its chain of comparisons from the top
 * until one matches or the chain ends.
 */
package android.databinding;

import com.IxroRa.app.R;
import com.IxroRa.app.databinding.*;

/**
 * Maps the app's layouts to their binding classes, as the data-binding compiler would generate it.
 * R ids are not constants in this build, so the lookups use if/else instead of switch.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    /**
     * Compares layoutId against each layout id in turn and builds the first match's binding around
     * the given component and root view. An id outside the chain, such as
     * R.layout.stationcode_name_row, falls through to null, so the caller gets no binding rather
     * than an exception.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        if (layoutId == R.layout.activity_available_trains_actvity) {
            return new ActivityAvailableTrainsActvityBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_cancel_train) {
            return new ActivityCancelTrainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_coach_position) {
            return new ActivityCoachPositionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_dash_board) {
            return new ActivityDashBoardBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_find_train) {
            return new ActivityFindTrainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_main) {
            return new ActivityMainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_offline_trains) {
            return new ActivityOfflineTrainsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_pnr_status) {
            return new ActivityPnrStatusBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_reschedule_trains) {
            return new ActivityRescheduleTrainsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_seat_availability) {
            return new ActivitySeatAvailabilityBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_special_train) {
            return new ActivitySpecialTrainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_train_route_details) {
            return new ActivityTrainRouteDetailsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_track_train) {
            return new RecyclerBottomBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_train_details) {
            return new RecyclerBottomBinding(bindingComponent, view);
        } else if (layoutId == R.layout.available_tarins_row_new) {
            return new AvailableTarinsRowNewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.cancel_train_row) {
            return new CancelTrainRowBinding(bindingComponent, view);
        } else if (layoutId == R.layout.findtrain_row_offline) {
            return new FindtrainRowOfflineBinding(bindingComponent, view);
        } else if (layoutId == R.layout.history_row) {
            return new HistoryRowBinding(bindingComponent, view);
        } else if (layoutId == R.layout.live_statio_row) {
            return new LiveStatioRowBinding(bindingComponent, view);
        } else if (layoutId == R.layout.live_station) {
            return new LiveStationBinding(bindingComponent, view);
        } else if (layoutId == R.layout.live_track_row) {
            return new LiveTrackRowBinding(bindingComponent, view);
        } else if (layoutId == R.layout.rechedule_row_layout) {
            return new RecheduleRowLayoutBinding(bindingComponent, view);
        } else if (layoutId == R.layout.special_train_row) {
            return new SpecialTrainRowBinding(bindingComponent, view);
        } else if (layoutId == R.layout.train_details_row) {
            return new TrainDetailsRowBinding(bindingComponent, view);
        } else if (layoutId == R.layout.train_details_row_online) {
            return new TrainDetailsRowOnlineBinding(bindingComponent, view);
        }
        // Reached only when none of the twenty-five ids matched.
        return null;
    }

    /**
     * Takes the several root views of one layout but returns null whatever the id, so only the
     * single-view overload ever yields a binding.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // No layout here has a merge root, so none binds several root views.
        return null;
    }

    /**
     * Matches the whole tag exactly, case included, against "layout/<layout name>_0" for each
     * layout and returns that layout's id. A null tag returns 0 before any equals call. An unknown
     * tag, or one differing in case or suffix such as "layout/history_row_1", also ends at 0, so 0
     * means no match in both cases.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        if (tag.equals("layout/activity_available_trains_actvity_0")) {
            return R.layout.activity_available_trains_actvity;
        }
        if (tag.equals("layout/activity_cancel_train_0")) {
            return R.layout.activity_cancel_train;
        }
        if (tag.equals("layout/activity_coach_position_0")) {
            return R.layout.activity_coach_position;
        }
        if (tag.equals("layout/activity_dash_board_0")) {
            return R.layout.activity_dash_board;
        }
        if (tag.equals("layout/activity_find_train_0")) {
            return R.layout.activity_find_train;
        }
        if (tag.equals("layout/activity_main_0")) {
            return R.layout.activity_main;
        }
        if (tag.equals("layout/activity_offline_trains_0")) {
            return R.layout.activity_offline_trains;
        }
        if (tag.equals("layout/activity_pnr_status_0")) {
            return R.layout.activity_pnr_status;
        }
        if (tag.equals("layout/activity_reschedule_trains_0")) {
            return R.layout.activity_reschedule_trains;
        }
        if (tag.equals("layout/activity_seat_availability_0")) {
            return R.layout.activity_seat_availability;
        }
        if (tag.equals("layout/activity_special_train_0")) {
            return R.layout.activity_special_train;
        }
        if (tag.equals("layout/activity_train_route_details_0")) {
            return R.layout.activity_train_route_details;
        }
        if (tag.equals("layout/activity_track_train_0")) {
            return R.layout.activity_track_train;
        }
        if (tag.equals("layout/activity_train_details_0")) {
            return R.layout.activity_train_details;
        }
        if (tag.equals("layout/available_tarins_row_new_0")) {
            return R.layout.available_tarins_row_new;
        }
        if (tag.equals("layout/cancel_train_row_0")) {
            return R.layout.cancel_train_row;
        }
        if (tag.equals("layout/findtrain_row_offline_0")) {
            return R.layout.findtrain_row_offline;
        }
        if (tag.equals("layout/history_row_0")) {
            return R.layout.history_row;
        }
        if (tag.equals("layout/live_statio_row_0")) {
            return R.layout.live_statio_row;
        }
        if (tag.equals("layout/live_station_0")) {
            return R.layout.live_station;
        }
        if (tag.equals("layout/live_track_row_0")) {
            return R.layout.live_track_row;
        }
        if (tag.equals("layout/rechedule_row_layout_0")) {
            return R.layout.rechedule_row_layout;
        }
        if (tag.equals("layout/special_train_row_0")) {
            return R.layout.special_train_row;
        }
        if (tag.equals("layout/train_details_row_0")) {
            return R.layout.train_details_row;
        }
        if (tag.equals("layout/train_details_row_online_0")) {
            return R.layout.train_details_row_online;
        }
        return 0;
    }

    /**
     * Returns null for every id; no variable name is looked up.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
