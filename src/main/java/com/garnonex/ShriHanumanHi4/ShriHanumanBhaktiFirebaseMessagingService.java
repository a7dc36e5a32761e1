/*
 * Turns each incoming FCM message into a posted notification and, when data is present, stores the
 * app's kfcmd_ payload. onMessageReceived fills the appUtils and stringProvider fields first, and
 * the conversion and notification methods rely on that having happened. It takes the title, body
 * and image from the notification block and the id from the data. It then passes the data to
 * handleForegroundData, which calls convertFcmForeground to pick the plain JSON copy or the
 * decrypting path, and finally calls sendNotification. onNewToken only logs the token and passes
 * it on.
 */
package com.garnonex.ShriHanumanHi4;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.LanguageStrings;

public class ShriHanumanBhaktiFirebaseMessagingService extends FirebaseMessagingService {
    @Nullable
    public ActivityHelper appUtils;

    @Nullable
    public LanguageStrings stringProvider;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        appUtils = ActivityHelper.getSharedInstance();
        stringProvider = LanguageStrings.getInstance();
        String from = remoteMessage.getFrom();
        // A data-only message carries no notification block: its title falls back below.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification == null ? null : notification.getTitle();
        String messageBody = notification == null ? null : notification.getBody();
        // The notification id defaults to getDefaultNotificationId(), and a data "id" replaces it. Messages
        // sharing an id such as "7" replace one another's notification.
        int notificationId = appUtils.getDefaultNotificationId();
        Uri imageUri = notification == null ? null : notification.getImageUrl();

        if (remoteMessage.getData().size() > 0) {
            Object dataId = remoteMessage.getData().get("id");

            if (dataId != null) {
                // The id must be a decimal integer string: a non-numeric value makes
                // Integer.valueOf throw NumberFormatException, which is not caught here.
                notificationId = Integer.valueOf(dataId.toString());
            }

            appUtils.logDebug("ShriHanumanBhaktiFirebaseMessagingService::onMessageReceived Data: " + remoteMessage.getData());
            // Data handling runs before sendNotification, so the payload reaches appUtils before
            // the notification appears.
            handleForegroundData(remoteMessage.getData());
        }

        // A null title and an empty title both fall back to the fcm_default_topic_full string, so
        // sendNotification always gets a non-null title.
        if (title == null || ((title != null) && (title.length() < 1))) {
            title = getResources().getString(R.string.fcm_default_topic_full);
        }

        appUtils.logDebug("ShriHanumanBhaktiFirebaseMessagingService::onMessageReceived From = " + from);
        appUtils.logDebug("ShriHanumanBhaktiFirebaseMessagingService::onMessageReceived Title = " + title);
        appUtils.logDebug("ShriHanumanBhaktiFirebaseMessagingService::onMessageReceived Body = " + messageBody);
        appUtils.logDebug("ShriHanumanBhaktiFirebaseMessagingService::onMessageReceived Id = " + notificationId);

