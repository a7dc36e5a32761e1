/*
 * Checks each way out of AboutActivity in one run: Close accepts the EULA and goes on to the
 * pustak list with the language kept, Back refuses the EULA, the EULA menu item shows the asset
 * text, and the change-language item goes back to language selection. Each part opens a new
 * activity, and the shared preferences carry over between the parts.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private static final String LANG = "com.garnonex.ShriHanumanHi4.LangSelection";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE, and the assertions read the activity's stored EULA answer back from
     * this store.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("hanuman", 0);

    private AboutActivity open() {
        Intent intent = new Intent(app, AboutActivity.class).putExtra(LANG, "GjLang");
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    @Test
    public void closeAcceptsBackRefusesMenuShowsEulaAndChangesLanguage() throws Exception {
        AboutActivity about = open();
        about.findViewById(R.id.close).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(PustakActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GjLang", next.getStringExtra(LANG));
        assertTrue(prefs.getBoolean("eula.accepted", false));
        assertTrue(about.isFinishing());

        about = open();
        about.onBackPressed();
        // The default is true and Close has just stored true, so this passes only if Back actually
        // wrote false.
        assertFalse(prefs.getBoolean("eula.accepted", true));
        assertTrue(about.isFinishing());

        about = open();
        shadowOf(about).clickMenuItem(R.id.action_eula);
        // Runs the queued work so the EULA dialog is showing before the test looks it up.
        ShadowLooper.idleMainLooper();
        try (InputStream in = app.getAssets().open("eula")) {
            // The \A delimiter makes the whole asset a single token, so next returns the full
            // text, and both sides are trimmed to ignore whitespace at the ends.
            String eula = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(eula.trim(), message.getText().toString().trim());
        }
        shadowOf(about).clickMenuItem(R.id.action_about_change_lang);
        next = shadowOf(about).getNextStartedActivity();
        assertEquals(LangSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(about.isFinishing());
    }
}
