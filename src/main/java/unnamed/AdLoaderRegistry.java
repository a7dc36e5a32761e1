/*
 * Keeps one preloaded loader per ad slot key. On the first request for a key it builds a queue, a
 * task and a loader together; later requests for that key get the same loader back.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfao;

import java.util.HashMap;

public final class AdLoaderRegistry {
    public final HashMap<AdSlotKey, PreloadedLoader<?, ?>> loaders = new HashMap<>();

    /**
     * Settings and adapter only take effect on the first call for a given key. Later calls return
     * the cached loader and ignore them, and the unchecked cast gives the loader back under
     * whatever type parameters the caller asks for.
     */
    public final <R extends AdResult<AdT>, AdT extends AdResponseBase> PreloadedLoader<R, AdT> getOrCreateLoader(AdSlotKey slotKey, Context context, LoaderSettings settings, ResultAdapter<R, AdT> adapter) {
        PreloadedLoader<?, ?> loader = this.loaders.get(slotKey);
        if (loader == null) {
            PreloadQueue queue = new PreloadQueue(zzfao.f(slotKey, context));
            // The same queue instance goes to both the task and the loader, so the two are built
            // around one shared queue.
            PreloadTask task = new PreloadTask<>(queue, settings, adapter);
            loader = new PreloadedLoader<>(queue, task);
            this.loaders.put(slotKey, loader);
        }
        return (PreloadedLoader<R, AdT>) loader;
    }
}
