/*
 * Robolectric tests for the PNR status job. A PNR typed on the launcher's dashboard is saved to
 * the PNR table and starts PnrStatusActivity, which then fills its passenger rows, confirmation
 * predictions, times and coach layout from the local railway server. RailwayServer.unavailable
 * names one endpoint that the server answers with an HTTP error, and the tests check the toast
 * shown for each failed lookup. That field is static, so each test that sets it resets it to null
 * in a finally block to keep it out of later tests. statusRules calls the status-code mappings and
 * the private coach lookup directly on an unstarted activity.
 */
package com.IxroRa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.fragments.DashboardFragment;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.CoachListResponse;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import railway.RailwayServer;

@RunWith(RobolectricTestRunner.class)
public class PnrStatusJobTest {

    /**
     * The server is started before the dashboard is built from the package's launch intent, the
     * same entry point the device launcher uses.
     */
    private static DashboardActivityNew_two launcher() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(DashboardActivityNew_two.class, launch).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Searches the PNR on the dashboard and opens the status screen it starts. */
    private static View open(String pnr) throws Exception {
        AppUtils.apiKey = "YOUR_API_KEY"; // as at start: the IndiaRail key not fetched yet
        DashboardActivityNew_two dashboard = launcher();
        ((TextView) dashboard.findViewById(R.id.pnr)).setText(pnr);
        dashboard.findViewById(R.id.search).performClick();
        // The status screen is only requested by intent, so the helper polls until the dashboard
        // has queued that intent.
        TestSupport.waitUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // The searched PNR must already be recorded in the database by the time the status screen
        // is requested.
        assertTrue(AppDatabase.getInstance(dashboard).pnrDao().getAllPnrNumber().contains(pnr));
        // The queued intent is replayed into a real PnrStatusActivity. Its decor view is returned
        // so callers can look up any view by id.
        return Robolectric.buildActivity(PnrStatusActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    }

    /** Searches the PNR on the dashboard and waits until its screen shows passengers with predictions, times and coaches. */
    private static View search(String pnr, int passengers) throws Exception {
        View screen = open(pnr);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        RecyclerView coaches = screen.findViewById(R.id.recycler_view_coach);
        // The parts of the screen fill at different times. The wait covers the expected row count,
        // predictions on the first and last rows, an HH:MM arrival time and a coach adapter with
        // items. The null check on the adapter comes before getItemCount so the condition cannot
        // throw while the adapter is unset.
        TestSupport.waitUntil(() -> rows.getChildCount() == passengers
                && !text(rows.getChildAt(passengers - 1), R.id.confirmation).isEmpty()
                && !text(rows.getChildAt(0), R.id.confirmation).isEmpty()
                && text(screen, R.id.secarr).matches("\\d\\d:\\d\\d.*")
                && coaches.getAdapter() != null && coaches.getAdapter().getItemCount() > 0);
        // The departure time is checked once, after the wait, because it is expected to be filled
        // by then.
        assertTrue(text(screen, R.id.schdep).matches("\\d\\d:\\d\\d.*"));
        return screen;
    }

    /** The job from the launcher: a PNR the dashboard's lookup knows, then one only the IndiaRail PNRCheck knows. */
    @Test
    public void pnrSearchFromLauncherFillsStatusScreen() throws Exception {
        // This first PNR has three passengers and a prepared chart, and the second passenger's
        // prediction is exactly 100%.
        View screen = search("2345678901", 3);
        assertEquals("Mumbai Central", text(screen, R.id.from_station_fullname));
        assertEquals("NDLS", text(screen, R.id.to_station_shorname));
        assertEquals("Chart Prepared", text(screen, R.id.chartIsPrepared));
        assertEquals("100%", text(((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(1), R.id.confirmation));

        // This second PNR is answered by the other lookup. Its second passenger shows the comma
        // form GNWL,5,GN and a computed percentage, which may have any number of digits.
        screen = search("6789012345", 2);
        assertEquals("HWH", text(screen, R.id.from_station_shorname));
        assertEquals("Howrah Rajdhani Express", text(screen, R.id.train_name));
        assertEquals("Chart not Prepare", text(screen, R.id.chartIsPrepared));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals("GNWL,5,GN", text(rows.getChildAt(1), R.id.current_status));
        assertTrue(text(rows.getChildAt(1), R.id.confirmation).matches("\\d+%"));
    }

    /** A lookup answered with an HTTP error status shows its message; the screen stays up. */
    @Test
    public void lookupsAnsweredWithHttpErrorShowMessages() throws Exception {
        try {
            // While the coach layout endpoint fails, its toast appears, but the list of three
            // passengers is still shown.
            RailwayServer.unavailable = "CoachLayout";
            View screen = open("2345678901");
            TestSupport.waitUntil(() -> "Coach Positon not Available".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

            // The second PNR fails at PNRCheck and gets the generic message instead.
            RailwayServer.unavailable = "PNRCheck";
            open("6789012345");
            TestSupport.waitUntil(() -> "Something is Wrong".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Without this reset every later test's lookups against that endpoint would fail.
            RailwayServer.unavailable = null;
        }
    }

    @Test
    public void emptyPnrShowsErrorAndOpensNothing() throws Exception {
        // When search is clicked with the PNR field empty, an inline error is set on the field and
        // no activity is started.
        DashboardActivityNew_two dashboard = launcher();
        dashboard.findViewById(R.id.search).performClick();
        assertEquals("Enter PNR Number", ((TextView) dashboard.findViewById(R.id.pnr)).getError().toString());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /** The older form of the dashboard, hosted by the launcher: an error status from the PNR service ends the wait. */
    @Test
    public void dashboardFragmentPnrServiceErrorEndsWait() throws Exception {
        DashboardActivityNew_two dashboard = launcher();
        DashboardFragment fragment = new DashboardFragment();
        // commitNow adds the fragment synchronously into the launcher's content area, so its views
        // exist on the next line.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ((TextView) fragment.getView().findViewById(R.id.pnr)).setText("2345678901");
        RailwayServer.unavailable = "pnr-status";
        try {
            fragment.getView().findViewById(R.id.search).performClick();
            // The check is that the latest dialog stops showing after the service's error status,
            // which ends the wait.
            TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            RailwayServer.unavailable = null;
        }
    }

    @Test
    public void statusRules() throws Exception {
        PnrStatusActivity a = new PnrStatusActivity();
        // In the slash form, CNF and RAC give 4, REGRET gives 6 and CAN gives 7. A waitlist gives
        // a code and the waitlist number: WL/12/GN gives 2/12 and PQWL/7/PQ gives 1/7. WL with
        // quota TQ gives 5, and so do a bare GNWL and the unknown XYZ/1.
        String[][] slash = {{"CNF/B2/34/GN", "4"}, {"RAC/3/GN", "4"}, {"WL/12/GN", "2/12"},
                {"WL/12/TQ", "5"}, {"PQWL/7/PQ", "1/7"}, {"RLWL/3/GN", "2/3"}, {"TQWL/7/WL", "3/7"},
                {"REGRET/WL", "6"}, {"CAN", "7"}, {"GNWL", "5"}, {"XYZ/1", "5"}};
        for (String[] c : slash) {
            assertEquals(c[0], c[1], a.getStatusCode(c[0]));
        }
        // In the comma form, the cases include mixed case (Can, Regret, tqwl/), and the number
        // comes from the second field: GNWL,5,GN gives 2/5 and RSWL,4,GN gives 1/4. A bare GNWL
        // with no number gives 5.
        String[][] csv = {{"CNF,A1,12,GN", "4"}, {"GNWL,5,GN", "2/5"}, {"WL,18,GN", "2/18"},
                {"RSWL,4,GN", "1/4"}, {"tqwl/,9", "3/9"}, {"Can", "7"}, {"Regret", "6"},
                {"GNWL", "5"}, {"XYZ,1", "5"}};
        for (String[] c : csv) {
            assertEquals(c[0], c[1], a.getStatusCodeCsv(c[0]));
        }
        // Gson parses the unquoted keys and single quotes. The third coach's SerialNo, x, is not a
        // number.
        List<CoachListResponse.Coach> coaches = Arrays.asList(new Gson().fromJson(
                "[{SerialNo:'4',Number:'B1'},{SerialNo:'5',Number:'B2'},{SerialNo:'x',Number:'A1'}]",
                CoachListResponse.Coach[].class));
        // findCoachIndex is private, so it is reached by reflection.
        Method find = PnrStatusActivity.class.getDeclaredMethod("findCoachIndex", String.class, List.class);
        find.setAccessible(true);
        // The coach part b2 finds Number B2 despite the case difference, and the result is its
        // SerialNo, 5. RAC/3/GN, a bare CNF and CNF/A1/12 all give -1, and A1's entry is the one
        // whose SerialNo is x.
        assertEquals(5, find.invoke(a, "CNF/b2/34/GN", coaches));
        assertEquals(-1, find.invoke(a, "RAC/3/GN", coaches));
        assertEquals(-1, find.invoke(a, "CNF", coaches));
        assertEquals(-1, find.invoke(a, "CNF/A1/12", coaches));
    }
}
