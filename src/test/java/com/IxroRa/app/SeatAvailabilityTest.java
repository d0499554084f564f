/*
 * Robolectric tests for the seat availability search. The dashboard card opens MainActivity's
 * form, where the station and train fields are filled only by choosing from filtered suggestions.
 * A search from the form starts SeatAvailabilityActivity with the train, stations, date, class and
 * quota. That screen lists six dates with their confirmation chances, a fare and a class spinner,
 * and it can share its content. The finished search then appears first among the form's recent
 * searches and reruns it when tapped. The other tests call the form's validation, the class
 * choice, the status-code mapping and the two list adapters directly.
 */
package com.IxroRa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.adapters.HistoryAdapter;
import com.IxroRa.app.adapters.SeatAvailabilityAdapter;
import com.IxroRa.app.databinding.HistoryRowBinding;
import com.IxroRa.app.model.InputHistoryBean;
import com.IxroRa.app.model.ScheduleData.Coach;
import com.IxroRa.app.model.ScheduleData.Leg;
import com.IxroRa.app.model.StationCode;
import com.IxroRa.app.model.TrainInfo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import railway.RailwayServer;

@RunWith(RobolectricTestRunner.class)
public class SeatAvailabilityTest {

    /** Types into a suggestion field, waits for the filtered suggestions and picks the first. */
    private static void pick(AutoCompleteTextView field, String text, Function<Object, String> code) throws Exception {
        // The wait accepts only exactly one suggestion whose code equals the typed text, so a text
        // that matches several entries never completes.
        field.requestFocus();
        field.setText(text);
        TestSupport.waitUntil(() -> field.getAdapter().getCount() == 1 && text.equals(code.apply(field.getAdapter().getItem(0))));
        // onCommitCompletion acts only while the drop-down is showing, so the drop-down is shown
        // and the looper idled first. Position 0 in the CompletionInfo picks the single
        // suggestion.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        field.onCommitCompletion(new CompletionInfo(0, 0, text));
    }

