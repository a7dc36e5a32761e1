// Stand-in for Leonids' ParticleSystem (not served): keeps its settings; shows its drawable while emitting.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * In this stub the setters only store their values, and just the scale and rotation ranges are
 * used, as midpoints on one still image; Leonids animates up to maxParticles moving, fading
 * particles.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator;
    private float acceleration;
    private int accelerationAngle;
    private float minScale = 1f;
    private float maxScale = 1f;
    private float minSpeed;
    private float maxSpeed;
    private int minSpeedAngle;
    private int maxSpeedAngle;
    private int minRotation;
    private int maxRotation;
    private ImageView particle;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setFadeOut(long millisBeforeEnd, Interpolator interpolator) {
        fadeOutMillis = millisBeforeEnd;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        minSpeedAngle = minAngle;
        maxSpeedAngle = maxAngle;
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        minRotation = minAngle;
        maxRotation = maxAngle;
        return this;
    }

    /** Emits from the gravity edge of the emitter (its middle along an edge not named) for emittingTime ms. */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        emit(location[0] + edge(horizontal, Gravity.LEFT, Gravity.RIGHT, emitter.getWidth()),
                location[1] + edge(vertical, Gravity.TOP, Gravity.BOTTOM, emitter.getHeight()), particlesPerSecond);
        new Handler(Looper.getMainLooper()).postDelayed(this::stopEmitting, emittingTime);
    }

    private static int edge(int gravity, int start, int end, int size) {
        return gravity == start ? 0 : gravity == end ? size : size / 2;
    }

    /** Emits at (x, y) in window coordinates until stopEmitting. */
    public void emit(int x, int y, int particlesPerSecond) {
        if (maxParticles <= 0 || particlesPerSecond <= 0) {
            return;
        }
        if (particle == null) {
            particle = new ImageView(activity);
            particle.setImageResource(drawableRes);
            particle.setScaleX((minScale + maxScale) / 2);
            particle.setScaleY((minScale + maxScale) / 2);
            particle.setRotation((minRotation + maxRotation) / 2f);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(particle, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        updateEmitPoint(x, y);
    }

    public void updateEmitPoint(int x, int y) {
        if (particle != null) {
            Drawable drawable = particle.getDrawable();
            particle.setX(x - (drawable == null ? 0 : drawable.getIntrinsicWidth()) / 2f);
            particle.setY(y - (drawable == null ? 0 : drawable.getIntrinsicHeight()) / 2f);
        }
    }

    /**
     * Here the single image is removed at once, whereas Leonids stops new emission but keeps
     * drawing live particles until their timeToLive ends.
     */
    public void stopEmitting() {
        if (particle != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(particle);
            particle = null;
        }
    }
}
