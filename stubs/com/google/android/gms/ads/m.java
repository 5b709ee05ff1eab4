/*
 * Stand-in for Google Mobile Ads' start-up entry point, which is not served here.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.x.b;
import com.google.android.gms.ads.x.c;

public class m {

    /** Starts the ads library and reports its status to the listener. */
    public static void a(Context context, c listener) {
        listener.a(new b());
    }
}
