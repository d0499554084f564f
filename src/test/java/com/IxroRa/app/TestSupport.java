package com.IxroRa.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.IOException;
import java.net.BindException;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import railway.RailwayServer;

/** Shared by the job tests: the local railway stand-in and waiting for network callbacks. */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in on the port the string resources name, once per run, on a clock fixed at
     * 07:00 today, so that answers depending on the time of day (live train, live station) are the
     * same whenever the tests run.
     */
    static void startServer() throws IOException {
        // One zone serves both today's date and the clock, so the fixed instant is 07:00 local
        // time.
        ZoneId zone = ZoneId.systemDefault();
        try {
            RailwayServer.start(RailwayServer.DEFAULT_PORT,
                    Clock.fixed(LocalDate.now(zone).atTime(7, 0).atZone(zone).toInstant(), zone));
        } catch (BindException alreadyRunning) {
            // started by an earlier test of this run
        }
    }

    /** Runs the main looper until the condition holds (callbacks arrive on it), for at most 15 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Callbacks posted to the main thread run only when the looper is idled here, and the
            // condition is checked after each pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The short pause lets worker threads make progress between passes. At most about 750
            // passes fit in the 15 s.
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /**
     * As on a device, the Pictures folder lies under the storage root the share provider serves;
     * the provider's cached roots (static, so from an earlier test) are read anew.
     */
    static void prepareShare() {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
