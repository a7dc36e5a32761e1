/*
 * Exercises LangSelectActivity under Robolectric: the language buttons and Back, the three
 * app-link buttons, the welcome line, how consent results are stored, when the banner appears, and
 * how FCM data in the launch extras is stored. Every test opens its activities through open, which
 * can add an FCM bundle and idles the main looper. The tests then inspect the shared "hanuman"
 * preferences, which persist between opens within a test.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.FcmCryptoTest;

@RunWith(RobolectricTestRunner.class)
public class LangSelectActivityTest {
    /**
     * Prefix of the intent extra names that the activity reads and writes.
     */
    private static final String P = "com.garnonex.ShriHanumanHi4.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("hanuman", 0);

    private LangSelectActivity open(Bundle fcmData) {
        Intent intent = new Intent(app, LangSelectActivity.class);
        if (fcmData != null) {
            intent.putExtra(P + "FCMDataBundle", fcmData);
        }
        LangSelectActivity activity = Robolectric.buildActivity(LangSelectActivity.class, intent).setup().get();
        // Lets posted work finish, so the preferences the consent test reads are already written
        // when open returns.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Intent click(LangSelectActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void languageButtonOpensAboutUntilEulaAcceptedAndBackToastsAndFinishes() {
        LangSelectActivity activity = open(null);
        Intent next = click(activity, R.id.btn_gujLang);
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GjLang", next.getStringExtra(P + "LangSelection"));
        assertTrue(activity.isFinishing());

        // commit writes synchronously, so the next activity already sees the EULA as accepted and
        // skips About.
        prefs.edit().putBoolean("eula.accepted", true).commit();
        activity = open(null);
        next = click(activity, R.id.btn_gujLang);
        assertEquals(PustakActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GjLang", next.getStringExtra(P + "LangSelection"));

        activity = open(null);
        activity.onBackPressed();
        assertEquals(app.getString(R.string.info_toast_text), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLinksViewPrefixJsonSuffix() {
        LangSelectActivity activity = open(null);
        String suffix = app.getString(R.string.app_link_suffix);
        int[][] links = {{R.id.btn_RamPrasad, R.string.ram_link_prefix}, {R.id.btn_VyasGita, R.string.gita_link_prefix},
                {R.id.btn_ShivJyoti, R.string.shiv_link_prefix}};
        // These are exact strings, key order included, because the whole data string is compared,
        // so any change in how the JSON is built breaks the test.
        String[] json = {"{\"l\":\"HiLang\",\"p\":\"4\",\"s\":\"0\",\"an\":\"0\"}", "{\"l\":\"HiLang\",\"a\":\"0\",\"s\":\"0\"}",
                "{\"l\":\"HiLang\",\"p\":\"0\",\"s\":\"0\",\"an\":\"0\"}"};
        for (int i = 0; i < 3; i++) {
            Intent view = click(activity, links[i][0]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(app.getString(links[i][1]) + json[i] + suffix, view.getDataString());
        }
    }

    @Test
    public void welcomeTextCarriesDevanagariVersion() {
        LangSelectActivity activity = open(null);
        StringBuilder version = new StringBuilder();
        for (char c : activity.stringProvider.getVersionName().toCharArray()) {
            // Shifts each ASCII digit into the Devanagari digit block, so '2' (offset 2 from '0')
            // becomes U+0968, while dots and other characters stay as they are; "1.2" is expected
            // as U+0967, '.', U+0968.
            version.append(Character.isDigit(c) ? (char) ('\u0966' + c - '0') : c);
        }
        String mark = app.getString(R.string.welcome_mark);
        assertEquals(mark + " " + app.getString(R.string.welcome_text) + " v" + version + " " + mark,
                ((TextView) activity.findViewById(R.id.welcome)).getText().toString());
    }

    @Test
    public void consentResultStoresEeaFlagAndNpaMode() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(app);
        consent.setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        assertConsent(true, 1);
        consent.setConsentStatus(ConsentInformation.ConsentStatus.UNKNOWN);
        assertConsent(false, 0);
        consent.setUpdateError(new FormError(1, "offline"));
        // The status is still UNKNOWN here, so the update error alone must bring back true and 1.
        assertConsent(true, 1);
    }

    private void assertConsent(boolean eea, int npa) {
        open(null);
        // The defaults are the opposite flag and -1, so each check passes only if open wrote the
        // value over what the previous call left.
        assertEquals(eea, prefs.getBoolean("i.r.l.i.e.o.u", !eea));
        assertEquals(npa, prefs.getInt("s.n.p.v", -1));
    }

    @Test
    public void bannerLoadsOnlyAfterAnimationAndEnoughTouches() {
        ShadowChoreographer.setPaused(true); // frames (and the welcome animation) run only as the test moves the clock
        // The run count is stored before open, so the activity starts with it.
        prefs.edit().putInt("lang.run.count", 3).commit();
        LangSelectActivity activity = open(null);
        frames(5); // first layouts: the banner is set up
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.lang_banner_ad)).getChildCount());
        // A touch made while the welcome animation is still running is not enough to show the
        // banner.
        touch(activity);
        assertFalse(bannerShown(activity));
        frames(1500); // the welcome animation ends
        assertTrue(bannerShown(activity));

        // Here the order is reversed: the animation ends first and the banner waits for a touch,
        // so both are needed, in either order.
        activity = open(null);
        frames(1500);
        assertFalse(bannerShown(activity));
        touch(activity);
        assertTrue(bannerShown(activity));
    }

    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each step moves the main looper clock by 20 ms, so frames(1500) covers 30 seconds
            // and frames(5) covers 100 ms.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static void touch(LangSelectActivity activity) {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // one frame lets the looper past the layout barrier
    }

    private static boolean bannerShown(LangSelectActivity activity) {
        // The banner counts as shown once the al view is GONE, and INVISIBLE would not count.
        return activity.findViewById(R.id.al).getVisibility() == View.GONE;
    }

    @Test
    public void backgroundFcmDataInLaunchExtrasIsStored() throws Exception {
        Bundle data = new Bundle();
        data.putString("kfcmd_t", "Jai");
        open(data);
        // A bundle with only kfcmd_t and no kfcmd_tv stores nothing: neither the JSON nor the
        // available flag.
        assertFalse(prefs.contains("fcm.data.key.values.json.str"));
        assertFalse(prefs.contains("is.fcm.data.available"));

        // The same bundle is used again, now with kfcmd_tv added, and this time both values are
        // stored.
        data.putString("kfcmd_tv", "1");
        open(data);
        JSONObject json = new JSONObject(prefs.getString("fcm.data.key.values.json.str", ""));
        assertEquals("Jai", json.getString("kfcmd_t"));
        assertEquals("1", json.getString("kfcmd_tv"));
        assertTrue(prefs.getBoolean("is.fcm.data.available", false));

        String plain = "{\"kfcmd_t\":\"Ram\"}";
        Bundle encrypted = new Bundle();
        encrypted.putString("kfcmd_tv", "1");
        encrypted.putString("kfcmd_en", "1");
        // The stored string must equal the plain JSON exactly, so the encrypted payload is
        // decrypted and not kept as it came.
        encrypted.putString("kfcmd_json", FcmCryptoTest.encrypt(plain, -1));
        open(encrypted);
        assertEquals(plain, prefs.getString("fcm.data.key.values.json.str", ""));
    }

}
