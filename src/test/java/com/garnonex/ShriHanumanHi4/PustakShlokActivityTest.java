/*
 * Exercises PustakShlokActivity across its inputs: extras for language, pustak, shlok and the
 * index marker, an ACTION_VIEW deep link, and the interstitial's stored run count and last-shown
 * date. open() keeps the ActivityController so a test can recreate the same activity, and the
 * looper is idled after setup so posted work has run. Results come from views looked up by id,
 * from the popup window and started intents through Robolectric shadows, and from the "hanuman"
 * preferences. The reader stores the last-read shlok there as ps_<pustak>_<shlok>.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The shlok reader: texts, navigation, share popup, interstitial on back, deep links. */
@RunWith(RobolectricTestRunner.class)
public class PustakShlokActivityTest {
    private static final String X = "com.garnonex.ShriHanumanHi4.";
    /**
     * Counts runs toward the next interstitial. The back test sets it to 3 to make the ad due.
     */
    private static final String RUN_COUNT = "pustakshlok.interstitial.ad.app.run.count";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the file the app reads, so values written here reach the activity under test.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("hanuman", 0);

    /**
     * clicked is put as the index marker extra. Passing null leaves that extra reading as null,
     * which means the reader was not reached from the index.
     */
    private ActivityController<PustakShlokActivity> open(String lang, int p, int s, String clicked) {
        Intent intent = new Intent(app, PustakShlokActivity.class)
                .putExtra(X + "LangSelection", lang).putExtra(X + "PustakNumber", p)
                .putExtra(X + "ShlokNumber", s).putExtra(X + "AnukramanikaClicked", clicked);
        ActivityController<PustakShlokActivity> controller =
                Robolectric.buildActivity(PustakShlokActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Reads one entry of a string-array resource, so expectations follow the resources instead of
     * copying their text.
     */
    private String item(int arrayId, int index) {
        return app.getResources().getStringArray(arrayId)[index];
    }

    private String lastRead() {
        return prefs.getString("last.read.pustakshlok.value", null);
    }

    @Test
    public void showsTheShlokAndMovesWithinThePustak() {
        // Hindi pustak 0, shlok 1 takes its title, text and note from the arrays named pustak1 at
        // index 1. Pustak numbers are zero-based, while the array names count from 1.
        PustakShlokActivity a = open("HiLang", 0, 1, null).get();
        assertEquals(item(R.array.hi_pustak_names, 0), text(a, R.id.title));
        assertEquals(item(R.array.hi_pustak1_shloks, 1), text(a, R.id.pageNumber));
        assertEquals(item(R.array.hi_pustak1_notes, 1), text(a, R.id.extra));
        assertEquals(View.VISIBLE, shown(a, R.id.extra));
        assertEquals(app.getString(R.string.full_ramayan_hi), text(a, R.id.fullRamayanButton));
        assertEquals(View.VISIBLE, shown(a, R.id.previous));
        // Two clicks starting from shlok 1: the first reaches shlok 0 and hides previous, and the
        // second, on the hidden button, must leave it at 0.
        a.findViewById(R.id.previous).performClick();
        a.findViewById(R.id.previous).performClick();
        assertEquals(item(R.array.hi_pustak1_shloks, 0), text(a, R.id.pageNumber));
        assertEquals(View.INVISIBLE, shown(a, R.id.previous));
        assertEquals(View.VISIBLE, shown(a, R.id.next));
        // Every move saves the shown shlok as the last-read value.
        assertEquals("ps_0_0", lastRead());

        // English pustak 2 has 9 shloks and no extra text; the shlok asked for is clamped to the last.
        ActivityController<PustakShlokActivity> c = open("EnLang", 1, 99, null);
        a = c.get();
        assertEquals(item(R.array.en_pustak_names, 1), text(a, R.id.title));
        // From index 8, the last of nine, next stays on 8 and is hidden. This pustak has no extra
        // text and uses the English full-Ramayan label.
        a.findViewById(R.id.next).performClick();
        assertEquals(item(R.array.en_pustak2_shloks, 8), text(a, R.id.pageNumber));
        assertEquals(View.INVISIBLE, shown(a, R.id.next));
        assertEquals(View.GONE, shown(a, R.id.extra));
        assertEquals(app.getString(R.string.full_ramayan_en), text(a, R.id.fullRamayanButton));
        a.findViewById(R.id.previous).performClick();
        assertEquals("ps_1_7", lastRead());
        // Recreation must restore the position the user moved to, 7, not the 99 that is still in
        // the intent.
        c.recreate();
        a = c.get();
        assertEquals(item(R.array.en_pustak_names, 1), text(a, R.id.title));
        assertEquals(item(R.array.en_pustak2_shloks, 7), text(a, R.id.pageNumber));
        assertEquals(View.VISIBLE, shown(a, R.id.next));

        // A language without its own tables: one shlok, nothing flagged.
        a = open("TaLang", 0, 0, null).get();
        assertEquals(View.GONE, shown(a, R.id.fullRamayanButton));
        assertEquals(View.GONE, shown(a, R.id.extra));
        assertEquals(View.INVISIBLE, shown(a, R.id.previous));
        assertEquals(View.INVISIBLE, shown(a, R.id.next));
    }

    @Test
    public void sharePopupSharesAndOpensTheSocialPages() {
        PustakShlokActivity a = open("HiLang", 2, 4, null).get();
        // Gives both social-page URLs a resolver entry so their ACTION_VIEW intents resolve.
        String[] urls = {app.getString(R.string.facebook_page_url), app.getString(R.string.twitter_page_url)};
        for (String url : urls) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        // Clicking share opens a popup window, and its items are reached as children of its
        // content view.
        a.findViewById(R.id.share).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shareText = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with a fixed character and a space and ends with a link. Choosing
        // an item also dismisses the popup.
        assertTrue(shareText, shareText.startsWith("\u0950 ") && shareText.endsWith(" on https://media.example/verse/0"));
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        // Items: share, Facebook, Twitter.
        for (int i = 1; i <= 2; i++) {
            // Each pass reopens the popup because the previous click closed it. Child i must open
            // urls[i - 1].
            a.findViewById(R.id.share).performClick();
            ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(i).performClick();
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i - 1], view.getDataString());
        }
    }

