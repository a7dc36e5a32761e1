/*
 * Converts a Throwable into the Mobile Ads SDK's zzbdd error object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbdd;

public interface AdErrorFactory {
    zzbdd toAdError(Throwable throwable);
}
