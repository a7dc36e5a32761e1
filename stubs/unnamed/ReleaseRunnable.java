package unnamed;

/**
 * Posted after a successful interstitial load. Stand-in: the ads SDK's own follow-up work is not
 * served here, so running it does nothing.
 */
public final class ReleaseRunnable implements Runnable {
    public final InterstitialLoadListener listener;

    public ReleaseRunnable(InterstitialLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
