/*
 * Stand-in for Google Mobile Ads' ad size, which is not served here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** The adaptive banner size for a width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
