/*
 * Tests for the theme receivers. Each test sends a theme broadcast or calls a receiver's onReceive
 * directly, runs the main looper so that queued delivery happens, and then reads the result back
 * from the theme SharedPreferences and from static fields of SimpleIME and Utils. Those statics
 * outlive a single test, so setUp clears SimpleIME.isChange and each test sets the Utils fields it
 * depends on. The install tests also check that the receiver opens AddAppDialogActivity and that
 * the dialog's positive button applies the theme.
 */
package com.rentavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The theme broadcasts reach their manifest receivers, which store the theme values. */
@RunWith(RobolectricTestRunner.class)
public class ThemeReceiversTest {

    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(Utils.THEME_PREFS, 0);
        // isChange is static; clearing it here means a later assertTrue can only pass if that
        // test's own broadcast set it.
        SimpleIME.isChange = false;
    }

    @Test
    public void outThemeBroadcastStoresTheBuiltInThemesColours() {
        Intent intent = new Intent("OUT_KEYBOARD_THEME_CHANGED");
        intent.putExtra("position", 3);
        intent.putExtra("folderPosition", 1);
        intent.putExtra("folderName", "2glass");
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery on the main looper; idling the looper runs the
        // manifest receiver before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Folder 1 starts at entry 7 of the colour tables.
        assertEquals(10, prefs.getInt("tmpPos", -1));
        // theme_no keeps the raw position 3, while the colour values are read at index 10, that is
        // 7 + 3.
        assertEquals(3, prefs.getInt("theme_no", -1));
        assertEquals(SimpleIME.char_colorCodes[10], prefs.getInt("textColorCode", 0));
        assertEquals(Utils.swipe_colorCodes[10], prefs.getInt("swipeColorCode", 0));
        // The colour also goes into the static Utils.textColorCode, not only into the preferences.
        assertEquals(SimpleIME.char_colorCodes[10], Utils.textColorCode);
        assertTrue(SimpleIME.isChange);
    }

    @Test
    public void keyboardThemeBroadcastStoresTheOnlineTheme() {
        Intent intent = new Intent("KEYBOARD_THEME_CHANGED");
        intent.putExtra("isOnline", true);
        intent.putExtra("onlineSelectedPackageName", "com.evvoro.myphotokeyboard.theme1");
        intent.putExtra("onlineSelectedThemeNo", 2);
        intent.putExtra("textColorCode", 0xFF112233);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("onlineThemeSelected", false));
        assertEquals("com.evvoro.myphotokeyboard.theme1", prefs.getString("onlineSelectedThemePackageName", ""));
        assertEquals(2, prefs.getInt("theme_no", -1));
        assertEquals(0xFF112233, prefs.getInt("textColorCode", 0));
        // No hint colour is sent, and the stored hint colour equals the text colour.
        assertEquals(0xFF112233, prefs.getInt("hintColorCode", 0));
        assertTrue(SimpleIME.isChange);
    }

    @Test
    public void allOnlineThemesBroadcastKeepsTheColoursItCarries() {
        // In the select-all online case, the stored colours are exactly the ones the intent
        // carries.
        Intent intent = new Intent("OUT_KEYBOARD_THEME_CHANGED");
        intent.putExtra("isOnline", true);
        intent.putExtra("isSelectAll", true);
        intent.putExtra("selectedTheme", "com.evvoro.myphotokeyboard.theme1");
        intent.putExtra("textColorCode", 0xFF112233);
        intent.putExtra("swipeColorCode", 0xFF445566);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0xFF112233, prefs.getInt("textColorCode", 0));
        assertEquals(0xFF445566, prefs.getInt("swipeColorCode", 0));
    }

    @Test
    public void alarmForAThemePackageNoLongerInstalledLeavesTheTheme() {
        // commit writes synchronously, so the value is in place before the receiver runs.
        prefs.edit().putInt("textColorCode", 0xFF112233).commit();
        Utils.onlineSelectedThemePackageName = "com.evvoro.myphotokeyboard.removed";
        Intent alarm = new Intent("KEYBOARD_THEME_CHANGED").putExtra("fromAlarm", true).putExtra("isOnline", true);
        // Called directly on the test thread, so no looper idling is needed; the named package is
        // not installed, and the earlier colour must survive.
        new MyThemeChangeReceiver().onReceive(app, alarm);

        assertEquals(0xFF112233, prefs.getInt("textColorCode", 0));
    }

    @Test
    public void theAlarmChangesTheThemeExceptRightAfterBoot() {
        Utils.isFromBoot = true;
        // The first alarm after boot only clears isFromBoot and broadcasts nothing; the second one
        // sends KEYBOARD_THEME_CHANGED marked fromAlarm.
        new MyNewNotifReceiver().onReceive(app, new Intent());
        assertFalse(Utils.isFromBoot);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        new MyNewNotifReceiver().onReceive(app, new Intent());
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("KEYBOARD_THEME_CHANGED", sent.getAction());
        assertTrue(sent.getBooleanExtra("fromAlarm", false));
    }

    @Test
    public void anInstalledThemePackageIsOfferedAndApplied() {
        // Having this app's SimpleIME as the default input method is the condition under which an
        // installed theme package is offered.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(app, SimpleIME.class).flattenToString());
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.evvoro.myphotokeyboard.theme1"));
        // EXTRA_REPLACING false marks a first install rather than an update.
        added.putExtra(Intent.EXTRA_REPLACING, false);
        // Robolectric's manifest receivers match actions only, so the package: data is handed over
        // directly.
        new ThemeInstallReciever().onReceive(app, added);
        // The dialog activity is started from work posted with a delay; advancing the looper clock
        // by 2.1 s lets that work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AddAppDialogActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.evvoro.myphotokeyboard.theme1", open.getStringExtra("packName"));

        // The activity is built from the started intent so that it receives the packName extra.
        AddAppDialogActivity dialog = Robolectric.buildActivity(AddAppDialogActivity.class, open).setup().get();
        // Clicking the positive button stores the package as the selected online theme and
        // finishes the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.evvoro.myphotokeyboard.theme1", prefs.getString("onlineSelectedThemePackageName", ""));
        assertTrue(prefs.getBoolean("onlineThemeSelected", false));
        assertTrue(SimpleIME.isChange);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void anotherPackageOrKeyboardOpensNothing() {
        // With another keyboard as the default, the same install must start no activity.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Service");
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.evvoro.myphotokeyboard.theme1"));
        added.putExtra(Intent.EXTRA_REPLACING, false);
        new ThemeInstallReciever().onReceive(app, added);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
