/*
 * Stand-in for Google Mobile Ads' interstitial, which is not served here: a request loads it at
 * once, and showing it logs that it was shown and closes it, telling the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an interstitial for the request. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("InterstitialStandIn", "interstitial shown");
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
