/*
 * Holds a mute flag and a volume level, both read and written under the object's lock. A static
 * helper computes the device's music-stream volume as a fraction of its maximum.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeState {
    public boolean muted = false;
    public float volume = 1.0f;

    public static float getDeviceVolumeRatio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service the ratio is reported as 0, the same as when the maximum is
        // zero.
        if (audioManager == null) {
            return 0.0f;
        }
        // The ratio is current over maximum, e.g. 5 of 15 gives 0.333.
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A zero maximum returns 0 instead of dividing, since 0f/0f would give NaN.
        if (streamMaxVolume == 0) {
            return 0.0f;
        }
        return ((float) streamVolume) / ((float) streamMaxVolume);
    }

    /**
     * Any value is stored as given, including negative ones; nothing is clamped here.
     */
    public final synchronized void setVolume(float volume) {
        this.volume = volume;
    }

    public final synchronized float getVolume() {
        // A negative volume counts as invalid, and full volume 1.0 is reported in its place. After
        // setVolume(-1) this returns 1.0, while after setVolume(0) it returns 0.
        if (!isVolumeValid()) {
            return 1.0f;
        }
        return this.volume;
    }

    public final synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final synchronized boolean isMuted() {
        return this.muted;
    }

    public final synchronized boolean isVolumeValid() {
        return this.volume >= 0.0f;
    }
}
