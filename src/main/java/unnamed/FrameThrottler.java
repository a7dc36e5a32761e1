/*
 * Rate-limits frame-available callbacks from a SurfaceTexture. It posts a notification to the main
 * thread only when enough time has passed since the last notified frame, or when reset() has asked
 * for the next frame to go through.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class FrameThrottler {
    /**
     * Read from config once, at construction, and converted from milliseconds to nanoseconds so it
     * compares directly with SurfaceTexture timestamps.
     */
    public final long minIntervalNanos = TimeUnit.MILLISECONDS.toNanos(AdConfigProvider.getInstance().getValue(AdConfigKeys.frameIntervalMs).longValue());
    public long lastTimestamp;
    public boolean notifyNext = true;

    public final void reset() {
        this.notifyNext = true;
    }

    // Notifies the listener at most once per configured interval, unless a notification was requested by reset().
    public final void onFrameAvailable(SurfaceTexture surfaceTexture, FrameListener listener) {
        if (listener != null) {
            long timestamp = surfaceTexture.getTimestamp();
            // With an interval of 100 ms and a last notified frame at 1.00 s, a frame at 1.05 s is
            // skipped and one at 1.10 s is passed. Math.abs also lets a timestamp far enough
            // behind the last one pass.
            if (this.notifyNext || Math.abs(timestamp - this.lastTimestamp) >= this.minIntervalNanos) {
                this.notifyNext = false;
                this.lastTimestamp = timestamp;
                MainThread.handler.post(new FrameNotifier(this, listener));
            }
        }
    }
}
