/*
 * Stands in for AdMob's AdListener (play-services-ads), which no reachable repository serves.
 * A plain stand-in: every callback does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
