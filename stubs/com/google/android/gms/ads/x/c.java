/*
 * Stand-in for Google Mobile Ads' start-up listener, which is not served here.
 */
package com.google.android.gms.ads.x;

public interface c {

    void a(b initializationStatus);
}
