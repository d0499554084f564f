/*
 * Robolectric tests that start DashboardActivityNew_two from the package's launch intent and drive
 * its cards and menu, checking the intent each one starts. They cover the PNR page in
 * WebviewActivity; share, privacy, rate and exit from the menu; the three feature cards; closing
 * on a repeated back press; and the purge of old saved searches at start. launch runs setup, so
 * each test gets a created, started and resumed dashboard. handle registers an intent resolver so
 * the rate item can find a handler. trains joins the stored history's train titles for the purge
 * check.
 */
package com.IxroRa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.model.InputHistoryBean;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The dashboard's own jobs, each started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * Uses the manifest's launch intent rather than a hand-built one, so a change of launcher
     * activity shows up here. setup runs create, start, postCreate, resume and visible in order.
     */
    private static ActivityController<DashboardActivityNew_two> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(DashboardActivityNew_two.class, launch).setup();
    }

    /** PNR website without Chrome: the enquiry page in WebviewActivity, progress, reload, up, back. */
    @Test
    public void pnrWebsiteOpensEnquiryPageInWebview() {
        DashboardActivityNew_two dashboard = launch().get();
        dashboard.findViewById(R.id.pnr_website).performClick();
        // getNextStartedActivity takes the intent off the queue, so a second call would not return
        // it again.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is passed on whole, so the URL extra it carries is what the web view
        // must load.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        WebView webView = web.findViewById(R.id.webviewPath);
        ShadowWebView page = shadowOf(webView);
        assertEquals(next.getStringExtra("URL"), page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl().startsWith("http"));

        // a link followed inside the page: the bar runs, then hides at 100
        page.performSuccessfulPageLoadClientCallbacks();
        // Two history entries give the first back press one page to go back to before the activity
        // itself is left.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory("http://www.indianrail.gov.in/enquiry/next.html");
        // True means the client took the link itself instead of letting the web view load it.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.indianrail.gov.in/enquiry/next.html"));
        ProgressBar bar = web.findViewById(R.id.progressBar);
        // Idling the main looper runs posted progress updates before the bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(web).clickMenuItem(R.id.reload);
        assertEquals(1, page.getReloadInvocations());

        // up goes to the parent the manifest names
        assertTrue(shadowOf(web).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(web).getComponent().getClassName());

        // back walks the page history first, then returns to MainActivity
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press goes back one page instead of finishing.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** Menu new_short: share chooser, privacy page, rate (store link, web page when nothing handles it), exit. */
    @Test
    public void menuSharesRatesShowsPrivacyAndExits() {
        DashboardActivityNew_two dashboard = launch().get();
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.IxroRa.app"));

        shadowOf(dashboard).clickMenuItem(R.id.privacy);
        Intent privacy = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getData().toString().startsWith("https://"));

        // no store app: the store's web page opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.IxroRa.app";
        // At first only the web link resolves, so the market link cannot be opened yet.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        shadowOf(dashboard).clickMenuItem(R.id.rate_appp);
        assertEquals(web, shadowOf(dashboard).getNextStartedActivity().getDataString());
        // with a store app: the market link
        String market = "market://details?id=com.IxroRa.app";
        // Once the market link resolves as well, rate picks it over the web page.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(market)));
        shadowOf(dashboard).clickMenuItem(R.id.rate_appp);
        assertEquals(market, shadowOf(dashboard).getNextStartedActivity().getDataString());

        shadowOf(dashboard).clickMenuItem(R.id.exit);
        assertTrue(dashboard.isFinishing());
    }

    /**
     * Adds one made-up activity for this exact intent to the shadow package manager. Registrations
     * stay for the rest of the test, so they add up.
     */
    private static void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.app";
        info.activityInfo.name = "store.app.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The ad gate (no ad ready) opens each feature; the banner follows the lifecycle; back twice closes. */
    @Test
    public void adGateOpensFeaturesAndBackTwiceCloses() {
        ActivityController<DashboardActivityNew_two> controller = launch();
        DashboardActivityNew_two dashboard = controller.get();
        // Runs whatever the start posted before the cards are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // cards and features are parallel arrays: card i must start activity i, so both must keep
        // the same order and length.
        int[] cards = {R.id.special_train, R.id.reschuled_trains, R.id.cancel_train};
        Class<?>[] features = {SpecialTrainActivity.class, RescheduleTrainsActivity.class, CancelTrainActivity.class};
        for (int i = 0; i < cards.length; i++) {
            dashboard.findViewById(cards[i]).performClick();
            assertEquals(features[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // Runs the pause and resume callbacks with the dashboard shown. Nothing is asserted, so
        // this only fails if one of them throws.
        controller.pause().resume();

        dashboard.onBackPressed();
        assertEquals("Please click back again to close", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        // Moving the clock 2000 ms lets the first press expire. The next press then counts as a
        // first press again and does not close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
        // Runs the remaining lifecycle to destroy, so the activity is released before the next
        // test.
        controller.pause().stop().destroy();
    }

    /** Starting the dashboard deletes saved searches dated a day ago or earlier and keeps today's. */
    @Test
    public void startPurgesHistoryFromYesterdayAndBefore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Rows are written as two-digit day, two-digit month and four-digit year, joined by
        // dashes, which is the form the purge reads.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Calendar day = Calendar.getInstance();
        String today = format.format(day.getTime());
        // Subtracting from DAY_OF_MONTH rolls across month and year ends, so the first of a month
        // gives the last day of the month before.
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = format.format(day.getTime());
        for (String date : new String[]{yesterday, today}) {
            // Each row's train title carries its own date, so trains() can show which row
            // survived.
            AppDatabase.getInstance(context).historyDao().insert(
                    new InputHistoryBean("NDLS", "New Delhi", "Mumbai", "BCT", date, "purge " + date, "GN", "", "s"));
        }
        launch();
        // Polled rather than checked once, because the purge may still be running after launch
        // returns.
        TestSupport.waitUntil(() -> trains(context).contains("purge " + today) && !trains(context).contains("purge " + yesterday));
    }

    /**
     * Joins every stored title with newlines. contains on the result is a substring match, so a
     * title that is a prefix of another would also match.
     */
    private static String trains(Context context) {
        StringBuilder all = new StringBuilder();
        List<InputHistoryBean> history = AppDatabase.getInstance(context).historyDao().getAllHistory();
        for (InputHistoryBean bean : history) {
            all.append(bean.getTrainNo()).append('\n');
        }
        return all.toString();
    }
}
