/*
 * Stores an executor, two listener objects and the current request. It loads nothing itself; its
 * static accessors let other code read the fixed fields and replace the request.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Loads interstitial ads; its listeners are attached to each loaded ad's callback registry.
 */
public class InterstitialAdLoader {
    public final Executor executor;
    public final Object eventListener;
    public final Object registryListener;
    /**
     * The only mutable field: null until setCurrentRequest sets it, and then replaced by each
     * later call.
     */
    public Object currentRequest;

    public InterstitialAdLoader(Executor executor, Object eventListener, Object registryListener) {
        this.executor = executor;
        this.eventListener = eventListener;
        this.registryListener = registryListener;
    }

    public static void setCurrentRequest(InterstitialAdLoader loader, Object request) {
        loader.currentRequest = request;
    }

    public static Executor getExecutor(InterstitialAdLoader loader) {
        return loader.executor;
    }

    public static Object getEventListener(InterstitialAdLoader loader) {
        return loader.eventListener;
    }

    public static Object getRegistryListener(InterstitialAdLoader loader) {
        return loader.registryListener;
    }
}
