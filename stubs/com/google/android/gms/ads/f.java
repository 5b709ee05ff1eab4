/*
 * Stand-in for Google Mobile Ads' ad size, which is not served here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    /** The adaptive banner size for a width in dp. */
    public static f a(Context context, int widthDp) {
        return new f();
    }
}
