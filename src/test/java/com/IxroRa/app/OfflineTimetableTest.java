/*
 * Robolectric tests for the offline timetable. On its first start the launcher downloads a
 * timetable CSV from the test server behind a progress dialog and imports it into the app
 * database. The bulk importer must keep rows at batch boundaries. A start without a network shows
 * a dialog instead of downloading. CsvReader must follow its rules for skipped lines and quoting.
 * The @Before hook clears the shared AppDatabase instance, so each test starts without rows left
 * by another.
 */
package com.IxroRa.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.model.CsvReader;
import com.IxroRa.app.model.DataLoader;
import com.IxroRa.app.model.OfflineDetailsBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfflineTimetableTest {

    /** A first start: each test opens its own new database. */
    @Before
    public void freshDatabase() {
        // This runs before any activity is built, because the activities and the importer in these
        // tests reach the database through AppDatabase.getInstance.
        AppDatabase.clearInstance();
    }

    /** The launcher, online, downloads offline_details.csv under the progress and imports it. */
    @Test
    public void firstStartImportsDownloadedTimetable() throws Exception {
        // The local server must be up before the activity is built, because the progress dialog
        // already exists right after setup().
        TestSupport.startServer();
        List<String> logged = new ArrayList<>();
        // This handler collects every message sent to java.util.logging. Attached to the OkHttp
        // client logger, it records any request logging, and the assertion below requires there to
        // be none.
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(log);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        DashboardActivityNew_two activity = Robolectric.buildActivity(DashboardActivityNew_two.class, launch).setup().get();
        // Right after setup the latest dialog is the download progress. The test waits for it to
        // close, and that is how it knows the download and import have finished.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        TestSupport.waitUntil(() -> !progress.isShowing());
        // The handler is removed before the assertions, because the logger is process-wide and
        // would otherwise keep collecting in later tests.
        okhttp.removeHandler(log);
        assertEquals("a release build logs no request", new ArrayList<String>(), logged);

        // The import must have stored four stop rows for train 12951, and the first one ends at
        // NDLS. A pendingFile that no longer exists shows the downloaded file was removed after
        // the import. Eight rows are expected in the train table from the same start.
        List<OfflineDetailsBean> stops = AppDatabase.getInstance(activity).getOfflineDataDao().getTrainDetails("12951");
        assertEquals(4, stops.size());
        assertEquals("NDLS", stops.get(0).getToStationCode());
        assertFalse(activity.pendingFile.exists());
        assertEquals(8, AppDatabase.getInstance(activity).trainDao().countTable());
    }

    /** Full batches keep every row. */
    @Test
    public void importKeepsEveryRowOfFullBatches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File source = new File(context.getFilesDir(), "big.csv");
        try (PrintWriter out = new PrintWriter(source, "UTF-8")) {
            // The loop writes 95001 lines with train numbers "9" plus i, which runs from 90 to
            // 995000. Because 95001 is one more than 95000, the last row is left over after full
            // batches of any size that divides 95000.
            for (int i = 0; i < 95001; i++) {
                out.println("9" + i + ",T,1,BCT,Mumbai Central,00:00:00,23:00:00,0,BCT,Mumbai Central,NDLS,New Delhi");
            }
        }
        DataLoader.importTrains(context, source);
        // There is one row each for the first train (i = 0 gives "90") and the last (i = 95000
        // gives "995000"), so neither end of the import was dropped.
        assertEquals(1, AppDatabase.getInstance(context).getOfflineDataDao().getTrainDetails("90").size());
        assertEquals(1, AppDatabase.getInstance(context).getOfflineDataDao().getTrainDetails("995000").size());
    }

    /** With no connection the dashboard shows the dialog and downloads nothing. */
    @Test
    public void startWithoutConnectionShowsDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection. It is set before the
        // activity is built, because the dialog is already there after setup().
        shadowOf(cm).setActiveNetworkInfo(null);
        DashboardActivityNew_two activity = Robolectric.buildActivity(DashboardActivityNew_two.class).setup().get();
        assertEquals("Please turn on your internet.We need to upgrade database.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // pendingFile stays null, so no download was even prepared.
        assertNull(activity.pendingFile);
    }

    /** Skipped header lines, quoted separators, doubled quotes and a quoted field over two lines. */
    @Test
    public void csvReaderRules() throws Exception {
        // The last constructor argument, 2, skips "head" and "skip". The third line has a quoted
        // comma and a doubled quote. The fourth has a quoted newline, so one row spans two
        // physical lines.
        String text = "head\nskip\na,\"b,c\",\"d\"\"e\"\nf,\"g\nh\",i\n";
        CsvReader reader = new CsvReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes("UTF-8"))),
                ',', '"', 2);
        assertArrayEquals(new String[]{"a", "b,c", "d\"e"}, reader.readRow());
        assertArrayEquals(new String[]{"f", "g\nh", "i"}, reader.readRow());
        // After the last row, readRow returns null, not an empty row.
        assertNull(reader.readRow());
    }
}
