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
import com.IxroRa.app.model.OfflineDetailsBean;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.List;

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
        AppDatabase.clearInstance();
    }

    /** The launcher, online, downloads offline_details.csv under the progress and imports it. */
    @Test
    public void firstStartImportsDownloadedTimetable() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        DashboardActivityNew_two activity = Robolectric.buildActivity(DashboardActivityNew_two.class, launch).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        TestSupport.waitUntil(() -> !progress.isShowing());

        List<OfflineDetailsBean> stops = AppDatabase.getInstance(activity).getOfflineDataDao().getTrainDetails("12951");
        assertEquals(4, stops.size());
        assertEquals("NDLS", stops.get(0).getToStationCode());
        assertFalse(activity.pendingFile.exists());
        assertEquals(8, AppDatabase.getInstance(activity).trainDao().countTable());
    }

    /** With no connection the dashboard shows the dialog and downloads nothing. */
    @Test
    public void startWithoutConnectionShowsDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        DashboardActivityNew_two activity = Robolectric.buildActivity(DashboardActivityNew_two.class).setup().get();
        assertEquals("Please turn on your internet.We need to upgrade database.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(activity.pendingFile);
    }

    /** Skipped header lines, quoted separators, doubled quotes and a quoted field over two lines. */
    @Test
    public void csvReaderRules() throws Exception {
        String text = "head\nskip\na,\"b,c\",\"d\"\"e\"\nf,\"g\nh\",i\n";
        CsvReader reader = new CsvReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes("UTF-8"))),
                ',', '"', 2);
        assertArrayEquals(new String[]{"a", "b,c", "d\"e"}, reader.readRow());
        assertArrayEquals(new String[]{"f", "g\nh", "i"}, reader.readRow());
        assertNull(reader.readRow());
    }
}
