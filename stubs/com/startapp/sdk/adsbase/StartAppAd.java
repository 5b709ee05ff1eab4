/*
 * Stand-in for the StartApp SDK's ads, an ad service not served here: showing an ad only logs it.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "ad shown");
    }
}
