/*
 * Stand-in for Google Mobile Ads' start-up status, which is not served here.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
