package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeState {
    public boolean muted = false;
    public float volume = 1.0f;

    public static float getDeviceVolumeRatio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // Returns 0 when there is no audio service or the maximum is 0, so there is never a
        // division by zero.
        if (audioManager == null) {
            return 0.0f;
        }
        // Stream 3 is AudioManager.STREAM_MUSIC. The ratio is current over maximum, e.g. 5 of 15
        // gives 0.333.
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        int streamVolume = audioManager.getStreamVolume(3);
        if (streamMaxVolume == 0) {
            return 0.0f;
        }
        return ((float) streamVolume) / ((float) streamMaxVolume);
    }

    public final synchronized void setVolume(float f) {
        this.volume = f;
    }

    public final synchronized float getVolume() {
        // A negative volume counts as unset and reads as full volume, 1.0.
        if (!isVolumeValid()) {
            return 1.0f;
        }
        return this.volume;
    }

    public final synchronized void setMuted(boolean z) {
        this.muted = z;
    }

    public final synchronized boolean isMuted() {
        return this.muted;
    }

    public final synchronized boolean isVolumeValid() {
        return this.volume >= 0.0f;
    }
}
