// Stands in for an internal of the Google Mobile Ads SDK (a failed ad-response step with an error code), which is not served.
package com.google.android.gms.internal.ads;

public final class zzehd extends Exception {
    public final int code;

    public zzehd(int code, String message) {
        super(message);
        this.code = code;
    }
}
