/*
 * Robolectric tests of the keyboard look screens, the font chooser, the older theme and photo
 * screens, and the ShowNotification service. setUp clears the static photo and colour flags and
 * StartActivity.mFileTemp, so each test starts with no photo set. idle advances fake main-looper
 * time; it is used after building a screen so that its delayed startup work runs. waitFor instead
 * polls with real sleeps, for work done on other threads such as decoding, cropping, saving and
 * the service's timer. touch sends a single ACTION_DOWN at view coordinates.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.system.fonts.FreeFontFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The keyboard look screens (photo, crop, colours), ShowNotification and the older
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardLookTest {

    /**
     * Application context and its theme preferences, where the look screens store their settings.
     */
    private Context context;
    private SharedPreferences themePrefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        themePrefs = context.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
        // These flags are static and outlive a test; clearing them keeps an earlier photo or
        // colour from changing what the preview shows.
        Utils.isPhotoSet = false;
        Utils.isLandScapePhotoSet = false;
        Utils.ispotraitbgcolorchange = false;
        Utils.islandscapebgcolorchange = false;
        Utils.isUpHoneycomb = true;
        StartActivity.mFileTemp = null;
    }

    /**
     * Runs everything posted to the main looper that falls due within ms of fake time; no
     * wall-clock time passes.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Loops until done returns true. Each turn checks a 20 second wall-clock deadline, drains the
     * main looper, then sleeps 20 ms so background threads can progress. It fails with "timed out"
     * rather than hanging, and an exception thrown by done ends the wait.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A down event with down time, event time and meta state all 0. It is recycled after dispatch
     * because obtain takes it from a shared pool.
     */
    private static void touch(View v, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void backgroundColourChosenInThePickerIsStoredAndPreviewed() {
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        // 3.5 seconds of looper time lets the screen's delayed preview work finish before any
        // click.
        idle(3500);

        activity.findViewById(R.id.buttonchangeBgColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        idle(100);
        // Top right of the saturation/brightness square: full saturation and brightness of hue 0.
        View square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
        touch(square, square.getMeasuredWidth(), 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        // One choice sets both the portrait and landscape colour flags, and the stored colour
        // equals Color.RED, which is hue 0 at full saturation and brightness.
        assertEquals(Color.RED, themePrefs.getInt("defaultBgColor", 0));
        assertTrue(themePrefs.getBoolean("ispotraitbgcolorchange", false));
        assertTrue(themePrefs.getBoolean("islandscapebgcolorchange", false));
        // The preview refreshes only after more looper time. Its background then carries the
        // chosen colour, and the clear button is shown.
        idle(3500);
        ImageView preview = activity.findViewById(R.id.iv_image);
        assertEquals(Color.RED, ((ColorDrawable) preview.getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnClearBg).getVisibility());
    }

    @Test
    public void pickedPhotoIsCroppedAndSavedAtTheKeyboardSize() throws Exception {
        // Path through the crop: gallery pick, then the crop intent, then CropActivity saving
        // keyboard_image.png. That file is sized to the screen width, with height 85/120 of it,
        // and the save also sets the photo flag and schedules ShowNotification.
        File picked = new File(context.getCacheDir(), "picked.jpg");
        Bitmap made = Bitmap.createBitmap(900, 700, Bitmap.Config.ARGB_8888);
        made.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            made.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ChoosePhotoActivity choose = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        idle(3500);

        choose.findViewById(R.id.btnChooseBg).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery answers with the picked file.
        shadowOf(choose).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked file is read off the main thread, so the test polls until the crop request
        // has been posted.
        waitFor(() -> shadowOf(choose).peekNextStartedActivityForResult() != null);
        Intent cropIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The default of true makes a missing flg extra fail, so the extra must be present and
        // false.
        assertFalse(cropIntent.getBooleanExtra("flg", true));

        ActivityController<CropActivity> crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup();
        crop.get().findViewById(R.id.save_btn).performClick();
        // Saving runs in the background, and the activity finishes when the save is done.
        waitFor(() -> crop.get().isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(context.getFilesDir() + "/keyboard_image.png");
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, saved.getWidth());
        // For a 1080 px wide screen the expected height is 1080 * 85 / 120 = 765; the delta of 2
        // allows for rounding in the saved size.
        assertEquals(screenWidth * 85 / 120, saved.getHeight(), 2);
        assertTrue(Utils.isPhotoSet);
        assertTrue(themePrefs.getBoolean("isPhotoSet", false));
        // The scheduled alarm's PendingIntent is checked through the intent its shadow saved,
        // which must name ShowNotification.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(ShowNotification.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The crop result is handed back with null data. After idling, the preview shows a bitmap
        // of screen width, and the change button replaces the choose button.
        shadowOf(choose).receiveResult(cropIntent, Activity.RESULT_OK, null);
        idle(3500);
        ImageView preview = choose.findViewById(R.id.iv_image);
        assertEquals(screenWidth, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.btnChangeBg).getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.btnChooseBg).getVisibility());
    }

    @Test
    public void aPickedPhotoThatCannotBeReadOpensNoCropScreen() throws Exception {
        // gone.jpg is never written, so reading it fails. The newer screen shows the load-failed
        // toast and starts no crop.
        File gone = new File(context.getCacheDir(), "gone.jpg");
        ChoosePhotoActivity choose = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        idle(3500);
        choose.findViewById(R.id.btnChooseBg).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(choose).getNextStartedActivityForResult().intent;
        shadowOf(choose).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.load_image_failed_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivityForResult());

        // the older photo screen
        ChooseImageActivity image = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        image.findViewById(R.id.btnChooseBg).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        gallery = shadowOf(image).getNextStartedActivityForResult().intent;
        shadowOf(image).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        assertNull(shadowOf(image).getNextStartedActivityForResult());
    }

    @Test
    public void aChosenFontAndThemeThatAreGoneLeaveThePreviewPlain() {
        // setStaticVariables loads the statics first. The font list is then cut down to "Default"
        // alone, so style 1 matches no bundled font, and the theme package names nothing
        // installed. The preview must then use Typeface.DEFAULT.
        Utils.setStaticVariables(context);
        Utils.fontFromAsset.clear();
        Utils.fontFromAsset.add("Default");
        Utils.CurrentFontStyle = 1;   // the first downloaded font, its file since removed
        Utils.onlineThemeSelected = true;
        Utils.onlineSelectedThemePackageName = "com.example.removedtheme";
        try {
            ChoosePhotoActivity photo = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
            idle(3500);
            assertEquals(Typeface.DEFAULT, ((TextView) photo.findViewById(R.id.textViewq)).getTypeface());
        } finally {
            Utils.fontFromAsset.clear();
            Utils.CurrentFontStyle = 0;
            Utils.onlineThemeSelected = false;
        }
    }

    @Test
    public void aFontChosenFromThePhotoScreenShowsOnItsPreview() {
        ChoosePhotoActivity photo = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        idle(3500);
        photo.findViewById(R.id.buttonFont).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(photo).getNextStartedActivityForResult();
        // The font button opens FontSetActivity for result with FONT_RESULT_CODE.
        assertEquals(ChoosePhotoActivity.FONT_RESULT_CODE, opened.requestCode);
        ActivityController<FontSetActivity> controller = Robolectric.buildActivity(FontSetActivity.class, opened.intent);
        // The calling activity is set before setup() runs create, so the font screen has a caller
        // to return its result to.
        shadowOf(controller.get()).setCallingActivity(photo.getComponentName());
        FontSetActivity fonts = controller.setup().get();
        View free = null;
        // Finds the FreeFontFragment among the attached fragments. If there is none, free stays
        // null and the findViewById below throws.
        for (Fragment page : fonts.getSupportFragmentManager().getFragments()) {
            if (page instanceof FreeFontFragment)
                free = page.getView();
        }
        ListView list = free.findViewById(R.id.fontlist);
        list.getAdapter().getView(3, null, list).performClick();   // Aardvark Cafe
        fonts.findViewById(R.id.BackButton).performClick();
        assertTrue(fonts.isFinishing());

        // The font screen's own result code and intent are passed back to the photo screen. After
        // idling, the preview must use the typeface made from the asset file chosen at row 3.
        shadowOf(photo).receiveResult(opened.intent, shadowOf(fonts).getResultCode(), shadowOf(fonts).getResultIntent());
        idle(3500);
        assertEquals(Typeface.createFromAsset(context.getAssets(), "fonts/Aardvark-Cafe.ttf"),
                ((TextView) photo.findViewById(R.id.textViewq)).getTypeface());
    }

    @Test
    public void theOlderThemeListShowsItsColourForAnEmptyImageAddress() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ImageView image = new ImageView(context);
        // With ThemeActivity's options, an empty address shows the options' colour at once, as the
        // check right after the call shows.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("", image, themes.options);
        assertEquals(0xFF00FF00, ((ColorDrawable) image.getDrawable()).getColor());
    }

    @Test
    public void keyTransparencyIsStoredWithTheTopBarFollowingIt() {
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        idle(3500);
        SeekBar bar = activity.findViewById(R.id.setTranparentKeySeekBar);
        bar.setProgress(100);
        // setProgress does not call onStopTrackingTouch, so the listener is invoked directly; it
        // is that call which stores KeyTrans 100 with transparentTopbg 200 and updates the label.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        assertEquals(100, themePrefs.getInt("KeyTrans", -1));
        assertEquals(200, themePrefs.getInt("transparentTopbg", -1));
        assertEquals("39%", ((android.widget.TextView) activity.findViewById(R.id.percentage)).getText().toString());
    }

    @Test
    public void showNotificationPostsOnceTheKeyboardIsEnabledAndDefault() throws Exception {
        // With the keyboard enabled and set as default, the service posts the notification under
        // Utils.Noti_ID and sets fiveMinNoti. The notification opens ChoosePhotoActivity with
        // NotificationFlg true, and a daily repeating alarm is scheduled.
        ComponentName ime = new ComponentName(context, SimpleIME.class);
        InputMethodInfo info = new InputMethodInfo(context.getPackageName(), SimpleIME.class.getName(), "Keyboard", null);
        shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(info));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.flattenToString());

        ShowNotification service = Robolectric.buildService(ShowNotification.class).create().get();
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // The service posts from a timer, so the test waits on the fiveMinNoti flag it sets.
        waitFor(() -> themePrefs.getBoolean("fiveMinNoti", false));

        Notification n = shadowOf(nm).getNotification(Utils.Noti_ID);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChoosePhotoActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("NotificationFlg", false));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    @Test
    public void showNotificationPostsOnAChannelItMade() throws Exception {
        InputMethodInfo info = new InputMethodInfo(context.getPackageName(), SimpleIME.class.getName(), "Keyboard", null);
        shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(info));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(context, SimpleIME.class).flattenToString());

        Robolectric.buildService(ShowNotification.class).create();
        waitFor(() -> themePrefs.getBoolean("fiveMinNoti", false));
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // The posted notification carries a channel id, and that channel must exist in the
        // NotificationManager.
        String channel = shadowOf(nm).getNotification(Utils.Noti_ID).getChannelId();
        assertNotNull(channel);
        assertNotNull(nm.getNotificationChannel(channel));
    }

    @Test
    public void showNotificationWaitsWhileAnotherKeyboardIsDefault() throws Exception {
        InputMethodInfo info = new InputMethodInfo(context.getPackageName(), SimpleIME.class.getName(), "Keyboard", null);
        shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(info));
        // Another input method is the default here, so the service must not post.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Service");

        ShowNotification service = Robolectric.buildService(ShowNotification.class).create().get();
        // mTimer is read by reflection so that the finally block can cancel it, stopping the timer
        // thread from running on into later tests.
        java.lang.reflect.Field timer = ShowNotification.class.getDeclaredField("mTimer");
        timer.setAccessible(true);
        try {
            // A real 2.6 second sleep gives the timer time to run. The notification must still be
            // absent afterwards.
            Thread.sleep(2600);
            assertNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(Utils.Noti_ID));
        } finally {
            ((java.util.Timer) timer.get(service)).cancel();
        }
    }

    @Test
    public void olderScreensPickAThemeAndClearAPhoto() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        // The default keyboard photo is made from the first bundled background.
        assertNotNull(BitmapFactory.decodeFile(context.getFilesDir() + "/keyboard_image.png"));
        assertEquals(0, firstentryadverds.keyboardstaticv.keyboardstaticv);

        home.findViewById(R.id.change_style_btn).performClick();
        assertEquals(1, firstentryadverds.keyboardstaticv.keyboardstaticv);
        Intent themeIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, themeIntent).setup().get();
        android.widget.ListView list = themes.findViewById(R.id.listView1);
        // The older theme list has 3 rows. Row 2 stores theme_no 2 in default preferences and
        // finishes, and the returned result sets the keyboard background to kbd_trans2.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        assertTrue(themes.isFinishing());
        assertEquals(2, android.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("theme_no", -1));
        shadowOf(home).receiveResult(themeIntent, Activity.RESULT_OK, shadowOf(themes).getResultIntent());
        ImageView keyboard = home.findViewById(R.id.iv_keyboard);
        assertEquals(R.drawable.kbd_trans2, shadowOf(keyboard.getBackground()).getCreatedFromResId());

        // ChooseImageActivity: clearing the photo puts the theme's background back.
        home.findViewById(R.id.choose_image).performClick();
        Intent chooseIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        // The photo flag is set and the image file deleted before ChooseImageActivity is built, so
        // the clear button is shown from the flag alone. Clearing then resets the flag and the
        // preference and shows a bitmap built from the theme.
        Utils.isPhotoSet = true;
        new File(context.getFilesDir(), "keyboard_image.png").delete();
        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class, chooseIntent).setup().get();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.btnClearBg).getVisibility());
        choose.findViewById(R.id.btnClearBg).performClick();
        waitFor(() -> choose.findViewById(R.id.btnClearBg).getVisibility() == View.GONE);
        assertFalse(Utils.isPhotoSet);
        assertFalse(themePrefs.getBoolean("isPhotoSet", true));
        assertEquals(View.VISIBLE, choose.findViewById(R.id.btnChooseBg).getVisibility());
        assertNotNull(((BitmapDrawable) ((ImageView) choose.findViewById(R.id.iv_image)).getDrawable()).getBitmap());
    }
}
