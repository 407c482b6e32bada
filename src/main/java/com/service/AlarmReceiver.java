/*
 * Runs a once-a-minute alarm loop that posts reminder notifications at configured hours of the
 * day, spaced a configured number of days apart. Each onReceive call first re-arms the same
 * broadcast one minute ahead, then checks the current hour against the comma-separated
 * notification_time resource. Three SharedPreferences values in MyPrefs carry state between calls:
 * a day counter (interval), a per-hour lock (increment) and a counted-today flag (daily). Both
 * flags are cleared by any call outside the configured hours. The two showNotification overloads
 * build and post the notification, and checkForHour relies on onReceive having filled hourCheck
 * first.
 */
package com.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SplashScreenActivity;
import com.online.ListOnlineThemeActivity;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Configured spacing in days, parsed again from a resource on every onReceive call.
     */
    int interval;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String increment_pref = "increment";
    public static final String interval_pref = "interval";
    public static final String daily_pref = "daily";
    /**
     * Configured hours as unparsed strings; filled by onReceive and read by checkForHour, which
     * throws NullPointerException if called before onReceive has set it.
     */
    String[] hourCheck;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("RRR", "Receiver");

        // Entries are not trimmed, so a setting like "10, 18" makes Integer.parseInt throw on "
        // 18".
        hourCheck = context.getString(R.string.notification_time).split(",");
        interval = Integer.parseInt(context.getString(R.string.notification_interval_days));
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        intent.getStringExtra("first");

        Intent nextAlarm = new Intent(context, AlarmReceiver.class);
        nextAlarm.putExtra("first", "second");

        // Request code 0 and the same target class make this the same PendingIntent that
        // DailyService registered. FLAG_UPDATE_CURRENT keeps it and swaps in the new extras, and
        // set() with an equal PendingIntent replaces the pending alarm, so only one alarm is
        // queued at a time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, nextAlarm,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Reschedule this receiver to run again in one minute
        AlarmManager alarmManager;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Re-arming happens before the hour checks, so the loop continues even if a later step
        // such as the parse in checkForHour throws.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 1000 * 1), pendingIntent);

        Calendar cal = Calendar.getInstance();
        // Hour in the range 0 to 23 in the device's time zone, compared directly with the
        // configured hour numbers.
        int hours = cal.get(Calendar.HOUR_OF_DAY);

        // daily is set once the day counter has been advanced this hour, and increment once this
        // hour has been handled; either one being true makes the remaining minutes of a configured
        // hour do nothing.
        Boolean daily = sharedpreferences.getBoolean(daily_pref, false);
        // Defaults to the configured interval, so the very first configured hour after install
        // passes the interval check below and shows a notification.
        int storedInterval = sharedpreferences.getInt(interval_pref, interval);
        boolean increment = sharedpreferences.getBoolean(increment_pref, false);
        Log.d("HHH",""+hours);
        Log.d("HHH","interval : " + storedInterval);
        if (checkForHour(hours)) {
            editor = sharedpreferences.edit();

            Log.d("HHH", "Hour matched");
            // Worked cycle with hours "10,18" and an interval of 2: at 10 the first notification
            // shows and the counter becomes 40. At 18 the 40 lets the second notification show and
            // the counter resets to 0. The next minute at 18 the counter is 0, so the else branch
            // raises it to 1. The next day nothing shows at 10, and at 18 the counter rises to 2.
            // The day after, 2 equals the interval, so the first notification shows again.
            if (!daily && !increment) {

                 // 40 marks that the first notification of the day was already shown
                 if (interval == storedInterval || storedInterval==40) {

                    Log.d("HHH","interval matched");
                    String title1 = context.getString(R.string.notification_title_1);
                    String message1 = context.getString(R.string.notification_message_1);
                    String title2 = context.getString(R.string.notification_title_2);
                    String message2 = context.getString(R.string.notification_message_2);
                    // Only the first two entries pick a branch; a third configured hour passes
                    // checkForHour but matches neither test below, so nothing happens in it.
                    if (hourCheck.length > 1) {
                        if (Integer.parseInt(hourCheck[0]) == hours) {
                            showNotification(context, title1, message1, SplashScreenActivity.class);
                            editor = sharedpreferences.edit();
                            // increment stops repeats during the minutes left in this hour.
                            editor.putBoolean(increment_pref, true);
                            editor.putInt(interval_pref, 40);
                            editor.commit();

                        } else if (Integer.parseInt(hourCheck[1]) == hours) {
                            showNotification(context, title2, message2, ListOnlineThemeActivity.class);
                            editor = sharedpreferences.edit();
                            // increment is not set here, so on the next minute of this hour the
                            // counter 0 no longer matches and the else branch below advances it to
                            // 1.
                            editor.putInt(interval_pref, 0);
                            editor.commit();
                        }
                    } else {
                        // With a single configured hour the counter is never written, so it keeps
                        // its default equal to the interval and this notification appears every
                        // day at that hour.
                        showNotification(context, title1, message1);
                        // Holds off the later minutes of this hour.
                        editor.putBoolean(increment_pref, true);
                        editor.commit();
                    }


                } else {
                     Log.d("HHH", "interval not matched : " + interval);

                    if (hourCheck.length > 1) {

                        // Only the second hour advances the counter, so each day is counted once,
                        // after any notification for that day.
                        if ((Integer.parseInt(hourCheck[1]) == hours)){
                            Log.d("HHH","For Second Hour");
                            // A count above the configured interval, for example 5 when the
                            // resource now says 3, restarts the cycle at 0.
                            if (storedInterval > interval) {
                                editor.putInt(interval_pref, 0);

                            } else {
                                editor.putInt(interval_pref, storedInterval + 1);

                                // daily keeps the remaining minutes of this hour from counting
                                // again.
                                editor.putBoolean(daily_pref, true);
                            }
                            // When this step brings the count up to the interval, increment stays
                            // unset; daily already blocks the rest of the hour.
                            if (storedInterval + 1 != interval) {
                                editor.putBoolean(increment_pref, true);
                            }
                            editor.commit();

                        }
                    }
                }


            }

        } else {
            // Any minute outside the configured hours clears both locks, so the next configured
            // hour is processed again while the counter is kept.
            editor = sharedpreferences.edit();
            editor.putBoolean(daily_pref, false);
            editor.putBoolean(increment_pref, false);
            editor.commit();

        }
        Log.d("HHH", "func end");
    }


    /**
     * Builds a high-priority notification whose tap opens SplashScreenActivity and posts it
     * through NotificationManager; the steps after the version check are shared by both branches.
     */
    public void showNotification(Context context, String title, String message) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashScreenActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification must name a channel, so this branch creates the
        // high-importance channel "notification_id". Creating a channel that already exists does
        // not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence id = "notification_id";
            CharSequence name = "notification";        // The user-visible name of the channel.
            NotificationChannel mChannel;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mChannel = new NotificationChannel(id.toString(), name, importance);
            builder = new Notification.Builder(context, id.toString()).setSmallIcon(R.mipmap.notification).setChannelId(id.toString());

            builder.setContentIntent(contentIntent).setContentTitle(title).setContentText(message).setAutoCancel(true);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
            if (manager != null) {


                manager.createNotificationChannel(mChannel);
            }
        } else {
            // Before API 26 there are no channels, so the priority is set on the builder instead.
            builder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.notification)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(contentIntent).setContentTitle(title).setContentText(message).setAutoCancel(true);
            builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        }

        // setColor is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.notification);
            builder.setColor(context.getResources().getColor(R.color.black));
        } else {
            builder.setSmallIcon(R.mipmap.notification);
        }
        builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        if (manager != null) {
            // Casting the millisecond clock to int gives a new id on each call, so earlier
            // notifications stay rather than being replaced.
            manager.notify((int) System.currentTimeMillis(), builder.build());
        }

    }

    /**
     * Same as the overload above, except that a tap opens activityClass.
     */
    public void showNotification(Context context, String title, String message, Class activityClass) {
        // The caller picks the activity: onReceive passes SplashScreenActivity for the first hour
        // and ListOnlineThemeActivity for the second.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, activityClass), PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence id = "notification_id";
            CharSequence name = "notification";        // The user-visible name of the channel.
            NotificationChannel mChannel;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mChannel = new NotificationChannel(id.toString(), name, importance);
            builder = new Notification.Builder(context, id.toString()).setSmallIcon(R.mipmap.notification).setChannelId(id.toString());

            builder.setContentIntent(contentIntent).setContentTitle(title).setContentText(message).setAutoCancel(true);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
            }
        } else {
            builder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.notification)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(contentIntent).setContentTitle(title).setContentText(message).setAutoCancel(true);
            builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.notification);
            builder.setColor(context.getResources().getColor(R.color.black));
        } else {
            builder.setSmallIcon(R.mipmap.notification);
        }
        builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        if (manager != null) {
            manager.notify((int) System.currentTimeMillis(), builder.build());
        }

    }

    /**
     * Returns true when hour equals any configured hour. It throws NumberFormatException if an
     * entry is not an integer.
     */
    boolean checkForHour(int hour) {

        for (int i = 0; i < hourCheck.length; i++) {

            if ((Integer.parseInt(hourCheck[i]) == hour)) {
                return true;
            }
        }
        return false;
    }

}
