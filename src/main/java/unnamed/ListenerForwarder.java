/*
 * Acts as one object for five listener kinds and forwards each callback to the delegate currently
 * set for its kind. Every callback and setListeners synchronize on the forwarder, so delegates are
 * swapped and called under one lock. A kind whose delegate is null turns its callbacks into
 * no-ops.
 */
package unnamed;

import android.os.Bundle;

public final class ListenerForwarder implements AdClickListener, AdMetadataListener, OverlayListener, AppEventListener, AdLifecycleListener {
    /**
     * Each of these delegate fields may be null; the matching callbacks then do nothing.
     */
    public AdClickListener clickListener;
    public AdMetadataListener metadataListener;
    public OverlayListener overlayListener;
    public AppEventListener appEventListener;
    public AdLifecycleListener lifecycleListener;

    /**
     * Static form of setListeners. It replaces all five delegates of the given forwarder at once,
     * nulls included.
     */
    public static void bind(ListenerForwarder forwarder, AdClickListener clickListener, AdMetadataListener metadataListener,
            OverlayListener overlayListener, AppEventListener appEventListener, AdLifecycleListener lifecycleListener) {
        forwarder.setListeners(clickListener, metadataListener, overlayListener, appEventListener, lifecycleListener);
    }

    @Override
    public final synchronized void onAdClicked() {
        // The delegate runs while the forwarder's lock is held. A slow delegate therefore delays
        // setListeners and every other callback on this forwarder until it returns.
        AdClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final synchronized void onOverlayOpened() {
        OverlayListener listener = this.overlayListener;
        if (listener != null) {
            listener.onOverlayOpened();
        }
    }

    @Override
    public final synchronized void onOverlayClosed(int reason) {
        // The close reason is passed to the delegate unchanged.
        OverlayListener listener = this.overlayListener;
        if (listener != null) {
            listener.onOverlayClosed(reason);
        }
    }

    @Override
    public final synchronized void onOverlayResumed() {
        OverlayListener listener = this.overlayListener;
        if (listener != null) {
            listener.onOverlayResumed();
        }
    }

    @Override
    public final synchronized void onLifecycleEvent() {
        AdLifecycleListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onLifecycleEvent();
        }
    }

    /**
     * Replaces all five delegates in one locked step, so no callback runs between the assignments
     * with part of the old set and part of the new one. Passing null for a kind silences its
     * callbacks.
     */
    public final synchronized void setListeners(AdClickListener clickListener, AdMetadataListener metadataListener,
            OverlayListener overlayListener, AppEventListener appEventListener, AdLifecycleListener lifecycleListener) {
        this.clickListener = clickListener;
        this.metadataListener = metadataListener;
        this.overlayListener = overlayListener;
        this.appEventListener = appEventListener;
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public final synchronized void onOverlayPaused() {
        OverlayListener listener = this.overlayListener;
        if (listener != null) {
            listener.onOverlayPaused();
        }
    }

    @Override
    public final synchronized void onOverlayStarted() {
        OverlayListener listener = this.overlayListener;
        if (listener != null) {
            listener.onOverlayStarted();
        }
    }

    @Override
    public final synchronized void onOverlayStopped() {
        OverlayListener listener = this.overlayListener;
        if (listener != null) {
            listener.onOverlayStopped();
        }
    }

    @Override
    public final synchronized void onMetadataEvent(String name, Bundle metadata) {
        // Name and metadata bundle are handed on exactly as received, with no null check on either
        // argument.
        AdMetadataListener listener = this.metadataListener;
        if (listener != null) {
            listener.onMetadataEvent(name, metadata);
        }
    }

    @Override
    public final synchronized void onAppEvent(String name, String data) {
        // Name and data strings are passed through unchanged to the app event delegate.
        AppEventListener listener = this.appEventListener;
        if (listener != null) {
            listener.onAppEvent(name, data);
        }
    }
}
