// Stands in for an internal of the Google Mobile Ads SDK (an ad error with its code), which is not served.
package com.google.android.gms.internal.ads;

public final class zzbdd {
    public final int n;

    public zzbdd(int n) {
        this.n = n;
    }
}
