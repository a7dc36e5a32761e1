/*
 * Holds the queue, loader settings and result adapter of one preload run, each set once in the
 * constructor.
 */
package unnamed;

public final class PreloadTask<R, AdT> {
    public final PreloadQueue queue;
    public final LoaderSettings settings;
    public final ResultAdapter<R, AdT> adapter;

    public PreloadTask(PreloadQueue queue, LoaderSettings settings, ResultAdapter<R, AdT> adapter) {
        this.queue = queue;
        this.settings = settings;
        this.adapter = adapter;
    }
}
