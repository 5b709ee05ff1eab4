/*
 * Stand-in for Google Mobile Ads' interstitial, which is not served here: a request loads it at
 * once, and showing it logs that it was shown and closes it, telling the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class j {

    private boolean loaded;
    private c listener;

    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void f(String adUnitId) {
    }

    /** Loads an interstitial for the request. */
    public void c(e request) {
        loaded = true;
    }

    /** Sets the listener. */
    public void d(c listener) {
        this.listener = listener;
    }

    /** Whether an interstitial has loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded interstitial. */
    public void i() {
        loaded = false;
        Log.i("InterstitialStandIn", "interstitial shown");
        if (listener != null) {
            listener.g();
        }
    }
}
