/*
 * Takes one zzbdd error from the Mobile Ads internals for recording.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbdd;

public interface AdErrorRecorder {
    void record(zzbdd error);
}
