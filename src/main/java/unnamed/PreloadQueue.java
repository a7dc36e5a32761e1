/*
 * Holds a single final zzfao source given at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfao;

public final class PreloadQueue {
    public final zzfao source;

    public PreloadQueue(zzfao source) {
        this.source = source;
    }
}
