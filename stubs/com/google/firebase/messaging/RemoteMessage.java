// Stand-in for Firebase Cloud Messaging's RemoteMessage: sender, data and notification, made with Builder.
package com.google.firebase.messaging;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        private Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl == null ? null : Uri.parse(imageUrl);
        }
    }

    public static final class Builder {
        private final String from;
        private final Map<String, String> data = new LinkedHashMap<>();
        private Notification notification;

        /**
         * The argument becomes getFrom's sender, whereas Firebase's Builder takes the recipient
         * the message is sent to.
         */
        public Builder(String from) {
            this.from = from;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        /**
         * Firebase's Builder has no setNotification; there a notification comes only with a
         * received message.
         */
        public Builder setNotification(String title, String body, String imageUrl) {
            notification = new Notification(title, body, imageUrl);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(from, new LinkedHashMap<>(data), notification);
        }
    }
}
