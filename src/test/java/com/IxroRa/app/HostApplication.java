package com.IxroRa.app;

import android.app.Application;

/**
 * The application of every test (robolectric.properties). Retrofit chooses its platform once, from
 * java.vm.name: on a device ("Dalvik") Call callbacks come on the main looper, as the app expects
 * (its callbacks build adapters and filters); on the JVM that runs Robolectric they would come on
 * OkHttp's threads. This lets Retrofit choose as on a device, before any test builds a service.
 */
public class HostApplication extends Application {
    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
