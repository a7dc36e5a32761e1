/*
 * Single no-argument callback for ad lifecycle events, carrying no event detail.
 */
package unnamed;

public interface AdLifecycleListener {
    void onLifecycleEvent();
}
