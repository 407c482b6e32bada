/*
 * Turns each incoming FCM message into a notification that opens ListOnlineThemeActivity with the
 * message's data pairs as string extras. The notification always uses id 1 and the pending intent
 * a fixed request code. A newer message therefore replaces the one shown, and through
 * FLAG_UPDATE_CURRENT it also replaces the extras of the earlier pending intent.
 */
package com.evvoro.myphotokeyboard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.online.ListOnlineThemeActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "OneSignal_FCM";

    public static final String CHANNEL_ID = "FirebaseMessaging_channel";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i(TAG, "onMessageReceived: " + remoteMessage);

        createNotification(remoteMessage);
    }

    private void createNotification(RemoteMessage remoteMessage) {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates its name and description, so
            // this runs for every message without adding channels.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "FirebaseMessaging Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Map<String, String> data = remoteMessage.getData();
        Intent intent = new Intent(getApplicationContext(), ListOnlineThemeActivity.class);
        data.forEach(intent::putExtra);

        // Recent platform levels require a mutability flag on pending intents; with
        // FLAG_UPDATE_CURRENT an existing intent with this request code keeps its identity but
        // takes the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0x235, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // Data-only messages keep the default title and an empty body. A notification payload
        // without a body gives a single space, and a null title also keeps the default.
        String title = "New Notification";
        String body = "";
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }
            body = " ";
            if (remoteMessage.getNotification().getBody() != null) {
                body = remoteMessage.getNotification().getBody();
            }
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

        notificationManager.notify(1, notification);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }
}
