/*
 * Robolectric tests of the find-train path: from the dashboard card to FindTrainActivity, station
 * picking in its suggestion fields, then the online list and the offline list, down to the route,
 * details and stops screens. Each flow begins with openForm, which starts the server, resets the
 * shared database instance and opens the form. The offline table is filled once through
 * DataLoader.importTrains from a CSV read over HTTP. row lays a RecyclerView out so its holders
 * exist before they are read. The last two tests build an adapter and a binding by hand, with no
 * activity.
 */
package com.IxroRa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.adapters.AvailableTrainAdapter;
import com.IxroRa.app.databinding.SearchFormBinding;
import com.IxroRa.app.model.DataLoader;
import com.IxroRa.app.model.StationCode;
import com.IxroRa.app.model.Ticket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FindTrainTest {

    /** From the launcher's find-train card to the form, with BCT and NDLS picked from the suggestions. */
    private static FindTrainActivity openForm(boolean pickStations) throws Exception {
        // Comes first, so the server is up before the dashboard and form below are built.
        TestSupport.startServer();
        // the database instance is static: one left by an earlier test points at that test's files
        AppDatabase.clearInstance();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        DashboardActivityNew_two dashboard = Robolectric.buildActivity(DashboardActivityNew_two.class, launch).setup().get();
        dashboard.binding.searchTrainCard.performClick();
        // The form is built from the intent the card started, so it gets exactly the extras the
        // dashboard set.
        FindTrainActivity form = Robolectric.buildActivity(FindTrainActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        if (pickStations) {
            pick(form.binding.fromStation, "BCT");
            pick(form.binding.toStation, "NDLS");
        }
        return form;
    }

    /** Types a station code, waits for the suggestions to narrow to it and taps it in the list. */
    private static void pick(AutoCompleteTextView field, String code) throws Exception {
        // Focus comes first, since the field only shows its list while focused.
        field.requestFocus();
        field.setText(code);
        // Suggestions arrive asynchronously, and a partial code can match several stations. The
        // test polls until exactly one item is left and it has the requested code.
        TestSupport.waitUntil(() -> field.getAdapter().getCount() == 1
                && code.equals(((StationCode) field.getAdapter().getItem(0)).getCode()));
        // Robolectric keeps the window's visibility GONE, which stops the list opening by itself
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the list item at the CompletionInfo's position, 0 here, which is the single item
        // waited for. This works only while the list is showing, hence showDropDown just above.
        field.onCommitCompletion(new CompletionInfo(0, 0, code));
    }

    /** Fills the offline table as the app does: the stand-in's timetable file through DataLoader.importTrains. */
    private static void fillOfflineTable(Context context) throws Exception {
        // Returns early once rows exist, so repeated calls across tests do not import again.
        if (AppDatabase.getInstance(context).getOfflineDataDao().countTable() > 0) {
            return;
        }
        // A temporary file is used because importTrains takes a File.
        File csv = File.createTempFile("offline", ".csv");
        try (InputStream in = new URL("http://127.0.0.1:8089/offline_details.csv").openStream()) {
            // REPLACE_EXISTING is needed because createTempFile already made the empty file.
            // Without it Files.copy would throw FileAlreadyExistsException.
            Files.copy(in, csv.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        DataLoader.importTrains(context, csv);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates holders only during layout, so the list is measured and laid out
        // 1000 by 5000 first. A position that does not fit there has no holder, and the lookup
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts a row shows, in layout order. */
    private static String texts(View view) {
        // Each TextView adds its text and one space, so a row showing A then B gives "A B ",
        // trailing space included, as the expected strings keep.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder shown = new StringBuilder();
        // The loop also checks for ViewGroup, so a leaf view that shows no text adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return shown.toString();
    }

    private static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Adding to DATE rolls over month ends. For example, 1 gives tomorrow in the dd-MM-yyyy
        // form that the screens are compared against.
        day.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    @Test
    public void onlineListShowsSeatsFaresOtherDateRouteAndDetails() throws Exception {
        FindTrainActivity form = openForm(true);
        form.binding.fareSearchButton.performClick();
        AvailableTrainsFromIndiarailwayApiActivity list = Robolectric.buildActivity(
                AvailableTrainsFromIndiarailwayApiActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.binding.recyclerView;
        // Polled, because both the rows and the fares arrive after setup returns.
        TestSupport.waitUntil(() -> list.trains.size() == 3 && list.trains.get(2).getFare() != null);
        // 12951 has no sleeper class: no fare, and its seats are asked for in 3A, waitlisted on every date
        assertEquals("02951", list.trains.get(2).getPassengerName());
        // A row with a fare reads RS- and then digits, while a train without one reads NA.
        assertTrue(text(row(rows, 2), R.id.fare).matches("RS-\\d+"));
        assertEquals("NA", text(row(rows, 0), R.id.fare));
        // 12953 has no sleeper class either; tapped before 12951's seats answer, each row keeps its own
        row(rows, 0).findViewById(R.id.seat).performClick();
        row(rows, 1).findViewById(R.id.seat).performClick();
        TestSupport.waitUntil(() -> list.trains.get(0).getBookingDate() != null && list.trains.get(1).getBookingDate() != null);
        assertTrue(text(row(rows, 0), R.id.seat).startsWith("3A-GNWL"));
        // Different booking dates show that neither reply was written onto the other row.
        assertNotEquals(list.trains.get(0).getBookingDate(), list.trains.get(1).getBookingDate());

        // tomorrow on the date strip, tapped while the next day's list is loading, lists the trains once, for tomorrow
        row(list.binding.calendarView, 2).performClick();
        row(list.binding.calendarView, 1).performClick();
        TestSupport.waitUntil(() -> list.trains.size() >= 3 && list.trains.get(2).getFare() != null);
        // A further 1.5 s wait lets any late reply from the first date tap arrive, so a count of 3
        // means that reply was dropped, not just slow.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(3, list.trains.size());
        // The first ticket's getEmail value must be tomorrow's date, which shows the list belongs
        // to the second tap.
        assertEquals(day(1), list.trains.get(0).getEmail());

        // route through the ad gate (no ad): the route screen for the row's train, leading zero kept
        row(rows, 2).findViewById(R.id.route).performClick();
        Intent route = shadowOf(list).getNextStartedActivity();
        assertEquals(TrainRouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("02951", route.getStringExtra("TRAINNO"));

        row(rows, 0).findViewById(R.id.get_details).performClick();
        // MainActivity is built from the intent the details button started, so its fields show
        // only what that intent carried.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("BCT NDLS 12951 " + day(1), main.binding.fromStation.getText() + " " + main.binding.toStation.getText()
                + " " + main.binding.trainName.getText() + " " + main.binding.dateCalendar.getText());

        TestSupport.prepareShare();
        shadowOf(list).clickMenuItem(R.id.share);
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared file goes out as a content URI under the app's provider authority, not as a
        // file path.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.IxroRa.app.provider/"));
    }

    @Test
    public void offlineListOpensTheStopsOfATrain() throws Exception {
        FindTrainActivity form = openForm(true);
        // The form serves as the Context for the database and the import.
        fillOfflineTable(form);
        form.binding.searchButton.performClick();
        OfflineTrainsActivity list = Robolectric.buildActivity(OfflineTrainsActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // a train whose first and last stations are the two picked, with its departure at the stop matched
        View first = row(list.binding.recyclerView, 0);
        // The trailing space comes from texts.
        assertEquals("Mumbai Central New Delhi Special 02951 BCT NDLS BCT 11:00 PM ", texts(first));
        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("02951", next.getStringExtra("TRAINNO"));
        TrainDetailsActivity stops = Robolectric.buildActivity(TrainDetailsActivity.class, next).setup().get();
        assertEquals("02951 - Mumbai Central New Delhi Special", stops.binding.detailsText.getText().toString());
        // Stops must appear in route order, and each row starts with the station name followed by
        // " Arr ".
        String[] names = {"Mumbai Central", "Vadodara Jn", "Kota Jn", "New Delhi"};
        for (int i = 0; i < names.length; i++) {
            assertTrue(texts(row(stops.binding.recyclerView, i)).startsWith(names[i] + " Arr "));
        }
    }

    @Test
    public void unpickedStationAndStationsWithNoTrain() throws Exception {
        FindTrainActivity form = openForm(false);
        pick(form.binding.fromStation, "BCT");
        form.binding.toStation.setText("New Delhi");
        form.binding.searchButton.performClick();
        // Text typed but not chosen from the list is refused with an error on the field, and
        // nothing is started.
        assertEquals("Select Suggest Station", form.binding.toStation.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        pick(form.binding.toStation, "NDLS");
        fillOfflineTable(form);
        // swapped: no train runs from New Delhi to Mumbai Central
        form.binding.reverseIcon.performClick();
        form.binding.searchButton.performClick();
        OfflineTrainsActivity offline = Robolectric.buildActivity(OfflineTrainsActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, offline.binding.notFoundText.getVisibility());

        form.binding.fareSearchButton.performClick();
        AvailableTrainsFromIndiarailwayApiActivity online = Robolectric.buildActivity(
                AvailableTrainsFromIndiarailwayApiActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // NDLS as the origin shows the swap was carried into the online search too.
        assertEquals("NDLS", online.fromStation);
        // Polled, because the screen finishes itself only after the failed reply comes back.
        TestSupport.waitUntil(online::isFinishing);
        assertEquals("Try Again Later", ShadowToast.getTextOfLatestToast());
    }

    /** A row recycled for a train whose fare and seats have not come yet shows the loader and "Seats". */
    @Test
    public void recycledTrainRowShowsItsOwnTicket() {
        Context context = RuntimeEnvironment.getApplication();
        Ticket loaded = new Ticket();
        loaded.setFare("1200");
        loaded.setBookingDate("GNWL5");
        // The first ticket has a fare and seats while the second is empty. The one holder below is
        // bound to both in turn, as when a scrolled row is reused.
        AvailableTrainAdapter adapter = new AvailableTrainAdapter(Arrays.asList(loaded, new Ticket()), null, context, null);
        AvailableTrainAdapter.AvailableTrainHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // After rebinding to the empty ticket, none of the first ticket's fare or seat text may
        // remain.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.fare_rl).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.loader1).getVisibility());
        assertEquals("Seats", text(row.itemView, R.id.seat));
    }

    /** The search form's two buttons are the views with their own ids. */
    @Test
    public void searchFormButtons() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout form = new LinearLayout(context);
        // Given the root tag that an inflated search_form layout would carry.
        form.setTag("layout/search_form_0");
        Button search = new Button(context);
        search.setId(R.id.search);
        form.addView(search);
        Button fareSearch = new Button(context);
        fareSearch.setId(R.id.fare_search);
        form.addView(fareSearch);
        // The binding finds its buttons by id under the root, so the ids alone decide which view
        // each field holds.
        SearchFormBinding binding = new SearchFormBinding(null, form);
        // assertSame checks identity: the field must be that very Button, not one that is merely
        // equal to it.
        assertSame(search, binding.searchButton);
        assertSame(fareSearch, binding.fareSearchButton);
    }
}
