// Stands in for an internal of the Google Mobile Ads SDK (input no media extractor recognises), which is not served.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.io.IOException;

public final class zzatd extends IOException {
    public final Uri uri;

    public zzatd(String message, Uri uri) {
        super(message);
        this.uri = uri;
    }
}
