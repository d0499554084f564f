package com.IxroRa.app;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit takes its Android platform only when the VM is named Dalvik; on this host it would run
 * Call.enqueue callbacks on OkHttp's threads. As on Android, they are posted to the main looper.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        // Handler.post serves as the Executor, so callbacks run on the main looper in the order
        // they were posted.
        return new Handler(Looper.getMainLooper())::post;
    }
}
