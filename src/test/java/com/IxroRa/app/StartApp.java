/*
 * Starts the local railway server and launches the app's launcher activity in Robolectric. It then
 * draws that activity's window into a bitmap and saves it as a PNG, at the path in the screen
 * system property or by default at target/start/dashboard.png.
 */
package com.IxroRa.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import railway.RailwayServer;

/**
 * The README's start command: starts the railway stand-in, runs the launcher in Robolectric, its
 * host, and writes its first screen to a PNG. Not part of the test run (surefire includes only *Test; -Dtest=StartApp runs it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Unlike TestSupport.startServer, no fixed clock is passed, so answers that depend on the
        // time of day follow the real clock, and a port already in use ends the run with
        // BindException.
        RailwayServer server = RailwayServer.start(RailwayServer.DEFAULT_PORT);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the launch intent, so a renamed launcher needs no change
        // here; setup() runs the activity up to visible, so its decor has been laid out and has a
        // size.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give a 411 by 891 dp screen at xxhdpi, 3 px per dp, so the decor is at
        // most 1233 by 2673 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/start/dashboard.png")).getAbsoluteFile();
        // The result of mkdirs is ignored; if the folder cannot be made, the stream below fails
        // with FileNotFoundException.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen written to " + png);
        server.stop();
    }
}
