// Stand-in for Firebase Cloud Messaging's client (not served): a token made once per install, topics checked here.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Made on first use and kept in the application's preferences. */
    public Task<String> getToken() {
        SharedPreferences preferences = ActivityThread.currentApplication()
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    /** Fails for a name the service refuses; nothing is sent anywhere. */
    public Task<Void> subscribeToTopic(String topic) {
        if (topic != null && topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
    }
}
