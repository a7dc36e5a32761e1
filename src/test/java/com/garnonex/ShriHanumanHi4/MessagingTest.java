/*
 * Drives the messaging service and PustakActivity against the shared "hanuman" preferences. The
 * first test sends three messages in turn and checks that each one replaces the stored JSON, sets
 * the available flag and posts a notification under the id from its data. The second stores a
 * pending message, opens the activity and follows the dialog's link button, first with no browser
 * and then with one, and then checks that a message with another version stays pending.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.FcmCryptoTest;

/** FCM messages: stored and notified by the service, shown later as the pending message dialog. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * Preference keys that the service writes and the activity later consumes.
     */
    private static final String JSON = "fcm.data.key.values.json.str";
    private static final String AVAILABLE = "is.fcm.data.available";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("hanuman", 0);

    @Test
    public void messageWithDataIsStoredAndNotified() throws Exception {
        ShriHanumanBhaktiFirebaseMessagingService service =
                Robolectric.setupService(ShriHanumanBhaktiFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("id", "7")
                .addData("kfcmd_tv", "1").addData("kfcmd_st", "Jai").setNotification("", "Body", null).build());
        // Only the kfcmd_ entries are kept, in the order given, while the id entry goes to the
        // notification and is not stored.
        assertEquals("{\"kfcmd_tv\":\"1\",\"kfcmd_st\":\"Jai\"}", prefs.getString(JSON, null));
        assertTrue(prefs.getBoolean(AVAILABLE, false));
        // The notification id is the numeric value of the id data entry, here 7.
        Notification n = notifications.getNotification(7);
        assertEquals(app.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        // The message title is empty, so the notification title comes from the default topic
        // string.
        assertEquals(app.getString(R.string.fcm_default_topic_full), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("id", "8").addData("kfcmd_tv", "1")
                .addData("kfcmd_en", "1").addData("kfcmd_json", FcmCryptoTest.encrypt("{\"kfcmd_mv\":\"1\"}", -1))
                .setNotification("Title", "Body", null).build());
        // Encrypted data is stored as its decrypted JSON alone, without the kfcmd_tv, kfcmd_en or
        // kfcmd_json entries.
        assertEquals("{\"kfcmd_mv\":\"1\"}", prefs.getString(JSON, null));
        assertEquals("Title", notifications.getNotification(8).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A data-only message has no notification block: still stored, and notified under the default title.
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("id", "9").addData("kfcmd_tv", "1").build());
        // The stored JSON is replaced, not merged, so the earlier kfcmd_mv entry is gone.
        assertEquals("{\"kfcmd_tv\":\"1\"}", prefs.getString(JSON, null));
        assertEquals(app.getString(R.string.fcm_default_topic_full),
                notifications.getNotification(9).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void pendingVersionOneMessageShowsOnResume() {
        // Stores run counts and a pending message with version 1 and a url action before the
        // activity is built.
        prefs.edit().putInt("app.run.count", 1).putInt("pustak.run.count", 0).putBoolean(AVAILABLE, true)
                .putString(JSON, "{\"kfcmd_mv\":\"1\",\"kfcmd_a\":\"url\",\"kfcmd_st\":\"S\",\"kfcmd_sm\":\"short\","
                        + "\"kfcmd_lt\":\"L\",\"kfcmd_lm\":\"long\",\"kfcmd_url\":\"https://news.example/\"}").commit();
        Activity a = Robolectric.buildActivity(PustakActivity.class, new Intent(app, PustakActivity.class)).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the long title and message, not the short pair.
        assertEquals("L", dialog.getTitleView().getText().toString());
        assertEquals("long", dialog.getContentView().getText().toString());
        assertFalse(prefs.getBoolean(AVAILABLE, true));
        // Showing the message consumes it: the flag becomes false and the JSON is emptied, not
        // removed.
        assertEquals("", prefs.getString(JSON, null));
        // With no app for the URL, the button tells so and the app keeps running.
        shadowOf(app).checkActivities(true);
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        // checkActivities(true) makes a start that nothing can handle fail, and the activity turns
        // that failure into this toast naming the URL.
        assertEquals("Cannot find application to open https://news.example/", ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a handler for exactly this view intent lets the same button start it now.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/")), browser);
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(Uri.parse("https://news.example/"), shadowOf(a).getNextStartedActivity().getData());

        String other = "{\"kfcmd_mv\":\"2\",\"kfcmd_a\":\"ok\",\"kfcmd_st\":\"S\",\"kfcmd_sm\":\"short\"}";
        prefs.edit().putBoolean(AVAILABLE, true).putString(JSON, other).commit();
        Robolectric.buildActivity(PustakActivity.class, new Intent(app, PustakActivity.class)).setup();
        // Version 2 brings up no new dialog, so the latest dialog is still the first one, and the
        // flag and JSON stay as they were written.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(prefs.getBoolean(AVAILABLE, false));
        assertEquals(other, prefs.getString(JSON, null));
    }
}
