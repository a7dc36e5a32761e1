package unnamed;

import com.google.android.gms.internal.ads.zzbdd;

/**
 * Posted after a failed interstitial load. Stand-in: the ads SDK's own follow-up work is not
 * served here, so running it does nothing.
 */
public final class ErrorNotifyRunnable implements Runnable {
    public final InterstitialLoadListener listener;
    public final zzbdd error;

    public ErrorNotifyRunnable(InterstitialLoadListener listener, zzbdd error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
