/*
 * Calls ActivityHelper's singleton methods directly on real PustakActivity and PustakShlokActivity
 * instances and checks the preferences they leave in the "hanuman" file. Opening an activity runs
 * its own startup, which already moves some counters, so tests read the value after opening before
 * stepping the helper by hand. Cases are tables of input and expected value, run in loops with the
 * input as the assertion message. They cover run counters that restart at 1, due checks at
 * multiples of a minimum, time cooloffs that restart when the stored time lies in the future,
 * last-read parsing and FCM JSON extraction.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import com.garnonex.ShriHanumanHi4.PustakActivity;
import com.garnonex.ShriHanumanHi4.PustakShlokActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Run counters, cooloffs and due checks, last-read parsing and FCM JSON extraction, on the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {
    private static final String X = "com.garnonex.ShriHanumanHi4.";
    private static final String AD_RUNS = "pustakshlok.interstitial.ad.app.run.count";
    private static final String AD_DATE = "last.pustakshlok.interstitial.ad.shown.date";
    /**
     * Milliseconds in one day, used to build stored times relative to now.
     */
    private static final long DAY = 86400000L;
    private final ActivityHelper h = ActivityHelper.getInstance();
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hanuman", 0);

    /**
     * extra, when given, is put as both the key suffix and the value, the marker form the app
     * checks, for example AnukramanikaClicked.
     */
    private static <T extends Activity> T open(Class<T> screen, String lang, String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(X + "LangSelection", lang);
        if (extra != null) {
            intent.putExtra(X + extra, extra);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * Asserts that the stored time was written during the call just made, no earlier than before
     * and no later than now.
     */
    private void assertNow(long before, String key) {
        long stored = prefs.getLong(key, -1);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());
    }

    @Test
    public void interstitialRunCountStaysWithinOneAndTheMinimumAndIsDueAtItsMultiples() {
        PustakActivity list = open(PustakActivity.class, "HiLang", null);
        // Opening the list has already counted one run.
        assertEquals(1, prefs.getInt(AD_RUNS, -9));
        // Each further call adds one until it reaches the minimum of 3, then stays there: 1 goes
        // to 2, 2 goes to 3, and 3 stays 3.
        for (int expected : new int[] {2, 3, 3}) {
            h.updatePustakShlokInterstitialAdRunCount(list);
            assertEquals(expected, prefs.getInt(AD_RUNS, -9));
        }
        // A value above the minimum drops back to it, so 4 becomes 3. Integer.MAX_VALUE and
        // negative values restart at 1, so the count never overflows.
        int[][] restarts = {{4, 3}, {Integer.MAX_VALUE, 1}, {-4, 1}};
        for (int[] c : restarts) {
            put(AD_RUNS, c[0]);
            h.updatePustakShlokInterstitialAdRunCount(list);
            assertEquals(c[1], prefs.getInt(AD_RUNS, -9));
        }
        PustakShlokActivity reader = open(PustakShlokActivity.class, "HiLang", null);
        // Due exactly when the count is a multiple of 3, which includes 0 and 6. For 2 and -1 the
        // remainder is not 0, so they are not due.
        int[][] due = {{3, 1}, {6, 1}, {0, 1}, {2, 0}, {-1, 0}};
        for (int[] c : due) {
            put(AD_RUNS, c[0]);
            assertEquals("" + c[0], c[1] == 1, h.isPustakShlokInterstitialAdDue(reader));
        }
    }

    @Test
    public void appRunCountRestartsAtOneAndThePustakRunCountIsDueOnTheFirstAndEveryTenthCall() {
        PustakActivity list = open(PustakActivity.class, "HiLang", null);
        // Opening the list counted run 1, so the next increment returns 2. A stored
        // Integer.MAX_VALUE or a negative count restarts at 1.
        assertEquals(2, h.incrementAppRunCount(list));
        put("app.run.count", Integer.MAX_VALUE);
        assertEquals(1, h.incrementAppRunCount(list));
        put("app.run.count", -3);
        assertEquals(1, h.incrementAppRunCount(list));

        // With the count removed, each call advances it and reports due on calls 1, 11 and 21,
        // that is whenever call % 10 == 1.
        prefs.edit().remove("pustak.run.count").commit();
        for (int call = 1; call <= 21; call++) {
            assertEquals("call " + call, call % 10 == 1, h.isPustakRunCountDue(list));
        }
    }

    @Test
    public void rateCheckWithInAppReviewOffAsksOnceAtAMultipleOfTheMinimum() {
        prefs.edit().putInt("version.code", h.getVersionCode()).commit();
        PustakActivity list = open(PustakActivity.class, "HiLang", null);
        // Takes the dialog count after opening, so only dialogs raised by the calls below are
        // compared.
        int shown = ShadowDialog.getShownDialogs().size();
        Map<String, Object> remote = h.getRemoteConfigDefaults();
        // Turning in-app review off in the remote defaults sends the check down the rate-check
        // dialog path.
        remote.put(h.getInAppReviewEnabledKey(), false);
        list.remoteConfig.setDefaults(remote);
        // 15 is not a multiple of the minimum of 7, so no dialog appears. 14 is, so the dialog
        // shows once and the check is marked done. 21 is also a multiple, but the done flag stops
        // a second dialog.
        put("app.run.count", 15);
        h.showRateCheckDialogIfDue(list);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        put("app.run.count", 14);
        h.showRateCheckDialogIfDue(list);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(h.isRateCheckDone(list));
        put("app.run.count", 21);
        h.showRateCheckDialogIfDue(list);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void inAppReviewCooloffIsSeededWhenUnsetAndRestartsWhenTheClockMovedBack() {
        PustakActivity list = open(PustakActivity.class, "HiLang", null);
        String shownKey = "l.g.i.a.r.d.c.d.i.m.l";
        // Run 8 with no stored shown time: the call stores now as the shown time and returns
        // false, so the cooloff starts from this moment.
        put("app.run.count", 8);
        prefs.edit().remove(shownKey).commit();
        long before = System.currentTimeMillis();
        assertFalse(h.canShowInAppReview(list));
        assertNow(before, shownKey);

        // A stored time one day ahead of now is handled as a clock that moved back. The call
        // returns false and restarts the cooloff from now.
        prefs.edit().putLong(shownKey, before + DAY).commit();
        assertFalse(h.canShowInAppReview(list));
        assertNow(before, shownKey);
    }

    @Test
    public void lastReadValueOpensItsPustakAndShlokAndAnyOtherValueTheFirst() {
        PustakActivity list = open(PustakActivity.class, "EnLang", null);
        // The ps prefix is matched without regard to case: PS_1_50 opens pustak 1, and shlok 50 is
        // clamped to 8, the last of English pustak 2. The other values open pustak 0, shlok 0.
        String[][] cases = {{"PS_1_50", "1", "8"}, {"xx_1_5", "0", "0"}, {"", "0", "0"}};
        for (String[] c : cases) {
            h.saveLastReadPustakShlok(list, c[0]);
            h.openLastReadPustakShlok(list, list.coordinatorLayout);
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(PustakShlokActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(c[0], Integer.parseInt(c[1]), started.getIntExtra(X + "PustakNumber", -1));
            assertEquals(c[0], Integer.parseInt(c[2]), started.getIntExtra(X + "ShlokNumber", -1));
        }
    }

    @Test
    public void fcmJsonBecomesAMapOfStringsAndBadJsonAnEmptyOne() {
        // Each JSON value becomes its string form, so the number 1 gives "1" and false gives
        // "false". Truncated JSON gives an empty map, while empty or null input gives null.
        Map<String, String> map = h.extractFcmDataKeyValues("{\"kfcmd_mv\":1,\"kfcmd_a\":\"url\",\"kfcmd_idc\":false}");
        assertEquals(3, map.size());
        assertEquals("1", map.get("kfcmd_mv"));
        assertEquals("url", map.get("kfcmd_a"));
        assertEquals("false", map.get("kfcmd_idc"));
        assertTrue(h.extractFcmDataKeyValues("{\"kfcmd_mv\":").isEmpty());
        assertNull(h.extractFcmDataKeyValues(""));
        assertNull(h.extractFcmDataKeyValues(null));
    }

    @Test
    public void readerBackAfterTheClockMovedBackRestartsTheIntervalAndFinishesWithoutTheAd() {
        put(AD_RUNS, 3);
        PustakShlokActivity reader = open(PustakShlokActivity.class, "HiLang", "AnukramanikaClicked");
        // The ad is already loaded when the reader starts, so only the date check can stop it.
        assertNotNull(reader.interstitialAd);
        long before = System.currentTimeMillis();
        // The stored date is two days ahead of now. Back treats this as a clock change: it
        // finishes without the ad, rewrites the date to now and leaves the count at 3.
        prefs.edit().putLong(AD_DATE, before + 2 * DAY).commit();
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertNow(before, AD_DATE);
        assertEquals(3, prefs.getInt(AD_RUNS, -9));
    }

    @Test
    public void readerLoadsTheAdTenMinutesEarlyButShowsItOnlyAfterTheFullInterval() {
        put(AD_RUNS, 3);
        // The ad was last shown five minutes short of one day ago, inside the ten-minute
        // early-load window, so the ad loads. Back still finishes without showing it and leaves
        // the date unchanged.
        long shown = System.currentTimeMillis() - DAY + 300000L;
        prefs.edit().putLong(AD_DATE, shown).commit();
        PustakShlokActivity reader = open(PustakShlokActivity.class, "HiLang", "AnukramanikaClicked");
        assertNotNull(reader.interstitialAd);
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(shown, prefs.getLong(AD_DATE, -1));
    }
}
