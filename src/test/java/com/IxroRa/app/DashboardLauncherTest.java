/*
 * Starts the app the way the device launcher does. It gets the launch intent from the package
 * manager, checks that it names DashboardActivityNew_two, and builds the class named in the intent
 * through setup. It then checks that the five search and PNR views exist and that the station
 * table has rows.
 */
package com.IxroRa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.IxroRa.app.RoomSqlite.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardLauncherTest {

    /** Starts the manifest's launcher as the host does: the dashboard shows and the stations are seeded. */
    @Test
    public void launcherOpensDashboardWithSeededStations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null here means the manifest has no launcher entry, and the next line would otherwise
        // throw instead of failing clearly.
        assertNotNull(launch);
        assertEquals(DashboardActivityNew_two.class.getName(), launch.getComponent().getClassName());
        // The class is loaded from the intent's name, not the constant, so whatever the manifest
        // names is what runs.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (int id : new int[]{R.id.search, R.id.search2, R.id.search3, R.id.search4, R.id.pnr_website}) {
            assertNotNull(activity.findViewById(id));
        }
        // The count is read right after setup with no waiting, so the rows must be present by
        // then.
        assertTrue(AppDatabase.getInstance(activity).stationDao().countTable() > 0);
    }
}
