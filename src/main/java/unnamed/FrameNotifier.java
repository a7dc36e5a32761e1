package unnamed;

/**
 * Tells the listener, on the thread that runs it, that a frame has come.
 */
public final class FrameNotifier implements Runnable {
    public final FrameThrottler throttler;
    public final FrameListener listener;

    public FrameNotifier(FrameThrottler throttler, FrameListener listener) {
        this.throttler = throttler;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onFrameAvailable();
    }
}
