package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Pre-loads ads from the splash: it starts the Mobile Ads SDK, so that the first ad request of a
 * later screen is not slowed by it, and waits for an adapter to report ready. It tries up to
 * maxAttempts times, retryDelaySeconds apart, and tells the callback whether ads are ready.
 * Nothing blocks: the callback comes later on the main thread, after the splash may be gone, so
 * only the application context is kept.
 */
public class AdLoader {
    public final Context context;
    public final int maxAttempts;
    public final int retryDelaySeconds;
    public final Callback callback;
    public int attempts;

    public interface Callback {
        void onResult(boolean success);
    }

    public AdLoader(Activity activity, int maxAttempts, int retryDelaySeconds, Callback callback) {
        this.context = activity.getApplicationContext();
        this.maxAttempts = maxAttempts;
        this.retryDelaySeconds = retryDelaySeconds;
        this.callback = callback;
    }

    public void load() {
        attempts++;
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                boolean ready = false;
                for (AdapterStatus adapterStatus : status.getAdapterStatusMap().values()) {
                    if (adapterStatus.getInitializationState() == AdapterStatus.State.READY) {
                        ready = true;
                    }
                }
                if (ready || attempts >= maxAttempts) {
                    callback.onResult(ready);
                } else {
                    MainThread.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            load();
                        }
                    }, retryDelaySeconds * 1000L);
                }
            }
        });
    }
}
