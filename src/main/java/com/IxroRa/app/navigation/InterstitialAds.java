/*
 * Shows full-screen interstitial ads through one ad object and one scheduler held in static
 * fields, so every instance shares them. The first instance creates the ad and starts a
 * single-thread timer that, 10 seconds after start and then every 30 seconds, posts to the main
 * thread to set canShowAd back to true. loadAd starts a load when none is ready and installs a
 * listener forwarding loaded, failed and closed events to this instance's InterstitialListener
 * with the request id of its last showAd call. showAd shows a ready ad and clears canShowAd, or
 * reports onAdNotReady, so loadAd must have completed a load first.
 */
package com.IxroRa.app.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.IxroRa.app.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class InterstitialAds {

    public Class activityClass;
    public Context context;
    public Class targetClass;
    public static InterstitialAd interstitialAd;
    InterstitialListener listener;
    public static boolean canShowAd = true;
    /**
     * Tag for listener callbacks; stays -1 until showAd sets it.
     */
    int requestId = -1;
    public static ScheduledExecutorService scheduler;

    public InterstitialAds(Class activityClass, Context context, InterstitialListener listener) {

        this.activityClass = activityClass;
        this.context = context;
        // Only the first instance creates the ad and sets its unit id from resources; later
        // instances reuse it. It lives as long as the process, so it holds the application context.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context.getApplicationContext());
            interstitialAd.setAdUnitId(this.context.getString(R.string.interstitial_full_screen));
        }
        this.listener = listener;
        if (scheduler == null) {
            Log.e("TAG", "Scheduleing");
            startScheduler();
        }
    }

    /**
     * Replaces the static scheduler without stopping any earlier one; the constructor calls it
     * only while scheduler is null.
     */
    public static void startScheduler() {
        Log.e("TAG", "false...");
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate
                (
                        new Runnable() {

                            @Override
                            public void run() {
                                Log.i("hello", "world");
                                // re-allow showing an ad, posted to the UI thread
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        canShowAd = true;
                                        Log.e("TAG", "TRUe...");
                                    }
                                });
                            }
                        }
                        , 10, 30, TimeUnit.SECONDS);
    }

    /**
     * Every call installs a new listener on the shared ad, so events go to the instance that
     * called loadAd last.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequest);
        }

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                listener.onAdLoaded(requestId);

                Log.e("TAG", "Ads loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                Log.e("TAG", "Ads not lod");
                listener.onAdFailed(requestId);

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                Log.e("TAG", "Ads cloase");
                listener.onAdClosed(requestId);

            }
        });
    }

    /**
     * Records the request id and target before showing, so later close or fail events report this
     * id.
     */
    public void showAd(Class targetClass, int requestId) {
        this.requestId = requestId;
        this.targetClass = targetClass;
        if (interstitialAd.isLoaded()) {

            canShowAd = false;
            interstitialAd.show();

        } else {

            listener.onAdNotReady(requestId);
        }
    }
}
