/*
 * Stand-in for Google Mobile Ads' ad request and its builder, which are not served here.
 */
package com.google.android.gms.ads;

public class e {

    public static class a {

        /** Builds the request. */
        public e d() {
            return new e();
        }
    }
}
