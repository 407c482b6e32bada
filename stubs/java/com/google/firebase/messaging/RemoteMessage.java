// Stand-in for Firebase Cloud Messaging RemoteMessage, built from the message Bundle (as delivered
// in the RECEIVE intent's extras): String extras other than the google./gcm. control keys are the
// data; "gcm.notification.title/body" (or "gcm.n.title/body") form the notification payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    public Notification getNotification() {
        if (notification == null && (has("title") || has("body"))) {
            notification = new Notification(get("title"), get("body"));
        }
        return notification;
    }

    private boolean has(String field) {
        return bundle.containsKey("gcm.notification." + field) || bundle.containsKey("gcm.n." + field);
    }

    private String get(String field) {
        String value = bundle.getString("gcm.notification." + field);
        return value != null ? value : bundle.getString("gcm.n." + field);
    }

    /**
     * This holds only title and body, unlike the real Notification, which also offers fields such
     * as icon, sound and click action.
     */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
