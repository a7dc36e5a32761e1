/*
 * Starts the splash activity ShriHanumanBhakti with a launch extra and checks that back, sent as
 * key events or as onBackPressed, does not finish it. After its delay it must start
 * LangSelectActivity with the launch extras in a bundle. Pausing the choreographer keeps animation
 * frames from advancing the clock, so the looper idles below pin the delay: nothing has started at
 * 900 ms and the next screen has started by 1100 ms.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void swallowsBackThenOpensLanguageScreenWithLaunchExtras() {
        ShadowChoreographer.setPaused(true); // the logo's flip must not drive the clock
        // The extras are forwarded under the FCMDataBundle extra, and the last check reads this
        // key back out of that bundle.
        Intent launch = new Intent().putExtra("kfcmd_tv", "1");
        ShriHanumanBhakti splash = Robolectric.buildActivity(ShriHanumanBhakti.class, launch).setup().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LangSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getBundleExtra("com.garnonex.ShriHanumanHi4.FCMDataBundle").getString("kfcmd_tv"));
        assertTrue(splash.isFinishing());
    }
}