    private static String row(RecyclerView rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Waits until every row of the availability list shows its prediction. */
    private static void waitForPredictions(RecyclerView rows) throws Exception {
        // The condition is true only when there are six rows and each shows a "CNF chance - "
        // prediction. An empty list passes the loop but fails the count.
        TestSupport.waitUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (!row(rows, i, R.id.prediction).startsWith("CNF chance - ")) {
                    return false;
                }
            }
            return rows.getChildCount() == 6;
        });
    }

    /** Starts the launcher as the host does (it seeds the stations the form suggests). */
    private static DashboardActivityNew_two launcher() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(DashboardActivityNew_two.class, launch).setup().get();
    }

    /** The dashboard's seat availability card opens the search form. */
    private static ActivityController<MainActivity> searchForm(DashboardActivityNew_two dashboard) {
        // The card starts MainActivity by intent. That intent is replayed, and window focus is
        // given as when the form is shown to a user.
        dashboard.findViewById(R.id.seatAvailbilityCard).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(dashboard).getNextStartedActivity())
                .setup().windowFocusChanged(true);
    }

    @Test
    public void searchFromCardShowsAvailabilityAndRecentSearchRerunsIt() throws Exception {
        DashboardActivityNew_two dashboard = launcher();
        // the train table the form suggests from is filled by a train lookup on the dashboard
        ((AutoCompleteTextView) dashboard.findViewById(R.id.train_no)).setText("12951");
        // The wait needs 12951 in the train table, because otherwise the train field would have no
        // suggestion to pick.
        TestSupport.waitUntil(() -> AppDatabase.getInstance(dashboard).trainDao().getAll().stream()
                .anyMatch(t -> t.getCode().equals("12951")));
        ActivityController<MainActivity> form = searchForm(dashboard);
        MainActivity main = form.get();
        pick(main.binding.fromStation, "BCT", o -> ((StationCode) o).getCode());
        pick(main.binding.toStation, "NDLS", o -> ((StationCode) o).getCode());
        pick(main.binding.trainName, "12951", o -> ((TrainInfo) o).getCode());
        // The date goes through the form's own picker dialog and its positive button, so the
        // form's listener writes the text. The date is set to tomorrow.
        main.binding.dateCalendar.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pattern gives a zero-padded day and month and a four-digit year, joined by hyphens,
        // which is the text the form must show.
        String date = String.format("%1$td-%1$tm-%1$tY", tomorrow);
        assertEquals(date, main.binding.dateCalendar.getText().toString());
        main.binding.searchButton.performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // 12951 has no sleeper class, so the first available class, 1A, opens
        assertEquals("1A", next.getStringExtra("class_name"));

        // The started intent is replayed. The list and the fare fill after setup, so both are
        // waited for.
        SeatAvailabilityActivity seats = Robolectric.buildActivity(SeatAvailabilityActivity.class, next).setup().get();
        RecyclerView rows = seats.binding.classRecycler;
        waitForPredictions(rows);
        TestSupport.waitUntil(() -> seats.binding.fareText.getText().toString().matches("Rs. \\d+"));
        // The header views are checked in order: travelDateText holds the origin code BCT,
        // statusText its name, trainNameText the number, trainNumberText the train name,
        // originText and destinationText the destination code and name, and arrivalText the class.
        assertEquals("BCT Mumbai Central 12951 Mumbai Rajdhani Express NDLS New Delhi 1A",
                String.join(" ", seats.binding.travelDateText.getText(), seats.binding.statusText.getText(),
                        seats.binding.trainNameText.getText(), seats.binding.trainNumberText.getText(),
                        seats.binding.originText.getText(), seats.binding.destinationText.getText(),
                        seats.binding.arrivalText.getText()));
        // The 1A fare is kept so the reload for the other class can be detected by the fare
        // changing.
        String fare = seats.binding.fareText.getText().toString();

        // another class reloads: 3A of this train is waitlisted on every date
        seats.binding.classSpinner.setSelection(2);
        // arrivalText shows the selected class, so its switch to 3A marks the reload.
        TestSupport.waitUntil(() -> seats.binding.arrivalText.getText().toString().equals("3A"));
        waitForPredictions(rows);
        for (int i = 0; i < 6; i++) {
            assertTrue(row(rows, i, R.id.status).startsWith("GNWL"));
        }
        TestSupport.waitUntil(() -> !seats.binding.fareText.getText().toString().equals(fare));
        seats.binding.thirdTab.performClick();
        // The tapped tab is marked by white text.
        assertEquals(Color.WHITE, seats.binding.thirdTab.getCurrentTextColor());
        TestSupport.prepareShare();
        shadowOf(seats).clickMenuItem(R.id.share);
        // The started intent is a chooser, and its EXTRA_INTENT must carry a stream URI from the
        // app's content provider authority.
        Intent share = shadowOf(seats).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.IxroRa.app.provider/"));

        // back on the form, the stored search is listed first; tapping it searches again
        form.pause().resume();
        RecyclerView recent = main.binding.recyclerView;
        // Idling lets the recent list lay out its rows before the first one is read through its
        // data binding. That row's title joins the train number and name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12951 - Mumbai Rajdhani Express", ((HistoryRowBinding) DataBindingUtil.getBinding(recent.getChildAt(0))).titleText.getText().toString());
        recent.getChildAt(0).performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        next = shadowOf(main).getNextStartedActivity();
        // The rerun carries the stored values: the train, both station codes, the same date, class
        // 1A and quota GN.
        assertEquals("12951 BCT NDLS " + date + " 1A GN", String.join(" ", next.getStringExtra("trainNumber"),
                next.getStringExtra("fromstationCode"), next.getStringExtra("tostationCode"),
                next.getStringExtra("tour_date"), next.getStringExtra("class_name"), next.getStringExtra("quota_name")));
    }

    /** Each station must be picked from the suggestions; the checks stop at the first gap. */
    @Test
    public void searchShowsTheFirstMissingField() throws Exception {
        MainActivity main = searchForm(launcher()).get();
        // a station lookup answered with an HTTP error suggests nothing and the form stays up
        try {
            // While station suggestions fail, typing Qqq must leave the form up. The wait is just
            // 1.5 seconds passing, because there is no event to wait for.
            RailwayServer.unavailable = "suggest-station";
            main.binding.fromStation.requestFocus();
            main.binding.fromStation.setText("Qqq");
            long end = System.currentTimeMillis() + 1500;
            TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        } finally {
            RailwayServer.unavailable = null;
        }
        // Typed text that was not picked is rejected. Only the from-station gets the error, which
        // shows the checks stop at the first failing field.
        main.binding.fromStation.setText("Mumbai Central");
        main.binding.searchButton.performClick();
        assertEquals("Select Suggest Station", main.binding.fromStation.getError());
        assertNull(main.binding.toStation.getError());

        pick(main.binding.fromStation, "BCT", o -> ((StationCode) o).getCode());
        main.binding.toStation.setText("New Delhi");
        main.binding.searchButton.performClick();
        assertEquals("Select Suggest Station", main.binding.toStation.getError());

        pick(main.binding.toStation, "NDLS", o -> ((StationCode) o).getCode());
        main.binding.searchButton.performClick();
        // With both stations picked, the train field is checked next, and no search starts.
        assertEquals("Type Train No.", main.binding.trainName.getError());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a train the lookup does not know: its message, and no seat page
        main.binding.trainName.setText("99999");
        // A train number the server does not know gives the toast and still opens no seat page.
        main.binding.searchButton.performClick();
        TestSupport.waitUntil(() -> "Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Opens on SL when available, else the first available class; the spinner lists the current class first. */
    @Test
    public void classChoice() {
        // The activity is only created, not set up, and its methods are called directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // SL wins whenever it is marked Y, even if it comes later in the list. Otherwise the first
        // class marked Y in list order wins, here 2A. With none available the result is an empty
        // string.
        assertEquals("SL", main.findAvailableClass(Arrays.asList(new Coach("3A", "Y"), new Coach("SL", "Y"))));
        assertEquals("2A", main.findAvailableClass(Arrays.asList(new Coach("SL", "N"), new Coach("1A", "N"), new Coach("2A", "Y"), new Coach("3A", "Y"))));
        assertEquals("", main.findAvailableClass(Arrays.asList(new Coach("SL", "N"))));

        SeatAvailabilityActivity seats = Robolectric.buildActivity(SeatAvailabilityActivity.class).get();
        seats.seatAvailability.setArrival("3A");
        seats.seatAvailability.setCoaches(Arrays.asList(new Coach("1A", "Y"), new Coach("2A", "N"), new Coach("3A", "Y"), new Coach("SL", "Y")));
        // With 3A current, the spinner lists 3A first and then the other available classes in list
        // order. 2A is left out because it is marked N.
        assertEquals(Arrays.asList("3A", "1A", "SL"), seats.buildClassNames());
    }

    /** Availability text to the code the prediction request is built from. */
    @Test
    public void statusCodes() {
        SeatAvailabilityActivity seats = Robolectric.buildActivity(SeatAvailabilityActivity.class).get();
        // AVAILABLE and RAC give 4, as does a GNWL status that ends in RAC. REGRET and NOT
        // AVAILABLE give 6. A waitlist gives a prefix code and the number after the final WL:
        // GNWL56/WL52 gives 2/52 and PQWL12/WL9 gives 1/9. A cancelled train gives 5.
        String[][] cases = {{"AVAILABLE-0104", "4"}, {"RAC13/RAC11", "4"}, {"GNWL5/RAC2", "4"},
                {"REGRET/WL", "6"}, {"NOT AVAILABLE", "6"}, {"PQWL12/WL9", "1/9"}, {"GNWL56/WL52", "2/52"},
                {"RLWL10/WL5", "2/5"}, {"TQWL24/WL20", "3/20"}, {"TRAIN CANCELLED", "5"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], seats.toStatusCode(c[0]));
        }
        // The digits keep their leading zero, and text with no digits gives an empty string.
        assertEquals("0104", SeatAvailabilityActivity.extractDigits("AVAILABLE-0104"));
        assertEquals("", SeatAvailabilityActivity.extractDigits("RAC"));
    }

    /** A row recycled from a cancelled date (its chance hidden) shows the next date's chance. */
    @Test
    public void recycledSeatRowShowsItsChance() {
        Context context = RuntimeEnvironment.getApplication();
        SeatAvailabilityAdapter adapter = new SeatAvailabilityAdapter(Arrays.asList(
                new Leg("TRAIN CANCELLED", "01-01-2030", "-1"), new Leg("GNWL5/WL3", "02-01-2030", "60")), context);
        SeatAvailabilityAdapter.SeatViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Binding the cancelled leg, whose chance is -1, and then the next leg into the same
        // holder checks that the second bind makes the prediction visible again.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.predictionText.getVisibility());
    }

    /** Each recent search row switches its own parts, not those of the row inflated last. */
    @Test
    public void recentSearchRowShowsItsClassPart() {
        Context context = RuntimeEnvironment.getApplication();
        InputHistoryBean search = new InputHistoryBean("BCT", "Mumbai Central", "New Delhi", "NDLS", "01-01-2030", "12951", "GN", "1A", "s");
        // Both rows hold the same search. A second holder is created after the first, so any state
        // the adapter kept from the last inflated row would show in the first one.
        HistoryAdapter adapter = new HistoryAdapter(Arrays.asList(search, search), context, true, null);
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        // With this adapter setup, the find-train part of the first row created must be hidden.
        assertEquals(View.GONE, first.itemView.findViewById(R.id.findTrainLayout).getVisibility());
    }
}
