/*
 * Splash screen: onCreate flips the logo, starts ad loading, and after one second opens
 * LangSelectActivity and finishes itself. Any extras the splash was launched with are forwarded as
 * a single bundle under the FCMDataBundle key. Back presses are swallowed both by the empty
 * onBackPressed and by onKeyDown, so the timer's hand-off is the only way forward.
 */
package com.garnonex.ShriHanumanHi4;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AdLoader;
import unnamed.FlipAnimation;
import unnamed.KeyUtils;

public class ShriHanumanBhakti extends BaseAppCompatActivity {
    public AdLoader adLoader;

    public final void startLogoAnimation() {
        // The animation pivots on the screen centre, so the display size is read first: a 1080 by
        // 1920 display gives a pivot of 540, 960.
        Display display = getWindowManager().getDefaultDisplay();
        int width;
        int height;

        // Display.getSize exists only from API 13, so older devices use the deprecated getWidth
        // and getHeight through the wrappers below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = getDisplayWidth(display);
            height = getDisplayHeight(display);
        } else {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }

        FlipAnimation rotation = new FlipAnimation(0, -180f, width / 2f, height / 2f, 50, true);
        rotation.setDuration(2000);
        // Over 2000 ms the logo turns from 0 to -180 degrees, speeding up as it goes, and
        // fill-after holds it at the end pose. The hand-off below fires at 1000 ms, so the screen
        // leaves before the flip finishes.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());

        ImageView logoImageView = findViewById(R.id.shri_hanuman_ji);
        logoImageView.startAnimation(rotation);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public final int getDisplayHeight(@NonNull Display display) {
        return display.getHeight();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public final int getDisplayWidth(@NonNull Display display) {
        return display.getWidth();
    }

    @Override
    public void onBackPressed() {
        // Prevent back
    }

    @Override
    public int getLayoutResId() {
        return R.layout.shri_hanuman_ji;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public CharSequence getTitleText() {
        return null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUtils.logInfo("Create Splash");

        /* Obtain the Firebase Analytics instance.*/
        FirebaseAnalytics.getInstance(this);

        startLogoAnimation();

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // in onCreate, so the hand-off runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                /* Create an Intent that will start the language selection activity. */
                Intent mainIntent = new Intent(ShriHanumanBhakti.this, LangSelectActivity.class);
                Intent currentIntent = getIntent();

                if (currentIntent != null) {
                    Bundle currentExtras = currentIntent.getExtras();

                    // Extras are forwarded only when present; otherwise LangSelectActivity
                    // receives an intent with no FCM bundle.
                    if (currentExtras != null) {
                        mainIntent.putExtra("com.garnonex.ShriHanumanHi4.FCMDataBundle", currentExtras);
                    }
                }

                ShriHanumanBhakti.this.startActivity(mainIntent);
                ShriHanumanBhakti.this.finishWithTransition();
            }
        }, 1000);

        adLoader = new AdLoader(ShriHanumanBhakti.this, 2, 2, new AdLoader.Callback() {
            @Override
            public void onResult(boolean success) {
            }
        });
        // Ad loading starts alongside the one-second timer, and the empty callback ignores its
        // result.
        adLoader.load();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyUtils.isBackKey(keyCode, event)) {
            // Back key pressed

            // Prevent back
            onBackPressed();
            // Returning true consumes the back key so that super.onKeyDown never handles it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
