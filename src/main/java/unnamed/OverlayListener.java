/*
 * Callbacks for an overlay opening, closing with a reason, and pausing, resuming, starting,
 * stopping.
 */
package unnamed;

public interface OverlayListener {
    void onOverlayOpened();

    void onOverlayClosed(int reason);

    void onOverlayResumed();

    void onOverlayPaused();

    void onOverlayStarted();

    void onOverlayStopped();
}
