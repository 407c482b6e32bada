/*
 * Background service whose creation arms the first AlarmReceiver broadcast about one second later;
 * from then on AlarmReceiver re-arms itself each minute. onStartCommand only shows a start message
 * and asks to be restarted if killed.
 */
package com.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class DailyService extends Service {

  Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        registerAlarmReceiver();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Toast.makeText(context, "Service Started", Toast.LENGTH_SHORT).show();
        Log.e("HHH","Service Started");

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and arms the alarm again.
        return START_STICKY;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Toast.makeText(context, "Service Destroyed", Toast.LENGTH_SHORT).show();

    }


    public void registerAlarmReceiver() {

        Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
        intent.putExtra("first", "first");
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent for the same broadcast, so this one
        // replaces the one AlarmReceiver re-arms each minute.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);


        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 1), pendingIntent);

    }
}
