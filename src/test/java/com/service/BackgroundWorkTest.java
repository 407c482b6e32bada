/*
 * Robolectric tests for the app's background work. The alarm tests set the local clock by choosing
 * the default time zone. They then drive AlarmReceiver, either through the alarm that DailyService
 * schedules or by calling onReceive directly, and check the notifications posted and the counters
 * AlarmReceiver keeps in its preferences. Other tests check the clap detector's foreground
 * notification, push messages turned into notifications, the badge count NotificationUtils keeps,
 * and that the manifest declares the receivers and services the app addresses. The default zone is
 * saved before each test and restored after it.
 */
package com.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;

import com.evvoro.myphotokeyboard.MyFirebaseMessagingService;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.ShowNotification;
import com.evvoro.myphotokeyboard.SplashScreenActivity;
import com.online.ListOnlineThemeActivity;
import com.parse.notif.NotificationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Alarms, daily notifications, push messages, and the manifest entries of the services
 * and receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    private Context context;
    private ShadowNotificationManager notifications;
    private ShadowAlarmManager alarms;
    /**
     * setLocalHour replaces the JVM-wide default zone, so the original is kept here for tearDown;
     * without that, later tests would run in the test zone.
     */
    private TimeZone savedZone;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        notifications = shadowOf(context.getSystemService(NotificationManager.class));
        alarms = shadowOf(context.getSystemService(AlarmManager.class));
        savedZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /** Makes the local clock read hour:30 now, by choosing the default time zone. */
    private static void setLocalHour(int hour) {
        // currentTimeMillis % DAY is the UTC time of day, so this is the zone offset that makes
        // local time read hour:30. Java's % keeps the sign, so the offset lies strictly between
        // -DAY and DAY. Example: at 12:00 UTC with hour 10, offset = 10.5 h - 12 h = -1.5 h, a
        // zone of UTC-1:30 that reads 10:30.
        long offset = (hour * HOUR + HOUR / 2 - System.currentTimeMillis() % DAY) % DAY;
        // Shifting by a day gives the same local hour and keeps the offset within half a day of
        // UTC. Example: hour 20 at 02:00 UTC gives 18.5 h, which becomes -5.5 h and still reads
        // 20:30.
        if (offset > DAY / 2) {
            offset -= DAY;
        } else if (offset < -DAY / 2) {
            offset += DAY;
        }
        // Aiming at half past leaves about 30 minutes before the local hour changes during the
        // test.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
    }

    /** Fires the next alarm of AlarmReceiver's chain and delivers its broadcast. */
    private void fireAlarm() throws Exception {
        // Only peeks at the earliest scheduled alarm, and checks that its PendingIntent targets
        // AlarmReceiver before sending it.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        // send() queues the broadcast; idling the main looper delivers it to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Names the activity class that a notification's tap intent starts.
     */
    private static String opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void alarmAtAListedHourPostsOnceInThatHour() throws Exception {
        setLocalHour(10);
        // Starting DailyService is what schedules the first alarm of the chain that fireAlarm
        // expects.
        Robolectric.buildService(DailyService.class).create().startCommand(0, 1);

        fireAlarm();
        // Hour 10 is a notification hour, so the first run posts exactly one notification.
        assertEquals(1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals(SplashScreenActivity.class.getName(), opens(n));
        assertEquals(context.getString(R.string.notification_title_1),
                n.extras.getString(Notification.EXTRA_TITLE));
        // The chain goes on a minute later, and that run stays quiet within the same hour.
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        // Only a lower bound is checked: the next alarm must be more than 50 s after now.
        assertTrue(next.triggerAtTime > System.currentTimeMillis() + 50_000);
        fireAlarm();
        assertEquals(1, notifications.size());
    }

    @Test
    public void secondHourOpensTheThemeListAndThenCountsDays() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(AlarmReceiver.MyPREFERENCES, Context.MODE_PRIVATE);
        // The first hour of the day has posted (interval 40).
        prefs.edit().putInt(AlarmReceiver.interval_pref, 40).commit();
        setLocalHour(20);
        AlarmReceiver receiver = new AlarmReceiver();

        // At hour 20 with interval 40, the receiver posts the second-hour notification, which
        // opens the theme list, and resets the interval to 0.
        receiver.onReceive(context, new Intent(context, AlarmReceiver.class));
        assertEquals(1, notifications.size());
        assertEquals(ListOnlineThemeActivity.class.getName(), opens(notifications.getAllNotifications().get(0)));
        assertEquals(0, prefs.getInt(AlarmReceiver.interval_pref, -1));

        // A second run in the same hour posts nothing; it raises the interval to 1 and sets the
        // daily flag.
        receiver.onReceive(context, new Intent(context, AlarmReceiver.class));
        assertEquals(1, notifications.size());
        assertEquals(1, prefs.getInt(AlarmReceiver.interval_pref, -1));
        assertTrue(prefs.getBoolean(AlarmReceiver.daily_pref, false));

        // Outside the listed hours the guards are cleared for the next listed hour.
        setLocalHour(15);
        receiver.onReceive(context, new Intent(context, AlarmReceiver.class));
        assertFalse(prefs.getBoolean(AlarmReceiver.daily_pref, true));
        assertFalse(prefs.getBoolean(AlarmReceiver.increment_pref, true));
        assertEquals(1, notifications.size());
    }

    @Test
    public void clapDetectorStaysInTheForegroundWithItsNotification() throws Exception {
        // startCommand leads the service to call startForeground, which the shadow records
        // together with its id and notification.
        MyClapDetector service = Robolectric.buildService(MyClapDetector.class).create().startCommand(0, 1).get();

        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(123, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("clap_channel", n.getChannelId());
        assertTrue(MyClapDetector.fromNoti);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("notification", tap.getStringExtra("called_from"));
        assertTrue(tap.getStringExtra("Url").contains("cool.zip"));
        // The manifest must give this service the specialUse foreground type; the type is read
        // back through PackageManager.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, context.getPackageManager()
                .getServiceInfo(new android.content.ComponentName(context, MyClapDetector.class), 0).getForegroundServiceType());
    }

    @Test
    public void pushMessageBecomesANotificationOpeningTheThemeList() {
        // The gcm.notification extras are how a delivered FCM message carries its notification
        // title and body; livepos is a plain data extra that is passed on to the tap intent.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "New themes")
                .putExtra("gcm.notification.body", "Ten new photo themes")
                .putExtra("livepos", "2");
        // Building the service with the intent and calling startCommand hands the message to the
        // service as FCM delivery would.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        Notification n = notifications.getNotification(1);
        assertEquals("New themes", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new photo themes", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MyFirebaseMessagingService.CHANNEL_ID, n.getChannelId());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ListOnlineThemeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getStringExtra("livepos"));
    }

    @Test
    public void dataOnlyPushMessageGetsTheDefaultTitle() {
        // The intent has no gcm.notification keys, so the message carries data only.
        Intent message = new Intent().putExtra("livepos", "1");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        Notification n = notifications.getNotification(1);
        assertEquals("New Notification", n.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void eachPushNotificationOpensItsOwnMessagesTheme() {
        // Both messages post under id 1, so the second replaces the first.
        for (String pos : new String[]{"1", "2"}) {
            Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("livepos", pos))
                    .create().startCommand(0, 1);
        }

        Notification n = notifications.getNotification(1);
        // The tap intent holds the second message's livepos, so the pending intent was not left
        // with the first message's extras.
        assertEquals("2", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("livepos"));
    }

    @Test
    public void notificationUtilsCountsOnTheBadge() {
        NotificationUtils utils = new NotificationUtils(context);
        Intent open = new Intent(context, ListOnlineThemeActivity.class);
        // Successive messages get ids 100 and 101; the third, with empty text, does not raise the
        // count, which stays at 2.
        utils.showNotificationMessage("Themes", "first", open);
        utils.showNotificationMessage("Themes", "second", open);
        utils.showNotificationMessage("Themes", "", open);

        // The count is kept in the ShortcutBadger preferences and also broadcast as badge_count;
        // the last broadcast carries 2.
        assertEquals(2, context.getSharedPreferences("ShortcutBadger", Context.MODE_PRIVATE).getInt("badgeCount", -1));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
        Notification n = notifications.getNotification(101);
        assertEquals("second", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("first", notifications.getNotification(100).extras.getString(Notification.EXTRA_TEXT));

        // Once the user has cleared them, the count starts again.
        context.getSystemService(NotificationManager.class).cancelAll();
        utils.showNotificationMessage("Themes", "third", open);
        assertEquals(1, context.getSharedPreferences("ShortcutBadger", Context.MODE_PRIVATE).getInt("badgeCount", -1));
        assertEquals("third", notifications.getNotification(100).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aSingleNotificationHourPostsOnceInThatHour() {
        setLocalHour(10);
        // Wraps the context so that R.string.notification_time reads "10", a list with a single
        // notification hour; every other resource comes from the real Resources.
        Context oneHour = new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                Resources r = super.getResources();
                return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public CharSequence getText(int id) {
                        return id == R.string.notification_time ? "10" : super.getText(id);
                    }
                };
            }
        };
        new AlarmReceiver().onReceive(oneHour, new Intent());
        // Moves the looper clock on a minute before the second run, which must post nothing more
        // within the same hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        new AlarmReceiver().onReceive(oneHour, new Intent());
        assertEquals(1, notifications.size());
    }

    @Test
    public void servicesAndReceiversAreDeclaredForTheIntentsSentToThem() throws Exception {
        PackageManager pm = context.getPackageManager();
        // Each action must resolve to exactly one receiver in this package, namely the one named.
        assertEquals("com.rentavan.MyThemeChangeReceiver", onlyReceiver(pm, new Intent("KEYBOARD_THEME_CHANGED")));
        assertEquals("com.rentavan.OutThemeChangeReceiver", onlyReceiver(pm, new Intent("OUT_KEYBOARD_THEME_CHANGED")));
        assertEquals("com.rentavan.ThemeInstallReciever", onlyReceiver(pm,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.evvoro.theme1"))));
        // The FCM service is found through the MESSAGING_EVENT action it must declare.
        List<ResolveInfo> fcm = pm.queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), fcm.get(0).serviceInfo.name);
        // Explicit intents: alarms and starts name their component.
        for (Class<?> receiver : new Class<?>[]{AlarmReceiver.class}) {
            assertEquals(receiver.getName(), pm.getReceiverInfo(new android.content.ComponentName(context, receiver), 0).name);
        }
        // getReceiverInfo throws NameNotFoundException for an undeclared component, so this line
        // passes only if MyNewNotifReceiver is in the manifest.
        pm.getReceiverInfo(new android.content.ComponentName(context, "com.rentavan.MyNewNotifReceiver"), 0);
        // getServiceInfo likewise throws if any of these services is not declared.
        for (Class<?> service : new Class<?>[]{DailyService.class, MyClapDetector.class, ShowNotification.class}) {
            assertEquals(service.getName(), pm.getServiceInfo(new android.content.ComponentName(context, service), 0).name);
        }
    }

    private String onlyReceiver(PackageManager pm, Intent intent) {
        // setPackage limits the query to receivers of this app.
        List<ResolveInfo> found = pm.queryBroadcastReceivers(intent.setPackage(context.getPackageName()), 0);
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }
}
