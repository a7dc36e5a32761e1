// Stands in for an internal of the Google Mobile Ads SDK (the source of preloaded ads for one slot), which is not served.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzfao {
    public final Object slotKey;
    public final Context context;

    public zzfao(Object slotKey, Context context) {
        this.slotKey = slotKey;
        this.context = context;
    }

    public static zzfao f(Object slotKey, Context context) {
        return new zzfao(slotKey, context);
    }
}