    @Test
    public void backShowsTheDueInterstitialFromTheIndexElseFinishes() {
        // A run count of 3, no stored shown date, and a reader reached from the index together
        // make the interstitial due.
        prefs.edit().putInt(RUN_COUNT, 3).commit();
        PustakShlokActivity a = open("HiLang", 0, 0, "AnukramanikaClicked").get();
        // Back does not finish at once. Idling the looper lets the shown ad complete, and then the
        // activity finishes, the count resets to 0 and the shown date is set to now.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(0, prefs.getInt(RUN_COUNT, -1));
        assertTrue(System.currentTimeMillis() - prefs.getLong("last.pustakshlok.interstitial.ad.shown.date", 0) < 60000);

        // Count due again, but the interval has not passed; then due and passed, but not from the index.
        prefs.edit().putInt(RUN_COUNT, 3).commit();
        // The date just stored is recent, so back finishes at once and the count stays 3.
        a = open("HiLang", 0, 0, "AnukramanikaClicked").get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(3, prefs.getInt(RUN_COUNT, -1));
        // A date of 0 puts the interval far in the past. Without the index marker, though, back
        // still finishes without the ad and the count stays 3.
        prefs.edit().putLong("last.pustakshlok.interstitial.ad.shown.date", 0).commit();
        a = open("HiLang", 0, 0, null).get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(3, prefs.getInt(RUN_COUNT, -1));
    }

    @Test
    public void deepLinkMovesTheReaderThere() {
        prefs.edit().putBoolean("enable.google.play.features", true).commit();
        // The data parameter carries the same compact JSON as the app links, with l for language,
        // p for pustak and s for shlok, all as strings.
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://hanuman.example/link?data={\"l\":\"EnLang\",\"p\":\"1\",\"s\":\"3\"}"));
        // The manifest must route this https link to the reader activity.
        ResolveInfo reader = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(PustakShlokActivity.class.getName(), reader.activityInfo.name);
        // The activity is built from the link intent alone, with none of the usual extras. p 1 and
        // s 3 land on index 3 of the en_pustak2 array and save ps_1_3.
        PustakShlokActivity a = Robolectric.buildActivity(PustakShlokActivity.class, view).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(item(R.array.en_pustak_names, 1), text(a, R.id.title));
        assertEquals(item(R.array.en_pustak2_shloks, 3), text(a, R.id.pageNumber));
        assertEquals("ps_1_3", lastRead());
    }
}
