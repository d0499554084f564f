/*
 * Callbacks an interstitial ad wrapper reports, each tagged with caller's request id.
 */
package com.IxroRa.app.navigation;

public interface InterstitialListener {

    void onAdLoaded(int requestId);

    void onAdFailed(int requestId);

    void onAdNotReady(int requestId);

    void onAdClosed(int requestId);
}
