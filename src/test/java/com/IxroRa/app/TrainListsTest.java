/*
 * Robolectric tests that open the dashboard's special, rescheduled and cancelled train screens
 * against the local railway server and check what their lists show. Every test goes through
 * open(), which starts the server if needed, clicks a dashboard entry, checks that the started
 * intent names the expected screen and builds that screen. Answers come back as main-looper
 * callbacks, so each check first waits with TestSupport.waitUntil. Rows are read back as flat text
 * by text(), and day colours by dayColour().
 */
package com.IxroRa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxroRa.app.model.AppUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import railway.RailwayServer;

@RunWith(RobolectricTestRunner.class)
public class TrainListsTest {

    /** Special trains with their running days coloured; a train's route link opens its route. */
    @Test
    public void specialTrainsListAndRoute() throws Exception {
        Activity special = open(R.id.special_train, SpecialTrainActivity.class);
        RecyclerView list = special.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        assertTrue(text(list.getChildAt(0)).contains("02951 Mumbai Central New Delhi Special"));
        // The Mon label of the first row must be green and the Tue label red.
        assertEquals(special.getResources().getColor(R.color.green), dayColour(list.getChildAt(0), "Mon"));
        assertEquals(special.getResources().getColor(R.color.red), dayColour(list.getChildAt(0), "Tue"));
        list.getChildAt(0).findViewById(R.id.route).performClick();
        // The intent is only recorded by Robolectric, not started, so the route screen is built
        // from it by hand and keeps its TRAINNO extra.
        Intent next = shadowOf(special).getNextStartedActivity();
        assertEquals("02951", next.getStringExtra("TRAINNO"));
        RecyclerView route = Robolectric.buildActivity(TrainRouteDetailsActivity.class, next).setup().get()
                .findViewById(R.id.recycler_view);
        // The wait is for exactly four rows rather than more than zero, so it lasts until every
        // stop is bound, not just the first.
        TestSupport.waitUntil(() -> route.getChildCount() == 4);
        // Two spaces in a row come from an empty label or a label ending in a space, since text()
        // adds one space after every label.
        assertTrue(text(route.getChildAt(0)).startsWith("Mumbai Central Arr  Source Dep  11:00 PM 0 km"));
        assertTrue(text(route.getChildAt(3)).startsWith("New Delhi Arr  04:30 PM Dep  Destination 1386 km"));
    }

    /** Today's rescheduled train, then a date with none: the not-found text. */
    @Test
    public void rescheduledTrainsByDate() throws Exception {
        listsTodayThenNoneTwoDaysOn(open(R.id.reschuled_trains, RescheduleTrainsActivity.class), "12627");
    }

    /** Today's cancelled train, then a date with none: the not-found text. */
    @Test
    public void cancelledTrainsByDate() throws Exception {
        listsTodayThenNoneTwoDaysOn(open(R.id.cancel_train, CancelTrainActivity.class), "12002");
    }

    /** The key service answers an error status: the list is asked for with the key there is. */
    @Test
    public void cancelledTrainsWhenKeyServiceFails() throws Exception {
        AppUtils.apiKey = "YOUR_API_KEY";
        // RailwayServer.unavailable is static and shared by every test in the JVM, so it is reset
        // in the finally block even when the wait times out.
        RailwayServer.unavailable = "get_api_key";
        try {
            Activity screen = open(R.id.cancel_train, CancelTrainActivity.class);
            // Passes once the screen falls back to its not-found view; if that never happens,
            // waitUntil fails after 15 s.
            TestSupport.waitUntil(() -> screen.findViewById(R.id.notfound).getVisibility() == View.VISIBLE);
        } finally {
            RailwayServer.unavailable = null;
        }
    }

    private static void listsTodayThenNoneTwoDaysOn(Activity screen, String train) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        // The adapter's count is used rather than the child count, which holds only rows that have
        // been laid out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(list.getChildAt(0)).contains(train));
        // The server's clock uses the same system zone, so today here and on the server agree
        // unless the run crosses midnight.
        LocalDate day = LocalDate.now().plusDays(2);
        screen.findViewById(R.id.date).performClick();
        // Clicking the date view must have shown a DatePickerDialog; otherwise the cast throws.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, so March (getMonthValue 3) is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> screen.findViewById(R.id.notfound).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        // The date view must show the chosen day as dd-MM-yyyy: two-digit day and month,
        // four-digit year.
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                ((TextView) screen.findViewById(R.id.date)).getText().toString());
    }

    /** Clicks a dashboard entry and starts the screen it opens through the ad gate. */
    private static <T extends Activity> T open(int entry, Class<T> screen) throws Exception {
        // startServer swallows BindException, so every test can call it and only the first call in
        // a run starts the server.
        TestSupport.startServer();
        Activity dashboard = Robolectric.buildActivity(DashboardActivityNew_two.class).setup().get();
        dashboard.findViewById(entry).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Fails when the entry opens any other screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text colour of a row's running-day label. */
    private static int dayColour(View row, String day) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any label whose text contains day, ignoring case, and
        // get(0) takes the first match; a row with no match throws IndexOutOfBoundsException.
        row.findViewsWithText(found, day, View.FIND_VIEWS_WITH_TEXT);
        return ((TextView) found.get(0)).getCurrentTextColor();
    }

    /** The texts of a row, in order, joined by spaces. */
    private static String text(View view) {
        // TextView is checked first, so a TextView subclass is read as one label and not searched
        // for children.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing; a row holding "02951"
        // and "Special" gives "02951 Special ".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
