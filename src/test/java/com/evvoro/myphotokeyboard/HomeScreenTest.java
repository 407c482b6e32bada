/*
 * Robolectric tests of the home screen, StartActivity, plus one flow on the older MainActivity.
 * They click its buttons, drawer rows, popup menu, rate dialog and back key, then check which
 * screen each opens and with which extras. Most tests start the screen through home(), which runs
 * setup and then drains the main looper. Tests that depend on files copied in the background poll
 * with waitFor until a known file appears. Static fields in Utils, AdsVariable and StartActivity
 * persist between tests in one JVM, so permissions() resets the ad values and some tests reset the
 * dictionary flag themselves.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.evvoro.myphotokeyboard.ads.AdsVariable;
import com.online.GifViewActivity;
import com.online.ListOnlineThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Application context, fetched again before every test and used for system services,
     * preferences and files.
     */
    private Context app;

    /**
     * Runs before each test. It grants the usage-stats app op and overlay permission through
     * shadows, so the home screen finds both already allowed when it starts.
     */
    @Before
    public void permissions() {
        app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        // These ad values are static and outlive a test; resetting them keeps the feature-button
        // test's ad settings from reaching the next test.
        AdsVariable.fullscreen_start = "11";
        StartActivity.start_img_click_AdFlag = 0;
    }

    /**
     * Builds StartActivity through create, start, resume and visible. It then idles the main
     * looper so runnables posted during startup have run before the test reads any view.
     */
    private StartActivity home() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Makes this app's SimpleIME the only enabled input method. With asDefault it also stores the
     * component's flattened short name as the secure default input method. These are the two
     * states behind the screen's "enable" and "set" buttons.
     */
    private void enableKeyboard(boolean asDefault) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(), SimpleIME.class.getName(), "Photo keyboard", null);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ime));
        if (asDefault) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                    ime.getComponent().flattenToShortString());
        }
    }

    /**
     * Returns the class name of the next started activity, or its action when the intent has no
     * component, as with the system input settings intent. If nothing was started, the intent is
     * null and this throws.
     */
    private static String next(StartActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /**
     * Walks the two-step keyboard setup. At start only "enable" is clickable. After the IME is
     * enabled, a focus change flips which button is enabled. After it is also default, "set" is
     * disabled too.
     */
    @Test
    public void keyboardStepsFollowTheEnabledAndDefaultInputMethod() {
        StartActivity activity = home();
        View enable = activity.findViewById(R.id.btnEnableKeyboard);
        View set = activity.findViewById(R.id.btnSetKeyboard);
        assertTrue(enable.isEnabled());
        assertFalse(set.isEnabled());

        enable.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(activity));

        enableKeyboard(false);
        // The focus callback is where the screen rechecks the input method settings, so it is
        // called after each settings change.
        activity.onWindowFocusChanged(true);
        assertFalse(enable.isEnabled());
        assertTrue(set.isEnabled());
        set.performClick();

        enableKeyboard(true);
        activity.onWindowFocusChanged(true);
        assertFalse(set.isEnabled());
    }

    @Test
    public void featureButtonsOpenTheirScreensOnceTheInterstitialFails() {
        // Overrides the "11" from permissions() so that each click below goes through the loading
        // dialog before its screen opens.
        AdsVariable.fullscreen_start = "ca-app-pub-test/start";
        AdsVariable.start_img_click_AdFlagOnline = "0";
        StartActivity activity = home();
        // buttons and screens are parallel arrays: entry i of one pairs with entry i of the other,
        // so they must be edited together.
        int[] buttons = {R.id.choose_image, R.id.btnFont, R.id.btnDownload, R.id.change_style_btn,
                R.id.change_style_live_btn, R.id.btnLang, R.id.btnDictionary};
        Class<?>[] screens = {ChoosePhotoActivity.class, FontSetActivity.class, GifViewActivity.class,
                ListOnlineThemeActivity.class, ListOnlineThemeActivity.class, LangActivity.class,
                DictionaryActivity.class};
        // The download button reads the gif folder copied in the background on first run, so the
        // test waits for one of its files before any click.
        waitFor(new File(Utils.storePath, "gif_data/default/smile.gif"));
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());   // "Showing ad…" while it loads
            // Advances 2100 ms of fake looper time, past the dialog's wait, so the dialog closes
            // and the target screen is started. No real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Both style buttons open the same list screen; the live one differs only by the
            // livepos extra, here 3.
            if (buttons[i] == R.id.change_style_live_btn) {
                assertEquals(3, intent.getIntExtra("livepos", 0));
            }
            if (buttons[i] == R.id.btnDownload) {
                assertEquals(Utils.storePath + "/gif_data/default", intent.getStringExtra("gifcategory"));
            }
        }
    }

    /**
     * Drawer rows start their screens with no loading dialog, so the next started activity is read
     * straight after each click.
     */
    @Test
    public void drawerRowsOpenTheirScreens() {
        StartActivity activity = home();
        int[] rows = {R.id.llFonts, R.id.llImages, R.id.llLang, R.id.llSetting, R.id.llThemes, R.id.llDict};
        Class<?>[] screens = {FontSetActivity.class, ChoosePhotoActivity.class, LangActivity.class,
                KeypadSettingActivity.class, ListOnlineThemeActivity.class, DictionaryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (rows[i] == R.id.llSetting) {
                // The default of true makes a missing backflg extra fail the check, so the extra
                // must be present and false.
                assertFalse(intent.getBooleanExtra("backflg", true));
            }
        }
        // As with the button, the drawer download row needs the copied gif folder before its
        // click.
        waitFor(new File(Utils.storePath, "gif_data/default/smile.gif"));
        activity.findViewById(R.id.llDownload).performClick();
        assertEquals(Utils.storePath + "/gif_data/default",
                shadowOf(activity).getNextStartedActivity().getStringExtra("gifcategory"));
        // Tell friends wraps a send intent in a chooser. The inner intent is read back from
        // EXTRA_INTENT, and its text must equal the tell_frnd_link string.
        activity.findViewById(R.id.llTellFrnds).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.tell_frnd_link), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerDownloadRowWithNoGifFolderOpensNothing() {
        StartActivity activity = home();
        waitFor(new File(Utils.storePath, "gif_data/default/smile.gif"));
        // After the bundled gifs exist, storePath is pointed at an empty cache folder, so the
        // download row finds no gif category and starts nothing.
        Utils.storePath = new File(app.getCacheDir(), "nogifs").getPath();
        activity.findViewById(R.id.llDownload).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void popupMenuOpensSettingsAndPrivacyPolicy() {
        StartActivity activity = home();
        // The settings button shows a popup whose list has 5 rows. Row 0 opens the keypad settings
        // and row 4 the privacy policy. For the second click the list is read again from the
        // latest popup window.
        activity.findViewById(R.id.btnkeyboardSetting).performClick();
        ListView menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView1);
        assertEquals(5, menu.getAdapter().getCount());
        shadowOf(menu).performItemClick(0);
        assertEquals(KeypadSettingActivity.class.getName(), next(activity));

        activity.findViewById(R.id.btnkeyboardSetting).performClick();
        menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView1);
        shadowOf(menu).performItemClick(4);
        assertEquals(PrivacyPolicyActivity.class.getName(), next(activity));
    }

    @Test
    public void rateDialogComesOnTheSecondCountOnceTheKeyboardIsInUse() {
        enableKeyboard(true);
        // A stored rateCount of 2, with the keyboard already enabled and default, is the case in
        // which startup shows the rate dialog. Startup then writes the count back as 0.
        app.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).edit().putInt("rateCount", 2).commit();
        // The controller is used directly, without home(), so the dialog is read right after
        // setup. Its rate button must open the store details page for this package.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, app.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).getInt("rateCount", -1));
        dialog.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), rate.getData());
    }

    @Test
    public void firstRunCopiesTheBundledGifsAndStickersAndLoadsTheDictionary() {
        // As in a fresh process: a dictionary loaded by an earlier test would skip the load.
        Utils.dictionaryisLoad = false;
        StartActivity activity = home();
        waitFor(new File(Utils.storePath, "gif_data/default/wave.gif"));
        waitFor(new File(Utils.storePath, "category/hearts.png"));
        waitFor(new File(Utils.storePath, "sticker/hearts/2.png"));
        assertTrue(new File(activity.getFilesDir(), "dictionaries/English.txt").exists());
        assertTrue(activity.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).getBoolean("emojisupport", false));
        // The dictionary loads off the main thread. The loop idles the looper in 100 ms steps for
        // at most 10 seconds of wall time until the flag is set, and a common English word must
        // then be among the suggestions.
        long deadline = System.currentTimeMillis() + 10000;
        while (!Utils.dictionaryisLoad && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(Utils.SuggestionWords.contains("about"));
    }

    /** Starts the home screen with its background tasks held, then runs them one at a time. */
    private void homeRunningTasksInTurn() {
        // PausedExecutorService holds every AsyncTask until runNext is called. Tasks therefore run
        // one at a time, and the looper is drained after each so its results are posted before the
        // next task starts.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        home();
        // runNext returns false once nothing is queued, which ends the loop. A task queued by an
        // earlier task is picked up on a later turn.
        while (tasks.runNext()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFailedDictionaryCopyIsToldAndAFreshStartKeepsTheChosenLanguagesWords() throws Exception {
        File dictionaries = new File(app.getFilesDir(), "dictionaries");
        // Because a plain file named dictionaries is in the way, the English copy fails and the
        // screen shows a toast.
        dictionaries.createNewFile();   // no folder can be made for the English copy
        homeRunningTasksInTurn();
        assertTrue(ShadowToast.showedToast("Failed to copy english dictionary"));

        // As in a fresh process, with French chosen earlier.
        dictionaries.delete();
        dictionaries.mkdirs();
        Files.write(new File(dictionaries, "French.txt").toPath(), "bonjour\nmerci\n".getBytes());
        app.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).edit().putString("SelectLangName", "French").commit();
        // Clearing the loaded flag and the words makes the second start load again, so the checks
        // show it loaded French and not English.
        Utils.dictionaryisLoad = false;
        Utils.SuggestionWords.clear();
        homeRunningTasksInTurn();
        assertTrue(Utils.SuggestionWords.contains("bonjour"));
        assertFalse(Utils.SuggestionWords.contains("about"));
    }

    @Test
    public void backWithTheKeyboardEnabledButNotDefaultPostsTheReminderThenExits() {
        // Enabled but not default is the state in which the first back press posts a "Set Input
        // Method" notification on an existing channel and shows a toast without finishing. Only
        // the second press finishes.
        enableKeyboard(false);
        StartActivity activity = home();
        activity.onBackPressed();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads entry 0 of the active notifications, so at least one must have been posted or this
        // throws.
        assertEquals("Set Input Method", shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentTitle());
        assertNotNull(nm.getNotificationChannel(nm.getActiveNotifications()[0].getNotification().getChannelId()));
        assertEquals("Click again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void olderHomeScreensImageScreenHandsThePickedPhotoToTheCrop() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.jpg");
        // A 900 by 700 blue JPEG written to the cache plays the photo that the gallery returns.
        Bitmap made = Bitmap.createBitmap(900, 700, Bitmap.Config.ARGB_8888);
        made.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            made.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // On MainActivity, choose image opens ChooseImageActivity for result. There, gallery row 1
        // is picked, and the request is answered with RESULT_OK and the file URI.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.choose_image).performClick();
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class, open).setup().get();
        choose.findViewById(R.id.btnChooseBg).performClick();
        // Row 1 of the chooser dialog starts the gallery pick whose request is answered two lines
        // below.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(choose).getNextStartedActivityForResult().intent;
        shadowOf(choose).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(choose).getNextStartedActivityForResult().intent;

        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // CropActivity decodes the image from "path": the picked photo, written there upright.
        File cropped = new File(cropIntent.getStringExtra("path"));
        assertEquals(ChooseImageActivity.mFileTemp, cropped);
        assertTrue(cropped.length() > 0);
    }

    /**
     * Polls for a file written by background work. It idles the main looper 100 ms at a time for
     * at most 10 seconds of wall time, then fails with the file's path in the message if the file
     * never appeared.
     */
    private static void waitFor(File file) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!file.exists() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(file + " missing", file.exists());
    }
}