        sendNotification(from, title, messageBody, notificationId, imageUri);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        ActivityHelper.getSharedInstance().logDebug("ShrimadBhagavadGitaFirebaseMessagingService::onNewToken New or refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    /**
     * Joins the values of every key containing kfcmd_json, in the order the map's key set yields
     * them, then decrypts the joined text with the keys from stringProvider. A value such as
     * "abc", including its quotes, is trimmed to abc before joining. Returns null when no such key
     * has a non-null value.
     */
    @Nullable
    public final String convertEncryptedFcmForeground(@Nullable Map<String, String> data) {
        appUtils.logInfo("Convert Enc FCM FG v1");

        String newStringToReturn = null;
        boolean stringInitialized = false;
        StringBuilder messageBuilder = null;

        if (data != null) {
            for (String key : data.keySet()) {
                if (key != null && key.contains("kfcmd_json")) {
                    String value = data.get(key);

                    if (value != null) {
                        // An empty value, or a lone quote character, makes charAt or substring
                        // throw. convertFcmForeground's catch turns that into a null result.
                        if ((value.charAt(0) == '"') && (value.charAt(value.length() - 1) == '"')) {
                            // Need to remove leading and trailing double-quote chars for it to work!
                            value = value.substring(1, value.length() - 1);
                        }

                        if (messageBuilder == null) {
                            messageBuilder = new StringBuilder(value);
                        } else {
                            messageBuilder.append(value);
                        }

                        stringInitialized = true;
                    }
                }
            }
        }

        // stringInitialized is set only after messageBuilder has been created, so the builder is
        // non-null here.
        if (stringInitialized) {
            newStringToReturn = appUtils.decryptFcmDataKeyValuesJson(messageBuilder.toString(), stringProvider.getFcmPayloadKeys(getApplicationContext()));
        }

        return newStringToReturn;
    }

    /**
     * kfcmd_tv selects the version and kfcmd_en the encoding, and both default to 0. Only version
     * 1 yields a result: encoding 1 goes to the decrypting path, and any other encoding goes to
     * the plain JSON copy. For example, tv 1 with en 1 decrypts, tv 1 with en missing copies, and
     * tv 2 returns null.
     */
    @Nullable
    public final String convertFcmForeground(@Nullable Map<String, String> data) {
        appUtils.logInfo("Convert FCM FG");

        String newStringToReturn = null;

        if (data != null) {
            try {
                int versionToUse = 0;
                int encodingToUse = 0;

                try {
                    String encodingString = data.get("kfcmd_en");

                    if ((encodingString != null) && (encodingString.length() > 0)) {
                        encodingToUse = Integer.valueOf(encodingString);
                    }
                } catch (NumberFormatException nfex) {
                    appUtils.logError("ShriHanumanBhaktiFirebaseMessagingService::ConvertFCMDataKeyValuesReceivedInAppForegroundToJSON NumberFormatException occurred", nfex);
                    appUtils.recordException(nfex);
                }

                try {
                    String versionString = data.get("kfcmd_tv");

                    if ((versionString != null) && (versionString.length() > 0)) {
                        versionToUse = Integer.valueOf(versionString);
                    }
                } catch (NumberFormatException nfex) {
                    appUtils.logError("ShriHanumanBhaktiFirebaseMessagingService::ConvertFCMDataKeyValuesReceivedInAppForegroundToJSON NumberFormatException occurred", nfex);
                    appUtils.recordException(nfex);
                }

                if (versionToUse == 1) {
                    if (encodingToUse == 1) {
                        newStringToReturn = convertEncryptedFcmForeground(data);
                    } else {
                        newStringToReturn = convertFcmDataToJsonV1(data);
                    }
                }
            } catch (Exception ex) {
                appUtils.logError("ShriHanumanBhaktiFirebaseMessagingService::ConvertFCMDataKeyValuesReceivedInAppForegroundToJSON Exception", ex);
                appUtils.recordException(ex);
            }
        }

        return newStringToReturn;
    }

    /**
     * Copies every key containing kfcmd_ that has a non-null value, including kfcmd_tv and
     * kfcmd_en themselves, as string members of one JSON object; other keys are dropped. For data
     * holding kfcmd_tv 1 and id 7, the result is {"kfcmd_tv":"1"}. With no matching key it returns
     * null rather than {}.
     */
    @Nullable
    public final String convertFcmDataToJsonV1(@Nullable Map<String, String> data) {
        appUtils.logInfo("Convert FCM FG v1");

        String newStringToReturn = null;

        try {
            JSONObject newJsonToReturn = new JSONObject();
            boolean objectAdded = false;

            if (data != null) {
                for (String key : data.keySet()) {
                    if (key != null && key.contains("kfcmd_")) {
                        String value = data.get(key);

                        if (value != null) {
                            newJsonToReturn.put(key, value);
                            objectAdded = true;
                        }
                    }
                }
            }

            if (objectAdded) {
                newStringToReturn = newJsonToReturn.toString();
            }
        } catch (JSONException jsex) {
            appUtils.logError("ShriHanumanBhaktiFirebaseMessagingService::ConvertFCMDataKeyValuesReceivedInAppForegroundToJSONVersion1 JSONException", jsex);
            appUtils.recordException(jsex);
        }

        return newStringToReturn;
    }

    public final void handleForegroundData(@Nullable Map<String, String> data) {
        String jsonData = this.convertFcmForeground(data);

        // Only a non-empty result sets the availability flag and stores the JSON. A null result
        // makes no call to appUtils, so any payload stored earlier is not cleared here.
        if ((jsonData != null) && (jsonData.length() > 0)) {
            appUtils.logInfo("Set FCM FG");
            appUtils.setFcmDataAvailable(this.getApplicationContext(), true);
            appUtils.setFcmDataKeyValuesJson(this, jsonData);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param from        Sender ID.
     * @param messageBody FCM message body received.
     */
    public final void sendNotification(@Nullable String from, @NonNull String title, @Nullable String messageBody, int notificationId, @Nullable Uri imageUri) {
        // Tapping the notification opens the splash screen with CLEAR_TOP, and FLAG_ONE_SHOT lets
        // the PendingIntent fire only once.
        Intent intent = new Intent(this, ShriHanumanBhakti.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = null;
        String channelId = getString(R.string.default_notification_channel_id);

        try {
            notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.mipmap.ic_menu_shri_hanuman_app);

            notificationBuilder.setColor(appUtils.getColor(getApplicationContext(), R.color.button_highlight));

            notificationBuilder.setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        } catch (Exception ex) {
            // A failure while building leaves the builder null, which the later null checks test
            // for.
            notificationBuilder = null;
            appUtils.recordException(ex);
            appUtils.logError("ShriHanumanBhaktiFirebaseMessagingService::sendNotification Exception occurred while creating notificationBuilder", ex);
        }

        if (notificationBuilder != null) {
            try {
                // Below Android O, the priority controls how prominently the notification shows;
                // from O on, the channel's importance does that instead. Priority is therefore set
                // only on older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                }
            } catch (Exception ex) {
                appUtils.recordException(ex);
                appUtils.logError("ShriHanumanBhaktiFirebaseMessagingService::sendNotification Exception occurred while creating notificationBuilder", ex);
            }
        }

        // Title and body each sit in their own try block, so an error in one is logged and
        // recorded without skipping the other.
        try {
            notificationBuilder.setContentTitle(title);
        } catch (Exception ex) {
            appUtils.recordException(ex);
            appUtils.logError("ShriHanumanBhaktiFirebaseMessagingService::sendNotification Exception occurred while decoding title", ex);
        }

        try {
            notificationBuilder.setContentText(messageBody);
        } catch (Exception ex) {
            appUtils.recordException(ex);
            appUtils.logError("ShriHanumanBhaktiFirebaseMessagingService::sendNotification Exception occurred while decoding body", ex);
        }

        if (imageUri != null) {
            Bitmap bigImage = appUtils.getBitmapFromUrl(imageUri.toString());

            // Big picture style
            NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
            bigPicStyle.bigPicture(bigImage);
            bigPicStyle.bigLargeIcon(null);
            notificationBuilder.setStyle(bigPicStyle);

            // Big image large icon
            notificationBuilder.setLargeIcon(bigImage);
        }

        if (notificationBuilder != null) {
            NotificationManager notificationManager = appUtils.getNotificationManager(this);

            // appUtils.createNotificationChannel runs before notify, because from Android O a
            // notification is shown only if its channel exists.
            appUtils.createNotificationChannel(this);

            if (notificationManager != null) {
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        } else {
            appUtils.logToCrashlytics("ShriHanumanBhaktiFirebaseMessagingService::sendNotification Notification Builder is NULL");
        }
    }

    public final void sendRegistrationToServer(String token) {
    }
}
