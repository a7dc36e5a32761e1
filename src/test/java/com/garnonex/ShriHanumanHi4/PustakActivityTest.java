/*
 * Drives PustakActivity under Robolectric and checks what each of its entry points starts: list
 * rows, the last-read FAB, every options-menu item, and the review counting done at start. The
 * helpers share one pattern: perform a click or menu action, drain the main looper, then read the
 * next started intent from the activity's shadow. State carries between steps only through the
 * "hanuman" SharedPreferences file and Robolectric's queue of started activities, so assertions
 * depend on the order the actions happen. Opening a PustakShlokActivity reader is what logs an
 * in-app review event, and the last test counts those events.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** The pustak list, its FAB and menu, and the review/rate checks it counts for. */
@RunWith(RobolectricTestRunner.class)
public class PustakActivityTest {
    /**
     * The app puts this prefix before every intent-extra key, so each extra read or written here
     * is P plus a short name such as "LangSelection".
     */
    private static final String P = "com.garnonex.ShriHanumanHi4.";

    /**
     * The app keeps its run counts, last-read value and review time in this preferences file.
     * Tests write it to set up a case and read it to check results.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hanuman", 0);
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards runs work posted during those callbacks, so views and counters have settled
     * before anything is asserted.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Each call builds a fresh PustakActivity, so each call also counts as a new run for the run
     * counter and the header rotation.
     */
    private static PustakActivity pustak(String lang) {
        return open(PustakActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PustakActivity.class).putExtra(P + "LangSelection", lang));
    }

    /**
     * Clicks the row already bound at position and returns what that click started, or null if
     * nothing started. findViewHolderForAdapterPosition returns null for a row that is not laid
     * out, so only rows visible after setup can be tapped.
     */
    private static Intent tap(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the intent opens the Hindi reader at the given pustak and shlok. The -1 defaults
     * make a missing extra fail instead of passing as 0.
     */
    private static void assertReader(Intent intent, int pustak, int shlok) {
        assertEquals(PustakShlokActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pustak, intent.getIntExtra(P + "PustakNumber", -1));
        assertEquals(shlok, intent.getIntExtra(P + "ShlokNumber", -1));
        assertEquals("HiLang", intent.getStringExtra(P + "LangSelection"));
    }

    /**
     * getCreatedFromResId gives the resource id the shadow drawable was loaded from, so it can be
     * compared with drawable ids.
     */
    private static int headerImage(PustakActivity activity) {
        ImageView header = activity.findViewById(R.id.header);
        return shadowOf(header.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsOpenIndexOrOnlyShlokAndHeaderCycles() {
        PustakActivity activity = pustak("HiLang");
        String[] names = activity.getResources().getStringArray(R.array.hi_pustak_names);
        // There is one row per entry of the Hindi names array, and row 0 shows the first name.
        assertEquals(names.length, activity.adapter.getItemCount());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(names[0], ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        // Row 0 goes to the index screen with its pustak number. Row 3, whose pustak has a single
        // shlok, skips the index and opens the reader at shlok 0.
        Intent index = tap(activity, 0);
        assertEquals(PustakAnukramanikaActivity.class.getName(), index.getComponent().getClassName());
        assertEquals(0, index.getIntExtra(P + "PustakNumber", -1));
        assertEquals("HiLang", index.getStringExtra(P + "LangSelection"));
        assertReader(tap(activity, 3), 3, 0); // pustak 3 holds one shlok

        // The header steps through three images, one step per new activity. This test's first
        // activity shows image 1, and the next three show 2, then 3, then 1 again.
        assertEquals(R.drawable.pustak_header_1, headerImage(activity));
        assertEquals(R.drawable.pustak_header_2, headerImage(pustak("HiLang")));
        assertEquals(R.drawable.pustak_header_3, headerImage(pustak("HiLang")));
        assertEquals(R.drawable.pustak_header_1, headerImage(pustak("HiLang")));
    }

    @Test
    public void lastReadFabOpensSavedShlokOrFirstAfterSnackbar() {
        PustakActivity activity = pustak("HiLang");
        // No last-read shlok has been saved in this fresh test, so the FAB shows the start-reading
        // snackbar and starts nothing right away.
        activity.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.start_reading_text), snackbar.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Six seconds of clock is enough for the snackbar to time out by itself in this test.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertReader(shadowOf(activity).getNextStartedActivity(), 0, 0); // opened on the snackbar's dismissal

        // With the saved flag set and a value in the form ps_<pustak>_<shlok>, the FAB opens that
        // shlok at once: "ps_11_7" gives pustak 11, shlok 7. The intent also carries a marker
        // extra whose value equals its key name.
        prefs().edit().putBoolean("is.last.read.pustakshlok.saved", true)
                .putString("last.read.pustakshlok.value", "ps_11_7").commit();
        activity.findViewById(R.id.fab).performClick();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertReader(saved, 11, 7);
        assertEquals("LastReadPustakShlokFABClicked", saved.getStringExtra(P + "LastReadPustakShlokFABClicked"));
    }

    /**
     * Selects the item through the shadow and runs what it posted. It returns the next started
     * intent, or null when the item only shows a dialog.
     */
    private static Intent menu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * For items that open a URL, asserts an ACTION_VIEW intent and returns its data string for
     * comparison.
     */
    private static String view(Activity activity, int item) {
        Intent intent = menu(activity, item);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * The share item wraps an ACTION_SEND in a chooser titled with the sendto string. This unwraps
     * it and returns the text being shared.
     */
    private static String shareText(Activity activity) {
        Intent chooser = menu(activity, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.sendto), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Items that open a dialog start no activity. Their dialog fragment is then looked up by tag
     * and must be showing.
     */
    private static boolean dialogShown(PustakActivity activity, int item, String tag) {
        assertNull(menu(activity, item));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().isShowing();
    }

    @Test
    public void menuItemsReachTheirResults() throws Exception {
        // Registers an activity with an https ACTION_VIEW filter in the shadow package manager, so
        // the view intents from the link items have a handler to resolve to.
        ComponentName browser = new ComponentName("browser.example", "browser.example.Browser");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);

        PustakActivity activity = pustak("HiLang");
        String suffix = activity.getString(R.string.app_link_suffix);
        // Each app link is built as a prefix string, then compact JSON of language and position
        // keys, then a shared suffix. The Ramayan link points at pustak 4 and adds an "an" key set
        // to 0.
        assertEquals(activity.getString(R.string.gita_link_prefix) + "{\"l\":\"HiLang\",\"a\":\"0\",\"s\":\"0\"}" + suffix,
                view(activity, R.id.action_sbg_url));
        assertEquals(activity.getString(R.string.shiv_link_prefix) + "{\"l\":\"HiLang\",\"p\":\"0\",\"s\":\"0\"}" + suffix,
                view(activity, R.id.action_shiv_url));
        assertEquals(activity.getString(R.string.ram_link_prefix)
                + "{\"l\":\"HiLang\",\"p\":\"4\",\"s\":\"0\",\"an\":\"0\"}" + suffix, view(activity, R.id.action_rgb_url));
        assertEquals(activity.getString(R.string.partner_site_url), view(activity, R.id.action_partner_site_url));
        assertEquals(activity.getString(R.string.website_url), view(activity, R.id.action_website));
        assertEquals(activity.getString(R.string.facebook_page_url), view(activity, R.id.action_facebook));
        assertEquals(activity.getString(R.string.twitter_page_url), view(activity, R.id.action_twitter));

        // The Hindi share text starts with a fixed Devanagari phrase and ends with a link. An
        // English activity sends a fixed English sentence with the same trailing link.
        String hindi = shareText(activity);
        assertTrue(hindi, hindi.startsWith("\u0936\u094d\u0930\u0940 \u0939\u0928\u0941\u092e\u093e\u0928 "));
        assertTrue(hindi, hindi.endsWith(" https://media.example/verse/0"));
        assertEquals("Read Hanuman Chalisa and Sunderkand for free on https://media.example/verse/0",
                shareText(pustak("EnLang")));

        // Feedback is sent as a mailto to the feedback address with a query string. Decoding the
        // URI shows that the text ends with the language name, Hindi here.
        Intent mail = menu(activity, R.id.action_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String mailto = Uri.decode(mail.getDataString());
        assertTrue(mailto, mailto.startsWith("mailto:" + activity.getString(R.string.feedback_email_address) + "?"));
        assertTrue(mailto, mailto.endsWith(" Hindi"));

        // About and QR code open dialog fragments tagged "aboutdialog" and "qrcodedialog".
        assertTrue(dialogShown(activity, R.id.action_about, "aboutdialog"));
        assertTrue(dialogShown(activity, R.id.action_qr_code, "qrcodedialog"));

        // Changing language starts LangSelectActivity and finishes this list.
        assertEquals(LangSelectActivity.class.getName(),
                menu(activity, R.id.action_change_lang).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts the logged analytics events named google_in_app_review. Each reader opening that
     * decides to show a review adds one.
     */
    private static int reviews(Activity activity) {
        int count = 0;
        for (android.util.Pair<String, ?> event : FirebaseAnalytics.getInstance(activity).getLoggedEvents()) {
            count += "google_in_app_review".equals(event.first) ? 1 : 0;
        }
        return count;
    }

    /**
     * The last time the in-app review was shown, in epoch milliseconds, or -1 if no time was
     * recorded.
     */
    private static long shownTime() {
        return prefs().getLong("l.g.i.a.r.d.c.d.i.m.l", -1);
    }

    @Test
    public void reviewDueOnRunCountAndShownTimeStartsCooloff() {
        // Seeding 6 makes the next PustakActivity start run number 7.
        prefs().edit().putInt("app.run.count", 6).commit();
        PustakActivity activity = pustak("HiLang"); // run 7: a multiple of both remote minimums (7)
        assertEquals(7, prefs().getInt("app.run.count", -1));
        assertNull("in-app review is on, so no rate-check dialog", ShadowDialog.getLatestDialog());
        assertFalse(prefs().getBoolean("rate.check.done", false));
        // Taps the single-shlok row to get a reader intent, which every later reader opening in
        // this test reuses.
        Intent onlyShlok = tap(activity, 3);

        // The review decision happens when the reader opens. It logs one review event and stores
        // the current time as the shown time.
        long before = System.currentTimeMillis();
        PustakShlokActivity reader = open(PustakShlokActivity.class, onlyShlok);
        assertEquals(1, reviews(reader));
        assertTrue(shownTime() >= before && shownTime() <= System.currentTimeMillis());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the delayed launch of the review flow

        pustak("HiLang"); // run 8: not due, and the cooloff has just started
        // A reader opened on this run logs no new event.
        assertEquals(1, reviews(open(PustakShlokActivity.class, onlyShlok)));

        // Moving the shown time back 31 days, past the cooloff, makes the next reader log a second
        // event and store a fresh time, even though no new list run happened.
        prefs().edit().putLong("l.g.i.a.r.d.c.d.i.m.l", System.currentTimeMillis() - 31L * 86400000L).commit();
        before = System.currentTimeMillis();
        assertEquals(2, reviews(open(PustakShlokActivity.class, onlyShlok))); // cooloff (30 days) over
        assertTrue(shownTime() >= before);
    }
}
