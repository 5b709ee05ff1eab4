/*
 * Stand-in for Google Mobile Ads' banner view, which is not served here: an empty view that takes
 * a size, a unit id and a request, and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad for the request; the stand-in has none to load. */
    public void loadAd(AdRequest request) {
    }
}
