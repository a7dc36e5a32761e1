/*
 * Pairs a preload queue with the task built for it, both fixed at construction.
 */
package unnamed;

public final class PreloadedLoader<R, AdT> {
    public final PreloadQueue queue;
    public final PreloadTask<R, AdT> task;

    public PreloadedLoader(PreloadQueue queue, PreloadTask<R, AdT> task) {
        this.queue = queue;
        this.task = task;
    }
}
