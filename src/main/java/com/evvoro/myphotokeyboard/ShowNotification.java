/*
 * Service that checks, two seconds after it is created and every two seconds after that, whether
 * this app's input method is both enabled and the current default. Once both hold, the timer task
 * posts a notification that opens ChoosePhotoActivity with a NotificationFlg extra, and then
 * vibrates. It then replaces the daily alarm that restarts this service and saves the next-day
 * time and a flag in the theme preferences. Last, it stops the service and its timer. Until both
 * checks pass, the service only keeps polling. The Timer is created in onCreate and cancelled both
 * by the task and by onDestroy.
 */
package com.evvoro.myphotokeyboard;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.TimerTask;

public class ShowNotification extends Service {


    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mTimer = new java.util.Timer();
        // Both the delay and the period are 2000 ms. The task runs on the Timer's own background
        // thread, not the main thread.
        mTimer.schedule(timerTask, 2000, 2000);    //Timer

    }

    @Override
    public void onDestroy() {
        // The Timer's thread outlives the service unless it is cancelled.
        mTimer.cancel();
        super.onDestroy();
    }
    private java.util.Timer mTimer;
    private static final String TAG = "ShowNotification";
    private static final String CHANNEL_ID = "photo_notification_channel";

    /**
     * Field initialisers run when the service object is constructed, before onCreate, so this task
     * already exists when schedule is called.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {

            PhotoNotification();

            Log.e("Log", "Running");
        }
    };

    /**
     * Called from the Timer thread every two seconds until both checks pass. The timer is then
     * cancelled inside this same run, so one service start posts the notification at most once.
     */
    public void PhotoNotification() {
        // Both checks are needed. An input method that is enabled but not selected as the default
        // does not trigger the notification.
        if (KeyboardIsEnabled() && KeyboardIsSet()) {

            Intent scheduledIntent = new Intent(this, ChoosePhotoActivity.class);
            scheduledIntent.putExtra("NotificationFlg", true);

            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O on, a notification without a channel is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Calling this again with an existing channel ID does not add a second channel, so
                // running it on each notification is allowed.
                mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, scheduledIntent,
                            PendingIntent.FLAG_IMMUTABLE))
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.photosetNotificationText))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.icon)
                    .setTicker(getResources().getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis()).build();
            // The fixed ID Utils.Noti_ID makes a later notification replace this one rather than
            // stack beside it.
            mNotificationManager.notify(Utils.Noti_ID, notification);
            // Vibrates for 400 ms on top of the defaults already set on the notification.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(400);
            Intent serviceIntent = new Intent(getApplicationContext(), ShowNotification.class);
            // Matches the alarm's PendingIntent by this service component and request code 0.
            // FLAG_CANCEL_CURRENT drops any existing one before the new one is created.
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            SharedPreferences prefs = getSharedPreferences(Utils.THEME_PREFS, MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Removes any repeating alarm already set for this service, so only the one set below
            // stays active.
            alarmManager.cancel(pendingIntent);
            Utils.iferaseNoficationThenCallMilliSecond = System.currentTimeMillis();
            // The first trigger is Utils.onDayMilisecond after now. For example, called at time T,
            // the alarm fires at T plus that span and then every INTERVAL_DAY.
            Utils.iferaseNoficationThenCallMilliSecond += Utils.onDayMilisecond;

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    Utils.iferaseNoficationThenCallMilliSecond,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            // Stores the same next-day time as the alarm. The two currentTimeMillis reads can
            // differ by a few milliseconds.
            editor.putLong("tomorrowMili", System.currentTimeMillis() + Utils.onDayMilisecond);
            editor.putBoolean("fiveMinNoti", true);
            // apply queues an asynchronous write only when Utils.isUpHoneycomb is set. The commit
            // below writes synchronously in every case, so the values are stored before the
            // service stops.
            if (Utils.isUpHoneycomb) {
                editor.apply();
            }
            editor.commit();
            // Runs only after the preference writes above are committed.
            Utils.setStaticVariables(getApplicationContext());

            // Stopping the service later leads to onDestroy, which cancels mTimer again.
            // Timer.cancel can be called more than once without error.
            stopService(new Intent(getApplicationContext(),
                    ShowNotification.class));
            mTimer.cancel();
            Log.i(TAG, "Notification created");

        }
    }


    /**
     * Cancels the repeating alarm for this service, built with the same component and request code
     * 0 that PhotoNotification uses.
     */
    public void unsetAlarm() {
        Intent i = new Intent(getApplicationContext(), ShowNotification.class);
        PendingIntent operation = PendingIntent.getService(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(operation);
        Log.v("StopAlaram", "cancelling notification");
    }

    private boolean KeyboardIsEnabled() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethods = imm.getEnabledInputMethodList();
        String pName = getApplicationContext().getPackageName();
        // Matches on the text of the whole list, so any enabled input method whose description
        // contains this package name counts as enabled.
        if (inputMethods.toString().contains(pName)) {
            return true;
        }
        return false;
    }

    private boolean KeyboardIsSet() {
        // Settings holds the current default keyboard as a flattened component name, in the form
        // package slash class.
        String currentKeyboard = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName defaultComponent = ComponentName.unflattenFromString(currentKeyboard);
        // Compares against SimpleIME in this package only. A different input method from the same
        // app would not match.
        return new ComponentName(getApplicationContext(), SimpleIME.class).equals(defaultComponent);
    }
}
