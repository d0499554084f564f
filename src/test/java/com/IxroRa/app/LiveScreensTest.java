package com.IxroRa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.IxroRa.app.databinding.ActivityCoachPositionBinding;
import com.IxroRa.app.databinding.ActivityDashBoardBinding;
import com.IxroRa.app.databinding.LiveTrackRowBinding;
import com.IxroRa.app.databinding.LiveStatioRowBinding;
import com.IxroRa.app.fragments.DashboardFragment;
import com.IxroRa.app.model.TrainDetailsResponse;
import com.google.gson.Gson;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import railway.RailwayServer;

/** The dashboard's live station, live train and coach position jobs. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    DashboardActivityNew_two dashboard;

    @Before
    public void launch() throws Exception {
        // TestSupport.startServer() runs before each test's dashboard is built.
        TestSupport.startServer();
        // A snackbar an earlier test left showing never times out (its timeout went with that test's
        // looper), and a new one would wait behind it, held only weakly: each test starts with none.
        ReflectionHelpers.setStaticField(Class.forName("android.support.design.widget.SnackbarManager"),
                "sSnackbarManager", null);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A fresh dashboard for every test, since each test types into its fields and leaves
        // errors on them.
        dashboard = Robolectric.buildActivity(DashboardActivityNew_two.class, launch).setup().get();
    }

    /**
     * Types a text that matches one suggestion and taps it in the list. Typing with no match
     * fetches suggestions; typing on filters them. Robolectric reports the window as hidden, so
     * the field does not open its list itself.
     */
    static void pick(AutoCompleteTextView field, String text) throws InterruptedException {
        field.requestFocus();
        field.setText(text);
        TestSupport.waitUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        field.setText(text);
        // Narrowed to one, so item 0 is the suggestion meant.
        TestSupport.waitUntil(() -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
    }

    /**
     * Snackbars queue in one manager for the whole process, so one waits for the one before it to
     * animate out before it shows; the clock is moved on to let it.
     */
    static String snackbarText(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Null until a snackbar is in the view tree, so callers poll this.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void liveStationListsTrainsDueAtPickedStation() throws Exception {
        pick(dashboard.binding.fromStation, "New");
        assertEquals("New Delhi", dashboard.binding.fromStation.getText().toString());
        dashboard.binding.searchLayout3.performClick();
        // The station search runs off the main thread, so the next screen is waited for. Peek
        // leaves the intent for getNextStartedActivity.
        TestSupport.waitUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        LiveStationActivity screen = Robolectric.buildActivity(LiveStationActivity.class, next).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        assertEquals("12621", ((LiveStatioRowBinding) DataBindingUtil.getBinding(list.getChildAt(0))).trainNumberText.getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            LiveStatioRowBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            // A row not at "RIGHT TIME" must read "Delay" on red; a right-time row must read
            // "Arrived" on green.
            boolean late = !row.statusText.getText().toString().equals("RIGHT TIME");
            assertEquals(late ? "Delay" : "Arrived", row.arrivedText.getText().toString());
            assertEquals(screen.getResources().getColor(late ? R.color.red : R.color.green),
                    ((ColorDrawable) row.arrivedText.getBackground()).getColor());
        }
    }

    @Test
    public void liveStationWithoutPickOrTrainsShowsError() throws Exception {
        // Typed but not picked, so the search stops at the field error and asks nothing.
        dashboard.binding.fromStation.setText("Lucknow");
        dashboard.binding.searchLayout3.performClick();
        assertEquals("Enter Station Name or Number", dashboard.binding.fromStation.getError().toString());
        pick(dashboard.binding.fromStation, "Lucknow");
        dashboard.binding.searchLayout3.performClick();
        TestSupport.waitUntil(() -> snackbarText(dashboard) != null);
        // Compared verbatim, spelling included. This text differs from the station suggestion
        // error's "Something is worng!".
        assertEquals("Some thing is worng! try later...", snackbarText(dashboard));
        // A failed search starts no screen.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /** Picks a train, then a date in the picker the search opens. */
    void searchLiveTrain(String train, LocalDate date) throws InterruptedException {
        pick(dashboard.binding.trainNumber, train);
        dashboard.binding.searchLayout2.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0 and LocalDate months at 1, so March (3) is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void liveTrainShowsRouteWithCurrentStation() throws Exception {
        // Yesterday's 12951 has left Kota Jn (03:15) and is due at New Delhi at 08:32.
        searchLiveTrain("12951", LocalDate.now().minusDays(1));
        TestSupport.waitUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        TrackTrainActivity screen = Robolectric.buildActivity(TrackTrainActivity.class, next).setup().get();
        assertTrue(screen.binding.detailsText.getText().toString().startsWith("Train has departed from Kota Jn at "));
        RecyclerView list = screen.binding.recyclerView;
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            LiveTrackRowBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            // Of the four stops, position 2 (Kota Jn) is the current one. Only that row shows the
            // dot, and only its status text is the station name.
            boolean current = list.getChildAdapterPosition(list.getChildAt(i)) == 2;
            assertEquals(current ? View.VISIBLE : View.GONE, row.pulsatorDot.getVisibility());
            assertEquals(current, row.statusText.getText().toString().equals("Kota Jn"));
        }
        // A toast with the train number shows after a second, so the clock is moved on by that
        // much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("12951", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveTrainWithoutPickOrRunShowsError() throws Exception {
        dashboard.binding.searchLayout2.performClick();
        assertEquals("Enter Train Name or Number", dashboard.binding.trainNumber.getError().toString());
        // 12002 is cancelled today.
        searchLiveTrain("12002", LocalDate.now());
        TestSupport.waitUntil(() -> snackbarText(dashboard) != null);
        assertEquals("This Train can't track right now.", snackbarText(dashboard));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Error statuses from the live train and suggestion services: the wait ends, or the error is
     * shown. Each message is left to show and go before the next, so none is queued.
     */
    @Test
    public void serviceErrorStatusesEndWaitOrShowError() throws Exception {
        try {
            // unavailable is static and shared by every test, so the finally block resets it even
            // when an assertion fails.
            RailwayServer.unavailable = "live/train";
            searchLiveTrain("12951", LocalDate.now().minusDays(1));
            endsWaitThenSuggestionErrorsShow(dashboard.binding.fromStation, dashboard.binding.trainNumber, "Deccan");
        } finally {
            RailwayServer.unavailable = null;
        }
    }

    /**
     * The live-train wait ends; then, with the suggestion services answering an error status, the
     * station and train fields each show their error.
     */
    private void endsWaitThenSuggestionErrorsShow(AutoCompleteTextView station, AutoCompleteTextView train,
            String trainText) throws InterruptedException {
        // The live-train search has ended once the latest dialog has closed.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Four seconds lets each message show and time out, so the next is not queued behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        RailwayServer.unavailable = "suggest-";
        station.setText("Kalyan");
        // The station and train errors differ only in "Something" against "Some thing", which
        // tells which field raised each one.
        TestSupport.waitUntil(() -> "Something is worng! try later...".equals(snackbarText(dashboard)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A short text like "De" must also reach the suggestion service and raise its error.
        train.setText(trainText);
        TestSupport.waitUntil(() -> "Some thing is worng! try later...".equals(snackbarText(dashboard)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** The older form of the dashboard, hosted by the launcher, with the same error statuses. */
    @Test
    public void dashboardFragmentServiceErrorStatusesEndWaitOrShowError() throws Exception {
        DashboardFragment fragment = new DashboardFragment();
        // commitNow makes the fragment's view exist before its binding is read.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ActivityDashBoardBinding home = DataBindingUtil.getBinding(fragment.getView());
        try {
            pick(home.trainNumber, "12951");
            RailwayServer.unavailable = "live/train";
            home.searchLayout2.performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            endsWaitThenSuggestionErrorsShow(home.fromStation, home.trainNumber, "De");
        } finally {
            RailwayServer.unavailable = null;
        }
    }

    @Test
    public void coachPositionShowsNameRunDaysAndCoaches() throws Exception {
        // The coach field fetches suggestions for what is typed in it.
        pick(dashboard.binding.trainNumberCp, "02951");
        dashboard.binding.searchLayout4.performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        CoachPositionActivity screen = Robolectric.buildActivity(CoachPositionActivity.class, next).setup().get();
        RecyclerView coaches = screen.binding.coachList;
        // Coaches and the train name come in separately, so the wait is for both.
        TestSupport.waitUntil(() -> coaches.getChildCount() > 3 && screen.binding.trainNameText.length() > 0);
        assertEquals("Mumbai Central New Delhi Special", screen.binding.trainNameText.getText().toString());
        // It runs on Monday, Wednesday and Friday.
        ViewGroup days = (ViewGroup) ((ViewGroup) screen.binding.oneCard.getChildAt(0)).getChildAt(1);
        for (int i = 0; i < 7; i++) {
            // Positions 0, 2 and 4 are green; 1, 3, 5 and 6 are red.
            int colour = i % 2 == 0 && i < 6 ? R.color.green : R.color.red;
            assertEquals(screen.getResources().getColor(colour), ((TextView) days.getChildAt(i)).getCurrentTextColor());
        }
        assertEquals(21, coaches.getAdapter().getItemCount());
        // Position 0 is the engine; the coaches start at 1.
        assertEquals(View.VISIBLE, coaches.getChildAt(0).findViewById(R.id.engine).getVisibility());
        String order = "";
        for (int i = 1; i < 4; i++) {
            order += ((TextView) coaches.getChildAt(i).findViewById(R.id.coach_code)).getText() + " ";
        }
        assertEquals("SLR GS A1 ", order);
    }

    @Test
    public void coachPositionWithoutPickOrForUnknownTrainShowsError() throws Exception {
        dashboard.binding.searchLayout4.performClick();
        assertEquals("Type Train name or number", dashboard.binding.trainNumberCp.getError().toString());
        // 12004 is in the app's bundled train list but unknown to the services.
        Intent intent = new Intent(dashboard, CoachPositionActivity.class).putExtra("data", "12004");
        CoachPositionActivity screen = Robolectric.buildActivity(CoachPositionActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> "Coach Position not Available".equals(ShadowToast.getTextOfLatestToast()));
        // On failure no coach adapter is set and the name stays empty.
        assertNull(screen.binding.coachList.getAdapter());
        assertEquals("", screen.binding.trainNameText.getText().toString());
    }

    /** A route reply that lists fewer than seven run days shows the days it lacks as not running. */
    @Test
    public void coachRunDaysMissingShowRed() {
        ActivityCoachPositionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(dashboard), R.layout.activity_coach_position, null, false);
        // No days at all, yet the strip still has seven views, and the last one must be red.
        binding.setResponse(new Gson().fromJson("{\"response_code\":200,\"train\":{\"days\":[]}}", TrainDetailsResponse.class));
        binding.executePendingBindings();
        ViewGroup days = (ViewGroup) ((ViewGroup) binding.oneCard.getChildAt(0)).getChildAt(1);
        assertEquals(dashboard.getResources().getColor(R.color.red), ((TextView) days.getChildAt(6)).getCurrentTextColor());
    }
}
