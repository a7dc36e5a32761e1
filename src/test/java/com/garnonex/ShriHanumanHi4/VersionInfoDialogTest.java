/*
 * Checks that LangSelectActivity shows the version-info dialog once when the stored version code
 * is older, and stores the new code so the next start shows nothing. versionDialog() builds a
 * fresh activity on each call and returns the fragment tagged "versioninfo", or null when none was
 * added.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The version-info dialog, which the (release) language screen shows. */
@RunWith(RobolectricTestRunner.class)
public class VersionInfoDialogTest {

    private static DialogFragment versionDialog() {
        LangSelectActivity activity = Robolectric.buildActivity(LangSelectActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("versioninfo");
    }

    @Test
    public void shownOnceAfterAnUpdate() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hanuman", 0);
        // 37 is below the app's code of 38, which counts as an update. Afterwards 38 is stored and
        // a second activity adds no dialog.
        prefs.edit().putInt("version.code", 37).commit();
        assertTrue(versionDialog().getDialog().isShowing());
        assertEquals(38, prefs.getInt("version.code", -1));
        assertNull(versionDialog());
    }
}
