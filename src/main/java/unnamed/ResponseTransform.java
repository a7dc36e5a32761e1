/*
 * Turns an ad response object into an AdResult and may throw zzehd.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzehd;

public interface ResponseTransform {
    AdResult extractVideoView(Object response) throws zzehd;
}
