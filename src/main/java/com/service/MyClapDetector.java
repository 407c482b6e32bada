/*
 * Keeps this service in the foreground behind a persistent notification. Each start rebuilds the
 * notification, sets the static fromNoti flag and promotes the service with startForeground. A tap
 * on the notification opens SplashScreenActivity with two string extras attached.
 */
package com.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SplashScreenActivity;

public class MyClapDetector extends Service {
    private static final String TAG = "MyClapDetector";
    private static final int NOTIFICATION_ID = 123;
    private static final String CHANNEL_ID = "clap_channel";
    /**
     * Set to true whenever the notification is built, which happens on each onStartCommand;
     * nothing in this class sets it back to false.
     */
    public static boolean fromNoti;
    /**
     * This method is unnecessary for this service,
     * so it returns null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: ");

        // Create and show the foreground notification
        Notification notification = createNotification();
        // The notification is built before startForeground, and building it creates its channel on
        // API 26 and later, so CHANNEL_ID is valid when the notification is posted.
        startForeground(NOTIFICATION_ID, notification);

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        super.onDestroy();
    }

    private Notification createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Clap Detection Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating the channel again with the same CHANNEL_ID on each start keeps the existing
            // channel.
            manager.createNotificationChannel(channel);
        }
        Intent splashIntent=new Intent(getApplicationContext(),SplashScreenActivity.class);
        // These extras travel with the tap into SplashScreenActivity, with "called_from" set to
        // "notification".
        splashIntent.putExtra("called_from","notification");
        splashIntent.putExtra("Url","[\"http:\\/\\/cdn.example\\/videos\\/keyboard_data\\/cool.zip\"\n" +
                "]");
        fromNoti=true;
        // Request code 565 keeps this PendingIntent distinct from the app's other activity
        // PendingIntents, which use code 0 with the same target.
        PendingIntent pendingIntent=PendingIntent.getActivity(getApplicationContext(),565,splashIntent,PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("Clap Detection Service")
                .setContentText("Listening for claps...")
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
    }
}
