/*
 * Lets the user restyle a preview keyboard, separately for portrait and landscape, with a
 * background photo from the camera or gallery, a flat background color, a text color, a font and a
 * key transparency. onCreate loads the theme's key and top-bar drawables. Each later change
 * follows one pattern: save through the shared prefs Editor, show a progress dialog, restyle the
 * keys after two seconds, and hide the dialog after three. The tmpflg field picks the orientation
 * and so which flags and preview image each step uses. Photos are downsampled, turned upright and
 * passed to CropActivity, and clearTask restores the theme picture.
 */
package com.evvoro.myphotokeyboard;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.kbd.color.AmbilWarnaDialog;
import com.keypad.prediction.NinePatchDrawableFactory;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.ads.AdsVariable;
import com.evvoro.myphotokeyboard.lag.BOOKER_SpManager;
import com.evvoro.myphotokeyboard.lag.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * State is kept in fields that are shared by the click listeners, the delayed runnables and the
 * AsyncTasks, whose UI parts all run on the main thread. Each setting is written both to a Utils
 * static and to prefs, through the single Editor held in edit.
 */
public class ChoosePhotoActivity extends BaseActivity {
    /**
     * Request code used when starting FontSetActivity; the matching case in onActivityResult only
     * restyles the preview again.
     */
    public static final int FONT_RESULT_CODE = 100;
    /**
     * Request code for the camera intent. A RESULT_OK for this code, or for the gallery code
     * below, also schedules the in-app review prompt.
     */
    public static final int RESULT_FROM_CAMERA = 99;
    public static final int RESULT_FROM_GALLERY = 98;
    private static final String TAG = "ChoosePhotoActivity";
    /**
     * Shared by both photo paths. onCreate points it at a storage location, and Take Photo points
     * it into the app's pictures folder before launching the camera. Both result tasks write the
     * processed JPEG here and pass its path to CropActivity. Being static, it keeps whichever
     * location was set last.
     */
    public static File mFileTemp;
    /**
     * onCreate puts the current time in milliseconds in front of this name, so each opening of the
     * screen uses a new file name.
     */
    public static String TEMP_PHOTO_FILE_NAME = "temp_photo.jpeg";
    /**
     * Names of the files in Utils.rootPath/fontFiles, refilled from a directory listing in
     * onCreate and in applyFontStyleAndColor. A font style index past the bundled fonts selects an
     * entry of this list.
     */
    public static ArrayList<String> fontArray = new ArrayList<>();
    public static int chage_img_click_AdFlag;
    public static String chage_img_click_AdFlagOnline = "1";
    ProgressDialog pd;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    ImageButton keyQ;
    ImageButton keyW;
    ImageButton keyE;
    ImageButton keyR;
    ImageButton keyT;
    ImageButton keyY;
    ImageButton keyU;
    ImageButton keyI;
    ImageButton keyO;
    ImageButton keyP;
    ImageButton keyA;
    ImageButton keyS;
    ImageButton keyD;
    ImageButton keyF;
    ImageButton keyG;
    ImageButton keyH;
    ImageButton keyJ;
    ImageButton keyK;
    ImageButton keyL;
    ImageButton keyZ;
    ImageButton keyX;
    ImageButton keyC;
    ImageButton keyV;
    ImageButton keyB;
    ImageButton keyN;
    ImageButton keyM;
    ImageButton dot;
    ImageButton comma;
    ImageButton shift;
    ImageButton del;
    ImageButton space;
    ImageButton enter;
    ImageButton num;
    ImageButton menu;
    ImageButton close;
    ImageButton emoji;
    Drawable closeDrawable;
    Drawable MenuDrawable;
    Drawable emojiDrawable;
    Drawable SearchDrawable;
    Drawable ShiftDrawable;
    Drawable DeleteDrawable;
    Drawable SpaceDrawable;
    Drawable EnterDrawable;
    ImageView IconShift, IconSpace, IconEnter, IconDel;
    RelativeLayout btnChooseBg, btnChangeBg, ColorBtn, FontBtn, keyboardPreview, bgColorbtn;
    LinearLayout buttonLayout, changeWight, landscape, potrait, changeRelativeWeight;
    LinearLayout tmpLay;
    SeekBar transSeekBar;
    Drawable topBg;
    TextView btnClearBg, percent;
    LinearLayout.LayoutParams param;
    Typeface textStyle;
    String[] names;
    NewUtils.AppPreferences preferences;
    ImageView ivImage, ivTheme;
    TextView txtq, txtw, txte, txtr, txtt, txty, txtu, txti, txto, txtp;
    TextView txta, txts, txtd, txtf, txtg, txth, txtj, txtk, txtl;
    TextView txtz, txtx, txtc, txtv, txtb, txtn, txtm;
    TextView txtdot, txtcomma, txtnum;
    ArrayList<String> gridArray = new ArrayList<>();
    NinePatchDrawable npdunpress;
    /**
     * Orientation being edited: false for portrait, true for landscape. Every branch that reads or
     * writes the photo flags, the color flags or the preview image tests it, so it must be set
     * before setOrientationPreview runs or clearTask starts.
     */
    boolean tmpflg = false;
    /**
     * Index passed by clearTask to Utils.setPhotoPortraitOnly or Utils.setPhotoLandscapeOnly;
     * onCreate ends by setting it from the stored tmpPos.
     */
    int tmpThemeNo = 0;
    /**
     * One drawable used as the background of every key. onCreate loads it from the built-in
     * arrays, from an installed theme package or from a downloaded theme folder, and
     * applyFontStyleAndColor sets its alpha. It stays null if the loading from a theme fails.
     */
    NinePatchDrawable selectedKeyboard_trans;
    NinePatchDrawable selectedKeyboard_transTMP;
    boolean isOnlineThemeSelected;
    /**
     * Time of the last accepted back tap, on the elapsedRealtime clock, so that taps closer
     * together than HelperResizer.NEXT_CLICK_TIME can be ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Current text color in ARGB, alpha first. FindButtonByID replaces it with
     * Utils.textColorCode, and it seeds the text color picker.
     */
    int color = 0xFFFFFF00;
    /**
     * Starting value of the background color picker: opaque black.
     */
    int bgcolor = 0xFF000000;
    /**
     * Built-in key backgrounds, indexed by the stored tmpPos. Both arrays have 21 entries in the
     * same order, so one index picks a key image and its matching top bar. The cast in onCreate
     * needs each entry here to be a nine-patch.
     */
    int res[] = {R.drawable.key_unpresed30, R.drawable.key_unpresed31, R.drawable.key_unpresed32,
            R.drawable.key_unpresed33, R.drawable.key_unpresed34, R.drawable.key_unpresed35, R.drawable.key_unpresed36,
            R.drawable.key_presed20, R.drawable.key_presed21, R.drawable.key_presed22, R.drawable.key_presed23,
            R.drawable.key_presed24, R.drawable.key_presed25, R.drawable.key_presed26, R.drawable.key_presed10,
            R.drawable.key_presed11, R.drawable.key_presed12, R.drawable.key_presed13, R.drawable.key_presed14,
            R.drawable.key_presed15, R.drawable.key_presed16};
    /**
     * Top-bar backgrounds parallel to res: entry i belongs with res[i].
     */
    int top_bg[] = {R.drawable.top_bg30, R.drawable.top_bg31, R.drawable.top_bg32, R.drawable.top_bg33,
            R.drawable.top_bg34, R.drawable.top_bg35, R.drawable.top_bg36, R.drawable.top_bg20, R.drawable.top_bg21,
            R.drawable.top_bg22, R.drawable.top_bg23, R.drawable.top_bg24, R.drawable.top_bg25, R.drawable.top_bg26,
            R.drawable.top_bg10, R.drawable.top_bg11, R.drawable.top_bg12, R.drawable.top_bg13, R.drawable.top_bg14,
            R.drawable.top_bg15, R.drawable.top_bg16};
    /**
     * Used by both the choose button and the change button; both open the same camera-or-gallery
     * dialog.
     */
    View.OnClickListener onclickbtnChooseBg = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectImage();
        }
    };
    /**
     * Removes the background photo and the background color for the orientation in view. The color
     * flag is cleared and saved before clearTask starts, so when its onPostExecute works out the
     * button states it already sees no color set.
     */
    View.OnClickListener onclickbtnClear = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!tmpflg) {
                Utils.ispotraitbgcolorchange = false;
                edit.putBoolean("ispotraitbgcolorchange", false);
            }

            else {

                Utils.islandscapebgcolorchange = false;
                edit.putBoolean("islandscapebgcolorchange", false);
            }

            // isUpHoneycomb chooses apply, which writes to disk in the background, over the
            // blocking commit. Both update the in-memory preferences at once, so later reads
            // through prefs see the change either way.
            if (Utils.isUpHoneycomb) {
                edit.apply();
            }
            else {
                edit.commit();
            }
            // On newer releases the task goes to the thread pool executor instead of the default
            // serial queue.
            if (Utils.isUpHoneycomb) {
                new clearTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else {
                new clearTask().execute();
            }
            if (!Utils.isPhotoSet || !Utils.isLandScapePhotoSet || !Utils.ispotraitbgcolorchange || !Utils.islandscapebgcolorchange) {

                unsetAlarm();
            }
        }
    };
    /**
     * Play in-app review client, created in onCreate and used after a photo result comes back.
     */
    private ReviewManager reviewManager;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_choose_photo);

        SplashScreenActivity.checkads = 0;
        preferences = new NewUtils.AppPreferences(this);

        // If the intent has no extras, getExtras() returns null and the call throws. The empty
        // catch then leaves NotificationFlg false.
        try {
            NotificationFlg = getIntent().getExtras().getBoolean("NotificationFlg");
        }
        catch (Exception ee) {
        }

        // Needs a Context, so it is created here rather than at field initialisation.
        reviewManager = ReviewManagerFactory.create(this);

        HelperResizer.getHeightAndWidth(this);

        HelperResizer.setSize(findViewById(R.id.btnChooseBg), 484, 110, false);
        HelperResizer.setSize(findViewById(R.id.btnChangeBg), 484, 110, false);
        String state = Environment.getExternalStorageState();
        prefs = getSharedPreferences(Utils.THEME_PREFS, MODE_PRIVATE);
        edit = prefs.edit();
        // Example: the name becomes the milliseconds value followed by temp_photo.jpeg, so a
        // reopened screen never reuses an earlier file.
        TEMP_PHOTO_FILE_NAME = System.currentTimeMillis() + "temp_photo.jpeg";

        // Picks the temp file location. With external storage mounted, it uses a folder named
        // after the app under the public Downloads directory from Android 11 (API R) on, or the
        // external storage root below that. Otherwise it uses the app's internal files directory.
        // The result of mkdir is only logged.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                File rootPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
                if (!rootPath.exists()) {
                    Log.i("TAG123", "onCreate: " + rootPath.mkdir());
                }
                mFileTemp = new File(rootPath, TEMP_PHOTO_FILE_NAME);
            }
            else {
                mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
            }
        }
        else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // Creates fontFiles if it is missing, so that list() has a directory to read. list()
        // returns null when it cannot read the directory, and an empty list is used instead.
        File destinationPathImgDownload = new File(Utils.rootPath + "/fontFiles");
        if (!destinationPathImgDownload.exists()) {
            destinationPathImgDownload.mkdirs();
        }
        String[] filesNameImageDownload = destinationPathImgDownload.list();
        if (filesNameImageDownload != null) {
            fontArray = new ArrayList<String>(Arrays.asList(filesNameImageDownload));
        }
        else {
            fontArray = new ArrayList<>();
        }

        btnChooseBg = (RelativeLayout) findViewById(R.id.btnChooseBg);
        btnChangeBg = (RelativeLayout) findViewById(R.id.btnChangeBg);
        btnClearBg = (TextView) findViewById(R.id.btnClearBg);

        keyboardPreview = (RelativeLayout) findViewById(R.id.keyboardPreview);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        percent = (TextView) findViewById(R.id.percentage);
        changeRelativeWeight = (LinearLayout) findViewById(R.id.relativeChangeWight);

        FontBtn = (RelativeLayout) findViewById(R.id.buttonFont);
        ColorBtn = (RelativeLayout) findViewById(R.id.buttonColor);
        bgColorbtn = (RelativeLayout) findViewById(R.id.buttonchangeBgColor);

        // A background color applies to both orientations at once, so the clear button is shown
        // whichever orientation is in view.
        bgColorbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyBackgroundColor();
                btnClearBg.setVisibility(View.VISIBLE);
            }
        });

        // Opens the font chooser with fontflg false as an extra. FONT_RESULT_CODE brings control
        // back to the restyle case in onActivityResult.
        FontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), FontSetActivity.class);
                intent.putExtra("fontflg", false);
                startActivityForResult(intent, FONT_RESULT_CODE);
            }
        });
        // Opens the text color picker without alpha. textmate true is passed through to
        // displayColor.
        ColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog(false, true);
            }
        });

        // Must run before setKeyBackground or applyFontStyleAndColor, which use the views it looks
        // up. It also copies Utils.textColorCode into color and wires the transparency bar.
        FindButtonByID();
        btnChooseBg.setOnClickListener(onclickbtnChooseBg);
        btnClearBg.setOnClickListener(onclickbtnClear);
        btnChangeBg.setOnClickListener(onclickbtnChooseBg);
        // Button state for portrait, the starting orientation. With no photo, choose is shown and
        // clear is shown only if a background color is set. With a photo, clear is shown, and
        // change replaces choose unless a color is also set. Example: photo set and no color gives
        // clear and change visible and choose hidden. The same rule repeats wherever the buttons
        // are refreshed, using the landscape flags when tmpflg is true.
        if (!Utils.isPhotoSet) {
            if (Utils.ispotraitbgcolorchange) {
                btnClearBg.setVisibility(View.VISIBLE);
            }
            else {
                btnClearBg.setVisibility(View.GONE);
            }

            btnChooseBg.setVisibility(View.VISIBLE);
            btnChangeBg.setVisibility(View.GONE);
        }
        else {
            btnClearBg.setVisibility(View.VISIBLE);
            if (Utils.ispotraitbgcolorchange) {
                btnChooseBg.setVisibility(View.VISIBLE);
                btnChangeBg.setVisibility(View.GONE);
            }
            else {
                btnChooseBg.setVisibility(View.GONE);
                btnChangeBg.setVisibility(View.VISIBLE);
            }
        }

        ivImage = (ImageView) findViewById(R.id.iv_image);


        // Fills the preview image for portrait, since tmpflg starts false.
        setKeyboardBackgrounds();

        try {


            int theme_no = prefs.getInt("theme_no", 0);
            // Joins folderPosition + 1 and theme_no as decimal text and parses the result.
            // Example: folder 1 with theme 3 gives "23", which falls under 30 and gives 23 - 13 =
            // 10. A parse failure sets tmpThemeNo to 0.
            int finaltheme = Integer.parseInt((prefs.getInt("folderPosition", 0) + 1) + "" + theme_no);
            if (finaltheme < 17) {
                tmpThemeNo = finaltheme - 10;
            }

            else if (finaltheme < 30) {
                tmpThemeNo = finaltheme - 13;
            }
            else if (finaltheme < 40) {
                tmpThemeNo = finaltheme - 16;
            }


        }
        catch (Exception e) {
            tmpThemeNo = 0;
        }

        // The stored tmpPos then becomes tmpThemeNo. It is the same index that reads res and
        // top_bg just below.
        tmpThemeNo = prefs.getInt("tmpPos", 0);

        // Built-in theme: the key drawable and the top bar come from this app's resources at index
        // tmpPos. An index outside 0 to 20 throws here, because this block has no catch.
        if (!Utils.onlineThemeSelected) {
            selectedKeyboard_trans = (NinePatchDrawable) this.getResources().getDrawable(res[prefs.getInt("tmpPos", 0)]);
            topBg = this.getResources().getDrawable(top_bg[prefs.getInt("tmpPos", 0)]);

        }
        else {
            // Online theme: reads the drawables named top_bg<n> and key_unpresed<n> from the
            // resources of the installed package named in Utils.onlineSelectedThemePackageName.
            // getIdentifier returns 0 for a missing name, and getDrawable then throws. The empty
            // catch leaves any drawable that was not yet set unchanged.
            try {


                String packagename = Utils.onlineSelectedThemePackageName;
                int themeposition = Utils.selectedOnlineThemeNo;

                PackageManager manager = this.getPackageManager();
                Resources apkResources = manager.getResourcesForApplication("" + packagename);

                int resID = apkResources.getIdentifier("top_bg" + themeposition, "drawable", packagename);
                topBg = apkResources.getDrawable(resID);


                int imgResID = apkResources.getIdentifier("key_unpresed" + themeposition, "drawable", "" + packagename);
                npdunpress = (NinePatchDrawable) apkResources.getDrawable(imgResID);
                selectedKeyboard_trans = npdunpress;
            }
            catch (Exception ee) {


            }


        }

        // A downloaded theme overrides the key drawable. xxhdpi/key_unpresed.9.png in the theme
        // folder on external storage is decoded and passed to
        // NinePatchDrawableFactory.convertBitmap. decodeFile returns null when the file is missing
        // or unreadable. topBg keeps whatever was loaded above.
        if (preferences.getSelOnline()) {
            String themePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getPackageName() + "/files/.Theme" + "/" + preferences.getFolderName() + "/theme" + preferences.getThemeNO() + "/";
            Log.i(TAG, "onCreate: ThemePath " + themePath);

            String fKeyUnPress = themePath + "xxhdpi/key_unpresed.9.png";
            Log.i(TAG, "onCreate: fKeyUnPress " + fKeyUnPress);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Asks for a decode with 8 bits per channel and a full alpha channel, so transparent
            // areas of the key image are kept.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmaptmp;

            bitmaptmp = BitmapFactory.decodeFile(fKeyUnPress, options);
            Log.i(TAG, "onCreate: bitmaptmp " + bitmaptmp);

            selectedKeyboard_trans = NinePatchDrawableFactory.convertBitmap(this.getResources(), bitmaptmp, null);
            Log.i(TAG, "onCreate: selectedKeyboard_trans " + selectedKeyboard_trans);
        }
        selectedKeyboard_transTMP = selectedKeyboard_trans;
        potrait = (LinearLayout) findViewById(R.id.potraitButton);
        landscape = (LinearLayout) findViewById(R.id.landscapeButton);

        // Switches the preview to portrait. The pressed look moves to the portrait button, and
        // that button stops taking clicks until landscape is chosen, so a second tap cannot start
        // another refresh. Button visibility follows isPhotoSet and ispotraitbgcolorchange.
        potrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tmpflg = false;
                setOrientationPreview(tmpflg);
                potrait.setBackgroundResource(R.drawable.port_presed);
                landscape.setBackgroundResource(R.drawable.landscape_unpresed_new);
                potrait.setClickable(false);
                landscape.setClickable(true);

                if (!Utils.isPhotoSet) {

                    if (Utils.ispotraitbgcolorchange) {
                        btnClearBg.setVisibility(View.VISIBLE);
                    }
                    else {
                        btnClearBg.setVisibility(View.GONE);
                    }

                    btnChooseBg.setVisibility(View.VISIBLE);
                    btnChangeBg.setVisibility(View.GONE);
                }
                else {
                    btnClearBg.setVisibility(View.VISIBLE);
                    if (Utils.ispotraitbgcolorchange) {
                        btnChooseBg.setVisibility(View.VISIBLE);
                        btnChangeBg.setVisibility(View.GONE);
                    }
                    else {
                        btnChooseBg.setVisibility(View.GONE);
                        btnChangeBg.setVisibility(View.VISIBLE);
                    }
                }


                // Refresh pattern used throughout: a non-cancelable progress dialog, a restyle
                // after 2000 ms and a dismiss after 3000 ms. Handler() binds to the looper of the
                // current thread, the main one here, so both runnables touch views on the UI
                // thread. Each runnable sets tmpflg to portrait again.
                showProgress();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        applyFontStyleAndColor();
                        setKeyBackgroundNull();
                        setKeyBackground();
                        tmpflg = false;
                    }
                }, 2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        tmpflg = false;
                    }
                }, 3000);
                tmpflg = false;
            }
        });
        // Landscape counterpart of the portrait listener. It sets tmpflg true and shows the
        // buttons from isLandScapePhotoSet and islandscapebgcolorchange.
        landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tmpflg = true;
                setOrientationPreview(tmpflg);
                potrait.setBackgroundResource(R.drawable.landscape_unpresed_new);
                landscape.setBackgroundResource(R.drawable.landscape_presed);
                potrait.setClickable(true);
                landscape.setClickable(false);
                if (!Utils.isLandScapePhotoSet) {

                    if (Utils.islandscapebgcolorchange) {
                        btnClearBg.setVisibility(View.VISIBLE);
                    }
                    else {
                        btnClearBg.setVisibility(View.GONE);
                    }

                    btnChooseBg.setVisibility(View.VISIBLE);
                    btnChangeBg.setVisibility(View.GONE);
                }
                else {
                    btnClearBg.setVisibility(View.VISIBLE);
                    if (Utils.islandscapebgcolorchange) {
                        btnChooseBg.setVisibility(View.VISIBLE);
                        btnChangeBg.setVisibility(View.GONE);
                    }
                    else {
                        btnChooseBg.setVisibility(View.GONE);
                        btnChangeBg.setVisibility(View.VISIBLE);
                    }
                }

                showProgress();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        applyFontStyleAndColor();
                        setKeyBackgroundNull();
                        setKeyBackground();
                        tmpflg = true;
                    }
                }, 2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        tmpflg = true;
                    }
                }, 3000);
                tmpflg = true;
            }
        });


        // Goes through onBackPressed, so the notification rescheduling there also runs for this
        // button.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too soon after the last accepted one. Example: if
                // NEXT_CLICK_TIME were 1000, a tap at 1500 ms after one accepted at 1000 ms would
                // return here and leave mLastClickTime at 1000.
                if (SystemClock.elapsedRealtime() - mLastClickTime < HelperResizer.NEXT_CLICK_TIME) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                onBackPressed();
            }
        });

        // First restyle of the preview, with the same two-second and three-second delays as every
        // later change.
        showProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                applyFontStyleAndColor();
                setKeyBackgroundNull();
                setKeyBackground();
            }
        }, 2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        }, 3000);
    }

    /**
     * Each call makes a new dialog and keeps only the latest one in pd, which is the one
     * hideProgress dismisses.
     */
    private void showProgress() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.progress_1));
        pd.setCancelable(false);
        pd.setTitle(getResources().getString(R.string.progress_2));
        pd.show();
        disableButton();
    }

    /**
     * Dismisses only when pd exists and is showing. Any exception from the dismiss is swallowed.
     */
    private void hideProgress() {
        try {
            if (pd != null) {
                if (pd.isShowing()) {
                    enableButton();
                    pd.dismiss();
                }
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Text color picker seeded with the current color. On OK the picked value replaces color, and
     * displayColor saves it and restyles. supportsAlpha is passed on to AmbilWarnaDialog.
     */
    private void openDialog(boolean supportsAlpha, final boolean textmate) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                SimpleIME.isChange = true;

                ChoosePhotoActivity.this.color = color;
                displayColor(textmate);
                enableButton();
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                enableButton();
            }
        });


        dialog.show();

    }

    /**
     * One picked color becomes the background for both orientations. It sets Utils.defaultBgColor
     * and both color flags, then saves all three values.
     */
    private void applyBackgroundColor() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bgcolor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                Utils.defaultBgColor = color;
                Utils.ispotraitbgcolorchange = true;
                edit.putBoolean("ispotraitbgcolorchange", true);
                Utils.islandscapebgcolorchange = true;
                edit.putBoolean("islandscapebgcolorchange", true);

                edit.putInt("defaultBgColor", Utils.defaultBgColor);

                if (Utils.isUpHoneycomb) {
                    edit.apply();
                }
                else {
                    edit.commit();
                }

                // The delayed refresh calls setOrientationPreview first, so the preview image is
                // redrawn with the new color before the keys are restyled.
                showProgress();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOrientationPreview(tmpflg);
                        applyFontStyleAndColor();
                        setKeyBackgroundNull();
                        setKeyBackground();
                    }
                }, 2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        Toast.makeText(getApplicationContext(), R.string.color_successfully_set, Toast.LENGTH_SHORT).show();
                    }
                }, 3000);
                enableButton();
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                enableButton();
            }
        });
        dialog.show();

    }

    /**
     * Chooses the preview background for the current orientation. A set background color wins.
     * Otherwise, with a downloaded theme selected and no photo for this orientation, the theme's
     * keyboard_image.png is shown if it decodes. In every other case the saved keyboard_image.png
     * or keyboard_image_land.png in the app's files directory is used, and a null decode leaves
     * the view empty.
     */
    void setKeyboardBackgrounds() {


        // Clearing the bitmap first lets a background color show through, and a failed theme
        // decode leaves no earlier image on screen.
        ivImage.setImageBitmap(null);


        if (!tmpflg) {
            if (Utils.ispotraitbgcolorchange) {
                ivImage.setBackgroundColor(Utils.defaultBgColor);
            }
            else {
                if (preferences.getSelOnline() && !Utils.isPhotoSet) {
                    Bitmap bitmaptmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this
                            .getPackageName() + "/files/.Theme" + "/" + preferences.getFolderName() + "/theme" + preferences.getThemeNO() + "/keyboard_image.png");
                    if (bitmaptmp != null) {

                        ivImage.setImageBitmap(bitmaptmp);
                    }

                }
                else {
                    ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
                }
            }
        }
        else {
            if (Utils.islandscapebgcolorchange) {
                ivImage.setBackgroundColor(Utils.defaultBgColor);
            }
            else {
                if (preferences.getSelOnline() && !Utils.isLandScapePhotoSet) {
                    Bitmap bitmaptmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this
                            .getPackageName() + "/files/.Theme" + "/" + preferences.getFolderName() + "/theme" + preferences.getThemeNO() + "/keyboard_image.png");
                    if (bitmaptmp != null) {

                        ivImage.setImageBitmap(bitmaptmp);
                    }
                }
                else {
                    ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image_land.png"));
                }
            }
        }


    }

    /**
     * Copies color into Utils.textColorCode, saves it together with isColorCodeChange, and
     * restyles. applyFontStyleAndColor reads textColorCode back from prefs, and apply and commit
     * both update the in-memory values at once, so that read sees the new color.
     */
    void displayColor(boolean textMate) {
        Utils.textColorCode = color;
        Utils.isColorCodeChange = true;
        edit.putBoolean("isColorCodeChange", true);


        edit.putInt("textColorCode", Utils.textColorCode);

        if (Utils.isUpHoneycomb) {
            edit.apply();
        }
        else {
            edit.commit();
        }
        showProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                applyFontStyleAndColor();
                setKeyBackgroundNull();
                setKeyBackground();

            }
        }, 2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                Toast.makeText(getApplicationContext(), getString(R.string.color_successfully_set), Toast.LENGTH_SHORT).show();
            }
        }, 3000);

    }

    /**
     * Gives every key button the same selectedKeyboard_trans drawable, so the alpha set on it in
     * applyFontStyleAndColor shows on all keys. API 16 (Jelly Bean) and later use setBackground,
     * and older releases use setBackgroundDrawable.
     */
    private void setKeyBackground() {
        FrameLayout.LayoutParams param;
        // Only Q and W get these full-size centered FrameLayout params and FIT_XY. The other keys
        // keep their own layout params.
        param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        param.gravity = Gravity.CENTER;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            keyQ.setBackground(selectedKeyboard_trans);

            keyQ.setScaleType(ImageView.ScaleType.FIT_XY);
            keyQ.setLayoutParams(param);
            keyW.setBackground(selectedKeyboard_trans);
            keyW.setLayoutParams(param);

            keyW.setScaleType(ImageView.ScaleType.FIT_XY);
            keyE.setBackground(selectedKeyboard_trans);
            keyR.setBackground(selectedKeyboard_trans);
            keyT.setBackground(selectedKeyboard_trans);
            keyY.setBackground(selectedKeyboard_trans);
            keyU.setBackground(selectedKeyboard_trans);
            keyI.setBackground(selectedKeyboard_trans);
            keyO.setBackground(selectedKeyboard_trans);
            keyP.setBackground(selectedKeyboard_trans);
            keyA.setBackground(selectedKeyboard_trans);
            keyS.setBackground(selectedKeyboard_trans);
            keyD.setBackground(selectedKeyboard_trans);
            keyF.setBackground(selectedKeyboard_trans);
            keyG.setBackground(selectedKeyboard_trans);
            keyH.setBackground(selectedKeyboard_trans);
            keyJ.setBackground(selectedKeyboard_trans);
            keyK.setBackground(selectedKeyboard_trans);
            keyL.setBackground(selectedKeyboard_trans);
            keyZ.setBackground(selectedKeyboard_trans);
            keyX.setBackground(selectedKeyboard_trans);
            keyC.setBackground(selectedKeyboard_trans);
            keyV.setBackground(selectedKeyboard_trans);
            keyB.setBackground(selectedKeyboard_trans);
            keyN.setBackground(selectedKeyboard_trans);
            keyM.setBackground(selectedKeyboard_trans);
            dot.setBackground(selectedKeyboard_trans);
            comma.setBackground(selectedKeyboard_trans);
            shift.setBackground(selectedKeyboard_trans);
            del.setBackground(selectedKeyboard_trans);
            space.setBackground(selectedKeyboard_trans);
            enter.setBackground(selectedKeyboard_trans);
            num.setBackground(selectedKeyboard_trans);
        }
        else {
            keyQ.setBackgroundDrawable(selectedKeyboard_trans);
            keyW.setBackgroundDrawable(selectedKeyboard_trans);
            keyE.setBackgroundDrawable(selectedKeyboard_trans);
            keyR.setBackgroundDrawable(selectedKeyboard_trans);
            keyT.setBackgroundDrawable(selectedKeyboard_trans);
            keyY.setBackgroundDrawable(selectedKeyboard_trans);
            keyU.setBackgroundDrawable(selectedKeyboard_trans);
            keyI.setBackgroundDrawable(selectedKeyboard_trans);
            keyO.setBackgroundDrawable(selectedKeyboard_trans);
            keyP.setBackgroundDrawable(selectedKeyboard_trans);
            keyA.setBackgroundDrawable(selectedKeyboard_trans);
            keyS.setBackgroundDrawable(selectedKeyboard_trans);
            keyD.setBackgroundDrawable(selectedKeyboard_trans);
            keyF.setBackgroundDrawable(selectedKeyboard_trans);
            keyG.setBackgroundDrawable(selectedKeyboard_trans);
            keyH.setBackgroundDrawable(selectedKeyboard_trans);
            keyJ.setBackgroundDrawable(selectedKeyboard_trans);
            keyK.setBackgroundDrawable(selectedKeyboard_trans);
            keyL.setBackgroundDrawable(selectedKeyboard_trans);
            keyZ.setBackgroundDrawable(selectedKeyboard_trans);
            keyX.setBackgroundDrawable(selectedKeyboard_trans);
            keyC.setBackgroundDrawable(selectedKeyboard_trans);
            keyV.setBackgroundDrawable(selectedKeyboard_trans);
            keyB.setBackgroundDrawable(selectedKeyboard_trans);
            keyN.setBackgroundDrawable(selectedKeyboard_trans);
            keyM.setBackgroundDrawable(selectedKeyboard_trans);
            dot.setBackgroundDrawable(selectedKeyboard_trans);
            comma.setBackgroundDrawable(selectedKeyboard_trans);
            shift.setBackgroundDrawable(selectedKeyboard_trans);
            del.setBackgroundDrawable(selectedKeyboard_trans);
            space.setBackgroundDrawable(selectedKeyboard_trans);
            enter.setBackgroundDrawable(selectedKeyboard_trans);
            num.setBackgroundDrawable(selectedKeyboard_trans);

        }
    }

    /**
     * Detaches the key drawable from all 33 key buttons. Callers run it just before
     * setKeyBackground, so each key is given the drawable anew rather than the one it already
     * holds.
     */
    private void setKeyBackgroundNull() {


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            keyQ.setBackground(null);
            keyW.setBackground(null);
            keyE.setBackground(null);
            keyR.setBackground(null);
            keyT.setBackground(null);
            keyY.setBackground(null);
            keyU.setBackground(null);
            keyI.setBackground(null);
            keyO.setBackground(null);
            keyP.setBackground(null);
            keyA.setBackground(null);
            keyS.setBackground(null);
            keyD.setBackground(null);
            keyF.setBackground(null);
            keyG.setBackground(null);
            keyH.setBackground(null);
            keyJ.setBackground(null);
            keyK.setBackground(null);
            keyL.setBackground(null);
            keyZ.setBackground(null);
            keyX.setBackground(null);
            keyC.setBackground(null);
            keyV.setBackground(null);
            keyB.setBackground(null);
            keyN.setBackground(null);
            keyM.setBackground(null);
            dot.setBackground(null);
            comma.setBackground(null);
            shift.setBackground(null);
            del.setBackground(null);
            space.setBackground(null);
            enter.setBackground(null);
            num.setBackground(null);
        }
        else {
            keyQ.setBackgroundDrawable(null);
            keyW.setBackgroundDrawable(null);
            keyE.setBackgroundDrawable(null);
            keyR.setBackgroundDrawable(null);
            keyT.setBackgroundDrawable(null);
            keyY.setBackgroundDrawable(null);
            keyU.setBackgroundDrawable(null);
            keyI.setBackgroundDrawable(null);
            keyO.setBackgroundDrawable(null);
            keyP.setBackgroundDrawable(null);
            keyA.setBackgroundDrawable(null);
            keyS.setBackgroundDrawable(null);
            keyD.setBackgroundDrawable(null);
            keyF.setBackgroundDrawable(null);
            keyG.setBackgroundDrawable(null);
            keyH.setBackgroundDrawable(null);
            keyJ.setBackgroundDrawable(null);
            keyK.setBackgroundDrawable(null);
            keyL.setBackgroundDrawable(null);
            keyZ.setBackgroundDrawable(null);
            keyX.setBackgroundDrawable(null);
            keyC.setBackgroundDrawable(null);
            keyV.setBackgroundDrawable(null);
            keyB.setBackgroundDrawable(null);
            keyN.setBackgroundDrawable(null);
            keyM.setBackgroundDrawable(null);
            dot.setBackgroundDrawable(null);
            comma.setBackgroundDrawable(null);
            shift.setBackgroundDrawable(null);
            del.setBackgroundDrawable(null);
            space.setBackgroundDrawable(null);
            enter.setBackgroundDrawable(null);
            num.setBackgroundDrawable(null);
        }
    }

    /**
     * Looks up the preview's key buttons, key labels and icon views by id, and sets up the
     * transparency bar from Utils.transparentKey.
     */
    private void FindButtonByID() {
        // Seeds the color picker with the text color that is already in effect.
        color = Utils.textColorCode;

        keyQ = (ImageButton) findViewById(R.id.buttonq);
        keyW = (ImageButton) findViewById(R.id.buttonw);
        keyE = (ImageButton) findViewById(R.id.buttone);
        keyR = (ImageButton) findViewById(R.id.buttonr);
        keyT = (ImageButton) findViewById(R.id.buttont);
        keyY = (ImageButton) findViewById(R.id.buttony);
        keyU = (ImageButton) findViewById(R.id.buttonu);
        keyI = (ImageButton) findViewById(R.id.buttoni);
        keyO = (ImageButton) findViewById(R.id.buttono);
        keyP = (ImageButton) findViewById(R.id.buttonp);
        keyA = (ImageButton) findViewById(R.id.buttona);
        keyS = (ImageButton) findViewById(R.id.buttons);
        keyD = (ImageButton) findViewById(R.id.buttond);
        keyF = (ImageButton) findViewById(R.id.buttonf);
        keyG = (ImageButton) findViewById(R.id.buttong);
        keyH = (ImageButton) findViewById(R.id.buttonh);
        keyJ = (ImageButton) findViewById(R.id.buttonj);
        keyK = (ImageButton) findViewById(R.id.buttonk);
        keyL = (ImageButton) findViewById(R.id.buttonl);
        keyZ = (ImageButton) findViewById(R.id.buttonz);
        keyX = (ImageButton) findViewById(R.id.buttonx);
        keyC = (ImageButton) findViewById(R.id.buttonc);
        keyV = (ImageButton) findViewById(R.id.buttonv);
        keyB = (ImageButton) findViewById(R.id.buttonb);
        keyN = (ImageButton) findViewById(R.id.buttonn);
        keyM = (ImageButton) findViewById(R.id.buttonm);
        dot = (ImageButton) findViewById(R.id.buttondot);
        comma = (ImageButton) findViewById(R.id.buttoncomma);
        shift = (ImageButton) findViewById(R.id.buttonshift);
        del = (ImageButton) findViewById(R.id.buttonDel);
        enter = (ImageButton) findViewById(R.id.buttonENter);
        num = (ImageButton) findViewById(R.id.buttonnum);
        menu = (ImageButton) findViewById(R.id.MenuButton);
        close = (ImageButton) findViewById(R.id.closeButton);
        emoji = (ImageButton) findViewById(R.id.emojiButton);
        space = (ImageButton) findViewById(R.id.buttonSpace1);

        txtq = (TextView) findViewById(R.id.textViewq);
        txtw = (TextView) findViewById(R.id.textVieww);
        txte = (TextView) findViewById(R.id.textViewe);
        txtr = (TextView) findViewById(R.id.textViewr);
        txtt = (TextView) findViewById(R.id.textViewt);
        txty = (TextView) findViewById(R.id.textViewy);
        txtu = (TextView) findViewById(R.id.textViewu);
        txti = (TextView) findViewById(R.id.textViewi);
        txto = (TextView) findViewById(R.id.textViewo);
        txtp = (TextView) findViewById(R.id.textViewp);

        txta = (TextView) findViewById(R.id.textViewa);
        txts = (TextView) findViewById(R.id.textViews);
        txtd = (TextView) findViewById(R.id.textViewd);
        txtf = (TextView) findViewById(R.id.textViewf);
        txtg = (TextView) findViewById(R.id.textViewg);
        txth = (TextView) findViewById(R.id.textViewh);
        txtj = (TextView) findViewById(R.id.textViewj);
        txtk = (TextView) findViewById(R.id.textViewk);
        txtl = (TextView) findViewById(R.id.textViewl);

        txtz = (TextView) findViewById(R.id.textViewz);
        txtx = (TextView) findViewById(R.id.textViewx);
        txtc = (TextView) findViewById(R.id.textViewc);
        txtv = (TextView) findViewById(R.id.textViewv);
        txtb = (TextView) findViewById(R.id.textViewb);
        txtn = (TextView) findViewById(R.id.textViewn);
        txtm = (TextView) findViewById(R.id.textViewm);
        txtdot = (TextView) findViewById(R.id.textViewdot);
        txtcomma = (TextView) findViewById(R.id.textViewcomma);
        txtnum = (TextView) findViewById(R.id.textViewnum);

        IconDel = (ImageView) findViewById(R.id.delIcon);
        IconShift = (ImageView) findViewById(R.id.shiftIcon);
        IconSpace = (ImageView) findViewById(R.id.spaceIcon);
        IconEnter = (ImageView) findViewById(R.id.enterIcon);

        transSeekBar = (SeekBar) findViewById(R.id.setTranparentKeySeekBar);
        // Turns the 0–255 alpha into a percentage by integer division. Example: 128 gives 12800 /
        // 255 = 50%, and 255 gives 100%.
        int prog = (Utils.transparentKey * 100) / 255;
        percent.setText(prog + "%");
        transSeekBar.setProgress(Utils.transparentKey);
        // Dragging only updates the numbers. The preview and prefs change once the finger lifts,
        // in onStopTrackingTouch.
        transSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restyles with the new alpha values, then saves the key alpha and the top-bar
                // alpha and sets SimpleIME.isChange.
                applyFontStyleAndColor();
                setKeyBackgroundNull();
                setKeyBackground();

                edit.putInt("transparentTopbg", Utils.transparentTopbg);
                edit.putInt("KeyTrans", Utils.transparentKey);

                if (Utils.isUpHoneycomb) {
                    edit.apply();
                } else {
                    edit.commit();
                }

                SimpleIME.isChange = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The top-bar alpha follows the key alpha. Above 127 it is fully opaque (255).
                // From 41 to 127 it is double the key value, so 100 gives 200 and 127 gives 254.
                // At 40 or below it keeps its previous value.
                Utils.transparentKey = progress;
                int prog = (Utils.transparentKey * 100) / 255;
                percent.setText(prog + "%");
                if (Utils.transparentKey <= 127) {
                    if (Utils.transparentKey > 40) {
                        Utils.transparentTopbg = Utils.transparentKey * 2;
                    }
                }
                else {
                    Utils.transparentTopbg = 255;
                }
            }
        });

    }

    /**
     * Rebuilds the preview's look from the current settings. It picks the typeface, applies it and
     * the saved text color to every key label, tints the icons, sets the top bar and applies both
     * alpha values. It reads Utils.CurrentFontStyle, Utils.fontFromAsset and the textColorCode
     * stored in prefs.
     */
    private void applyFontStyleAndColor() {

        // Style 0 means the default typeface at normal weight.
        if (Utils.CurrentFontStyle == 0) {
            try {
                textStyle = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }
            catch (Exception e) {
                textStyle = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            }
        }
        else if (Utils.CurrentFontStyle > Utils.fontFromAsset.size() - 1) {
            // An index past the bundled list selects a downloaded font. The fontFiles folder is
            // listed again so fonts added since onCreate count, and the bundled count is
            // subtracted. Example: with 12 bundled fonts, style 14 picks fontArray.get(2).
            File destinationPathImgDownload = new File(Utils.rootPath + "/fontFiles");
            if (!destinationPathImgDownload.exists()) {
                destinationPathImgDownload.mkdirs();
            }
            String[] filesNameImageDownload = destinationPathImgDownload.list();

            fontArray.clear();
            if (filesNameImageDownload != null) {
                fontArray = new ArrayList<String>(Arrays.asList(filesNameImageDownload));
            } else {
                fontArray = new ArrayList<>();
            }

            // A downloaded font whose file is gone, or that can't be loaded, shows as the default
            // font, as on the keyboard.
            int downloaded = Utils.CurrentFontStyle - Utils.fontFromAsset.size();
            // When downloaded is past the end of the list the name is empty, so the path is the
            // fontFiles folder itself. isFile rejects it and the default typeface is used.
            File fontFile = new File(Utils.rootPath + "/fontFiles/" + (downloaded < fontArray.size() ? fontArray.get(downloaded) : ""));
            if (fontFile.isFile()) {
                try {
                    textStyle = Typeface.createFromFile(Utils.rootPath + "/fontFiles/" + fontArray.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()));
                } catch (Exception e) {
                    textStyle = Typeface.DEFAULT;
                }
            } else {
                textStyle = Typeface.DEFAULT;
            }
        }
        else {
            // Bundled entries that start with /system are loaded as file paths; every other entry
            // names a file in the app's assets.
            if (Utils.fontFromAsset.get(Utils.CurrentFontStyle).startsWith("/system")) {
                textStyle = Typeface.createFromFile(Utils.fontFromAsset.get(Utils.CurrentFontStyle));
            } else {
                textStyle = Typeface.createFromAsset(getAssets(), Utils.fontFromAsset.get(Utils.CurrentFontStyle));
            }
        }

        // The icon drawables are loaded again on every call, before they are tinted.
        closeDrawable = ChoosePhotoActivity.this.getResources().getDrawable(R.drawable.close_unpresed10);
        MenuDrawable = ChoosePhotoActivity.this.getResources().getDrawable(R.drawable.menu_unpresed10);
        emojiDrawable = ChoosePhotoActivity.this.getResources().getDrawable(R.drawable.emoji_unpresed10);
        SearchDrawable = ChoosePhotoActivity.this.getResources().getDrawable(R.drawable.search_unpresed10);
        ShiftDrawable = ChoosePhotoActivity.this.getResources().getDrawable(R.drawable.btn_shift_off10);
        DeleteDrawable = ChoosePhotoActivity.this.getResources().getDrawable(R.drawable.btn_back10);
        SpaceDrawable = ChoosePhotoActivity.this.getResources().getDrawable(R.drawable.btn_space10);
        EnterDrawable = ChoosePhotoActivity.this.getResources().getDrawable(R.drawable.btn_enter10);


        txtq.setTypeface(textStyle);
        txtw.setTypeface(textStyle);
        txte.setTypeface(textStyle);
        txtr.setTypeface(textStyle);
        txtt.setTypeface(textStyle);
        txty.setTypeface(textStyle);
        txtu.setTypeface(textStyle);
        txti.setTypeface(textStyle);
        txto.setTypeface(textStyle);
        txtp.setTypeface(textStyle);

        txta.setTypeface(textStyle);
        txts.setTypeface(textStyle);
        txtd.setTypeface(textStyle);
        txtf.setTypeface(textStyle);
        txtg.setTypeface(textStyle);
        txth.setTypeface(textStyle);
        txtj.setTypeface(textStyle);
        txtk.setTypeface(textStyle);
        txtl.setTypeface(textStyle);

        txtz.setTypeface(textStyle);
        txtx.setTypeface(textStyle);
        txtc.setTypeface(textStyle);
        txtv.setTypeface(textStyle);
        txtb.setTypeface(textStyle);
        txtn.setTypeface(textStyle);
        txtm.setTypeface(textStyle);
        txtdot.setTypeface(textStyle);
        txtcomma.setTypeface(textStyle);
        txtnum.setTypeface(textStyle);


        // Reads the saved color, which defaults to opaque white, so the labels follow prefs rather
        // than the color field.
        Utils.textColorCode = prefs.getInt("textColorCode", 0xFFFFFFFF);
        txtq.setTextColor(Utils.textColorCode);
        txtw.setTextColor(Utils.textColorCode);
        txte.setTextColor(Utils.textColorCode);
        txtr.setTextColor(Utils.textColorCode);
        txtt.setTextColor(Utils.textColorCode);
        txty.setTextColor(Utils.textColorCode);
        txtu.setTextColor(Utils.textColorCode);
        txti.setTextColor(Utils.textColorCode);
        txto.setTextColor(Utils.textColorCode);
        txtp.setTextColor(Utils.textColorCode);

        txta.setTextColor(Utils.textColorCode);
        txts.setTextColor(Utils.textColorCode);
        txtd.setTextColor(Utils.textColorCode);
        txtf.setTextColor(Utils.textColorCode);
        txtg.setTextColor(Utils.textColorCode);
        txth.setTextColor(Utils.textColorCode);
        txtj.setTextColor(Utils.textColorCode);
        txtk.setTextColor(Utils.textColorCode);
        txtl.setTextColor(Utils.textColorCode);

        txtz.setTextColor(Utils.textColorCode);
        txtx.setTextColor(Utils.textColorCode);
        txtc.setTextColor(Utils.textColorCode);
        txtv.setTextColor(Utils.textColorCode);
        txtb.setTextColor(Utils.textColorCode);
        txtn.setTextColor(Utils.textColorCode);
        txtm.setTextColor(Utils.textColorCode);
        txtdot.setTextColor(Utils.textColorCode);
        txtcomma.setTextColor(Utils.textColorCode);
        txtnum.setTextColor(Utils.textColorCode);


        // SRC_IN keeps each icon's shape and paints all of it in the text color.
        closeDrawable.setColorFilter(new PorterDuffColorFilter
                (Utils.textColorCode, PorterDuff.Mode.SRC_IN));
        MenuDrawable.setColorFilter(new PorterDuffColorFilter
                (Utils.textColorCode, PorterDuff.Mode.SRC_IN));
        emojiDrawable.setColorFilter(new PorterDuffColorFilter
                (Utils.textColorCode, PorterDuff.Mode.SRC_IN));
        SearchDrawable.setColorFilter(new PorterDuffColorFilter
                (Utils.textColorCode, PorterDuff.Mode.SRC_IN));
        ShiftDrawable.setColorFilter(new PorterDuffColorFilter
                (Utils.textColorCode, PorterDuff.Mode.SRC_IN));
        DeleteDrawable.setColorFilter(new PorterDuffColorFilter
                (Utils.textColorCode, PorterDuff.Mode.SRC_IN));
        SpaceDrawable.setColorFilter(new PorterDuffColorFilter
                (Utils.textColorCode, PorterDuff.Mode.SRC_IN));
        EnterDrawable.setColorFilter(new PorterDuffColorFilter
                (Utils.textColorCode, PorterDuff.Mode.SRC_IN));

        // The top bar takes topBg here, which is null when no top bar could be loaded for the
        // theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            IconDel.setBackground(DeleteDrawable);
            IconEnter.setBackground(EnterDrawable);
            IconShift.setBackground(ShiftDrawable);
            IconSpace.setBackground(SpaceDrawable);
            menu.setBackground(MenuDrawable);
            emoji.setBackground(emojiDrawable);
            close.setBackground(closeDrawable);
            changeRelativeWeight.setBackground(topBg);
        }
        else {
            IconDel.setBackgroundDrawable(DeleteDrawable);
            IconEnter.setBackgroundDrawable(EnterDrawable);
            IconShift.setBackgroundDrawable(ShiftDrawable);
            IconSpace.setBackgroundDrawable(SpaceDrawable);
            menu.setBackgroundDrawable(MenuDrawable);
            emoji.setBackgroundDrawable(emojiDrawable);
            close.setBackgroundDrawable(closeDrawable);
            changeRelativeWeight.setBackgroundDrawable(topBg);
        }

        Log.i(TAG, "applyFontStyleAndColor: " + selectedKeyboard_trans);
        // All keys share this one drawable, so a single setAlpha changes the transparency of every
        // key at once. It is null when the chosen theme's key image could not be loaded.
        if (selectedKeyboard_trans != null)
            selectedKeyboard_trans.setAlpha(Utils.transparentKey);
        // topBg is null when no top bar could be loaded, and the catch covers that case.
        try {
            topBg.setAlpha(Utils.transparentTopbg);

        }
        catch (Exception ee) {
        }
    }

    /**
     * Resizes the preview area and redraws its background for the chosen orientation. Both cases
     * give the button area weight 5 and the preview 10 dp side margins. Portrait gives the preview
     * weight 4.5 and landscape 4, so the preview takes 4.5/9.5 ≈ 47% or 4/9 ≈ 44% of the shared
     * height when these are the only weighted children. tmpflg is set before
     * setKeyboardBackgrounds, which reads it.
     */
    private void setOrientationPreview(boolean orientation) {

        if (!orientation) {
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            param.leftMargin = Utils.pxFromDp(getApplicationContext(), 10);
            param.rightMargin = Utils.pxFromDp(getApplicationContext(), 10);
            param.weight = 4.5f;
            keyboardPreview.setLayoutParams(param);
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            param.weight = 5;
            buttonLayout.setLayoutParams(param);
            tmpflg = false;
            setKeyboardBackgrounds();
        }
        else {
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            param.leftMargin = Utils.pxFromDp(getApplicationContext(), 10);
            param.rightMargin = Utils.pxFromDp(getApplicationContext(), 10);
            param.weight = 4;
            keyboardPreview.setLayoutParams(param);
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            param.weight = 5;
            buttonLayout.setLayoutParams(param);
            tmpflg = true;
            setKeyboardBackgrounds();
        }
    }

    /**
     * Cancels the repeating ShowNotification alarm. AlarmManager matches an equal PendingIntent,
     * so this one uses the same service intent and request code 0 that onBackPressed and onDestroy
     * schedule with.
     */
    public void unsetAlarm() {
        Intent intent = new Intent(getApplicationContext(), ShowNotification.class);
        PendingIntent intentstart = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);


        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(intentstart);
        Log.v("StopAlaram", "cancelling notification");
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_FROM_CAMERA || requestCode == RESULT_FROM_GALLERY) {
                // Three seconds after a photo comes back, a review flow is requested from Play,
                // but only when AdsVariable.rattingOnkeybord is "1" and the first-time flag is
                // still set. The flag is cleared only when the launched flow completes, so a
                // failed request can retry on a later photo. A failed request just logs its error
                // code.
                new Handler().postDelayed(() -> {
                    if (AdsVariable.rattingOnkeybord.equals("1")) {
                        if (BOOKER_SpManager.getIsFirstTimeRatting()) {
                            Task<ReviewInfo> task2 = reviewManager.requestReviewFlow();
                            task2.addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    ReviewInfo reviewInfo = task.getResult();
                                    reviewManager.launchReviewFlow(ChoosePhotoActivity.this, reviewInfo).addOnCompleteListener(task1 -> {
                                        BOOKER_SpManager.setIsFirstTimeRatting(false);
                                    });
                                }
                                else {
                                    Log.d(TAG, "task2 -----> " + ((ReviewException) task.getException()).getErrorCode());
                                }
                            });
                        }
                    }

                }, 3000);
            }
            // Request code 7 from CropActivity has no case of its own and falls to default.
            switch (requestCode) {
                case RESULT_FROM_CAMERA:
                    // Camera result. In the background it shrinks the captured JPEG to about
                    // screen size, turns it upright from its EXIF tag and writes it back over
                    // mFileTemp at JPEG quality 100. onPostExecute then opens CropActivity with
                    // that path and the orientation flag, under request code 7.
                    class PhotoSaveTask extends AsyncTask<Void, Void, Void> {
                        ProgressDialog pd;

                        @Override
                        protected void onPreExecute() {
                            pd = new ProgressDialog(ChoosePhotoActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
                            pd.setMessage("Please Wait");
                            pd.setCancelable(false);
                            pd.show();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                // mFileTemp is the file the camera was told to write to through
                                // EXTRA_OUTPUT in selectImage.
                                if (mFileTemp != null && mFileTemp.exists()) {

                                    BitmapFactory.Options opts = new BitmapFactory.Options();
                                    // First pass: with inJustDecodeBounds set, decodeFile reads
                                    // only the image size into opts and returns no pixels.
                                    opts.inJustDecodeBounds = true;

                                    BitmapFactory.decodeFile(mFileTemp.getAbsolutePath(), opts);


                                    // The sample size aims at the screen width and the screen
                                    // height less 100 px, taken from Utils.w and Utils.h.
                                    opts.inSampleSize = Utils.calculateInSampleSize(opts, Utils.w, Utils.h - 100);

                                    opts.inJustDecodeBounds = false;

                                    // The second pass decodes the pixels at that sample size.
                                    Bitmap originalgal = BitmapFactory.decodeFile(mFileTemp.getAbsolutePath(), opts);

                                    if (originalgal != null) {
                                        // The EXIF tag is read from mFileTemp before it is
                                        // overwritten. The compressed output holds pixels that are
                                        // already turned, so the crop screen gets an upright
                                        // image.
                                        originalgal = adjustImageOrientation(mFileTemp, originalgal);

                                        // try-with-resources closes the stream even when compress
                                        // throws.
                                        try (FileOutputStream fout = new FileOutputStream(mFileTemp)) {
                                            originalgal.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                                            fout.flush();
                                        }

                                    }
                                    else {
                                        Log.e("ChoosePhotoActivity", "Bitmap decode returned null");
                                    }

                                }
                                else {
                                    Log.e("ChoosePhotoActivity", "Captured file does not exist: " +
                                            (mFileTemp != null ? mFileTemp.getAbsolutePath() : "null"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("ChoosePhotoActivity", "PhotoSaveTask error: " + e.getMessage());
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            // The crop screen is opened only when the file is still there;
                            // otherwise a toast reports the failure.
                            if (mFileTemp != null && mFileTemp.exists()) {
                                Intent intent = new Intent(ChoosePhotoActivity.this, CropActivity.class);
                                intent.putExtra("flg", tmpflg);
                                intent.putExtra("path", mFileTemp.getAbsolutePath());
                                startActivityForResult(intent, 7);
                            } else {
                                Toast.makeText(ChoosePhotoActivity.this,
                                        "Failed to load captured image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    if (Utils.isUpHoneycomb)
                        new PhotoSaveTask().executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR);
                    else
                        new PhotoSaveTask().execute();
                    break;

                case RESULT_FROM_GALLERY:

                    // Gallery result. It resolves the picked content Uri to a file path, decodes
                    // it downsampled in the same way as the camera path, turns it upright and
                    // writes the JPEG to mFileTemp. It then opens CropActivity as the camera path
                    // does.
                    class photosave extends AsyncTask<Void, Void, Void> {
                        ProgressDialog pd;

                        @Override
                        protected void onPreExecute() {
                            pd = new ProgressDialog(ChoosePhotoActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
                            pd.setMessage("Please Wait");
                            pd.show();
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {

                            // data is the picker's result intent, and getData holds the Uri of the
                            // chosen image.
                            Uri selectedImageUri = data.getData();


                            String photoPath = null;
                            try {
                                // Tries Utils.getRealPathFromURI first and falls back to
                                // Utils.getPathFromUriLolipop if that throws. If both throw,
                                // photoPath stays null and the steps below fail into their catch.
                                photoPath = Utils.getRealPathFromURI(getApplicationContext(), selectedImageUri);
                            }
                            catch (Exception ee) {
                                try {
                                    photoPath = Utils.getPathFromUriLolipop(getApplicationContext(), selectedImageUri);
                                }
                                catch (Exception e) {
                                    // toasts must be shown on the main thread
                                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), getString(R.string.load_image_failed_try_again), Toast.LENGTH_LONG).show());
                                }
                            }


                            try {
                                // Deleting the old file first means that, in onPostExecute, an
                                // existing file was written by this pick and not by an earlier
                                // one.
                                if (mFileTemp.exists())
                                    mFileTemp.delete();


                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(photoPath, opts);
                                opts.inSampleSize = Utils.calculateInSampleSize(opts, Utils.w, Utils.h - 100);
                                opts.inJustDecodeBounds = false;
                                Bitmap originalgal = BitmapFactory.decodeFile(photoPath, opts);
                                // EXIF is read from the original photo, since mFileTemp is written
                                // only after this point.
                                originalgal = adjustImageOrientation(new File(photoPath), originalgal);

                                // If the EXIF read failed, originalgal is null here and compress
                                // throws, which ends in the catch that deletes mFileTemp.
                                try (FileOutputStream fout = new FileOutputStream(mFileTemp)) {
                                    originalgal.compress(Bitmap.CompressFormat.JPEG, 100, fout);

                                    fout.flush();
                                }

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                // an unreadable photo leaves no file to crop
                                mFileTemp.delete();
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            pd.dismiss();
                            Log.i(TAG, "onPostExecute: " + mFileTemp.getAbsolutePath());

                            Log.d(TAG, "onPostExecute:--> 456 " + mFileTemp.getAbsolutePath());
                            // The crop screen opens with mFileTemp's path when the photo was
                            // written there, the same way the camera path does.
                            if (!mFileTemp.exists()) {
                                Toast.makeText(getApplicationContext(), getString(R.string.load_image_failed_try_again), Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent intent = new Intent(ChoosePhotoActivity.this, CropActivity.class);
                            intent.putExtra("flg", tmpflg);
                            intent.putExtra("path", mFileTemp.getAbsolutePath());
                            startActivityForResult(intent, 7);
                            super.onPostExecute(aVoid);
                        }
                    }

                    if (Utils.isUpHoneycomb)
                        new photosave().executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR);
                    else
                        new photosave().execute();

                    break;

                // Back from FontSetActivity: restyles the preview after the usual delay, and
                // applyFontStyleAndColor reads the current font settings again.
                case FONT_RESULT_CODE:
                    try {
                        showProgress();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setKeyBackgroundNull();
                                setKeyBackground();
                                applyFontStyleAndColor();

                            }
                        }, 2000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        }, 3000);

                    }
                    catch (Exception e) {
                    }
                    break;
                // Every other request code, including 7 from CropActivity, reloads the preview
                // image for the current orientation, saves isLive as false, works out the photo
                // buttons again and restyles the keys.
                default:
                    try {
                        if (!tmpflg) {
                            if (preferences.getSelOnline() && !Utils.isPhotoSet) {
                                Bitmap bitmaptmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this
                                        .getPackageName() + "/files/.Theme" + "/" + preferences.getFolderName() + "/theme" + preferences.getThemeNO() + "/keyboard_image.png");
                                if (bitmaptmp != null) {

                                    ivImage.setImageBitmap(bitmaptmp);
                                }

                            }
                            else {
                                ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
                            }
                        }
                        else if (preferences.getSelOnline() && !Utils.isLandScapePhotoSet) {
                            Bitmap bitmaptmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this
                                    .getPackageName() + "/files/.Theme" + "/" + preferences.getFolderName() + "/theme" + preferences.getThemeNO() + "/keyboard_image.png");
                            if (bitmaptmp != null) {

                                ivImage.setImageBitmap(bitmaptmp);
                            }
                        }
                        else {
                            ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image_land.png"));
                        }

                        // Saved through the same shared Editor and persisted by the apply or
                        // commit just below.
                        edit.putBoolean("isLive", false);

                        if (Utils.isUpHoneycomb) {
                            edit.apply();
                        }
                        else {
                            edit.commit();
                        }

                        // Same button rule as in onCreate, using the portrait or the landscape
                        // flags according to tmpflg.
                        if (!tmpflg) {
                            if (!Utils.isPhotoSet) {

                                if (Utils.ispotraitbgcolorchange) {
                                    btnClearBg.setVisibility(View.VISIBLE);
                                }
                                else {
                                    btnClearBg.setVisibility(View.GONE);
                                }

                                btnChooseBg.setVisibility(View.VISIBLE);
                                btnChangeBg.setVisibility(View.GONE);
                            }
                            else {
                                btnClearBg.setVisibility(View.VISIBLE);
                                if (Utils.ispotraitbgcolorchange) {
                                    btnChooseBg.setVisibility(View.VISIBLE);
                                    btnChangeBg.setVisibility(View.GONE);
                                }
                                else {
                                    btnChooseBg.setVisibility(View.GONE);
                                    btnChangeBg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        else {
                            if (!Utils.isLandScapePhotoSet) {

                                if (Utils.islandscapebgcolorchange) {
                                    btnClearBg.setVisibility(View.VISIBLE);
                                }
                                else {
                                    btnClearBg.setVisibility(View.GONE);
                                }
                                btnChooseBg.setVisibility(View.VISIBLE);
                                btnChangeBg.setVisibility(View.GONE);
                            }
                            else {
                                btnClearBg.setVisibility(View.VISIBLE);
                                if (Utils.islandscapebgcolorchange) {
                                    btnChooseBg.setVisibility(View.VISIBLE);
                                    btnChangeBg.setVisibility(View.GONE);
                                }
                                else {
                                    btnChooseBg.setVisibility(View.GONE);
                                    btnChangeBg.setVisibility(View.VISIBLE);
                                }

                            }
                        }


                        showProgress();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setKeyBackgroundNull();
                                setKeyBackground();
                                applyFontStyleAndColor();
                            }
                        }, 2000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        }, 3000);

                    }
                    catch (Exception e) {
                    }
            }
        }
    }

    /**
     * Returns RESULT_OK to the caller. When the screen was opened from a notification, the
     * ShowNotification alarm is rescheduled: the old alarm is cancelled and a daily repeating
     * alarm is set to begin Utils.sevendayMillisecond from now. CurrentMiliSeconds records when
     * this happened.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        // Only set from the NotificationFlg extra in onCreate.
        if (NotificationFlg) {
            edit.putBoolean("fiveMinNoti", false);
            Intent in = new Intent(getApplicationContext(), ShowNotification.class);
            PendingIntent pIntent = PendingIntent.getService(getApplicationContext(), 0, in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarm.cancel(pIntent);

            long currentTime = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            // The calendar is moved ahead first and the time of day is set on that later day.
            // Example: if sevendayMillisecond were seven days and the hour 10 with minute and
            // second 0, the first alarm would ring at 10:00:00 seven days from today.
            cal.setTimeInMillis(currentTime + Utils.sevendayMillisecond);
            edit.putLong("CurrentMiliSeconds", System.currentTimeMillis());
            // commit also writes fiveMinNoti, which was put on the same shared Editor above.
            edit.commit();
            cal.set(Calendar.HOUR_OF_DAY, Utils.HourNotification);
            cal.set(Calendar.MINUTE, Utils.MinuteNotification);
            cal.set(Calendar.SECOND, Utils.SecondNotification);
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);
        }

        finish();
    }

    /**
     * Returns a mutable ARGB_8888 copy of bitmap turned upright by the EXIF orientation of image.
     * Only the 90, 180 and 270 rotation tags turn it; mirrored, undefined and normal tags leave it
     * as it is. An IOException while reading EXIF makes it return null instead of the bitmap.
     */
    public static Bitmap adjustImageOrientation(File image, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(image.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );

            int angle = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    angle = 0;
                    break;
            }

            if (angle != 0) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                Matrix matrix = new Matrix();
                // preRotate on an identity matrix turns the image clockwise on screen by angle.
                // createBitmap shifts the result back into positive coordinates, so a 90° turn of
                // a 400×300 bitmap gives 300×400.
                matrix.preRotate(angle);

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }
        } catch (IOException e) {
            return null;
        }

        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Shows Take Photo, Choose from Library and Cancel. The choice is matched by item text, so the
     * strings in items and in the equals checks must stay identical.
     */
    private void selectImage() {
        disableButton();
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    try {
                        // App-specific pictures directory
                        File mediaDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                getString(R.string.app_name));

                        if (!mediaDir.exists()) {
                            mediaDir.mkdirs(); // Create directory if not exists
                        }

                        // Create a file to store the image
                        mFileTemp = new File(mediaDir, TEMP_PHOTO_FILE_NAME);

                        // Intent to launch the camera
                        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                        // Content Uri for the camera app to write to
                        Uri photoURI = FileProvider.getUriForFile(
                                ChoosePhotoActivity.this,
                                getApplicationContext().getPackageName() + ".provider",
                                mFileTemp
                        );

                        // The camera writes the full-size photo to mFileTemp through this content
                        // Uri, and the grant flags let the camera app read and write it.
                        // getUriForFile needs a FileProvider declared with the authority
                        // packageName + ".provider" that covers this path.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        startActivityForResult(intent, RESULT_FROM_CAMERA);
                    } catch (Exception e) {
                        // getUriForFile throws when no such provider covers the authority and
                        // path; the message is shown in a toast and logged.
                        Toast.makeText(ChoosePhotoActivity.this, "Camera error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "Take Photo Error: ", e);
                    }
                } else if (items[item].equals("Choose from Library")) {
                    // Picks from the shared external images collection, local items only;
                    // photosave handles the result.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    startActivityForResult(intent, RESULT_FROM_GALLERY);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
                enableButton();
            }
        });
        builder.show();
    }

    private void disableButton() {
        btnChooseBg.setClickable(true);
        btnClearBg.setClickable(true);
        btnChangeBg.setClickable(true);
        ColorBtn.setClickable(true);
        FontBtn.setClickable(true);
        potrait.setClickable(true);
        landscape.setClickable(true);
    }

    private void enableButton() {
        btnChooseBg.setClickable(true);
        btnClearBg.setClickable(true);
        btnChangeBg.setClickable(true);
        ColorBtn.setClickable(true);
        FontBtn.setClickable(true);
        potrait.setClickable(true);
        landscape.setClickable(true);
    }

    /**
     * True when the screen was opened with the NotificationFlg extra set. It makes onBackPressed
     * and onDestroy reschedule the reminder alarm.
     */
    boolean NotificationFlg = false;

    /**
     * Runs the same rescheduling as onBackPressed, so it also happens when the activity ends
     * without the back button. Leaving by back runs it twice, and the second cancel and set
     * replace the first alarm with an equal one.
     */
    @Override
    protected void onDestroy() {
        if (NotificationFlg) {
            edit.putBoolean("fiveMinNoti", false);
            Intent in = new Intent(getApplicationContext(), ShowNotification.class);
            PendingIntent pIntent = PendingIntent.getService(getApplicationContext(), 0, in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarm.cancel(pIntent);

            long currentTime = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentTime + Utils.sevendayMillisecond);
            edit.putLong("CurrentMiliSeconds", System.currentTimeMillis());
            edit.commit();
            cal.set(Calendar.HOUR_OF_DAY, Utils.HourNotification);
            cal.set(Calendar.MINUTE, Utils.MinuteNotification);
            cal.set(Calendar.SECOND, Utils.SecondNotification);
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);

        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Removes the photo for the current orientation. In the background it has Utils restore the
     * theme picture, by tmpThemeNo for a built-in theme or from the online theme, and clears the
     * photo flag. On the main thread it then reloads the preview, works out the buttons again and
     * restyles the keys.
     */
    class clearTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        public clearTask() {
        }

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(ChoosePhotoActivity.this);
            pd.setTitle("Please Wait..");
            pd.setMessage("Setting Theme Background");
            pd.setCancelable(false);
            disableButton();
            pd.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (!Utils.onlineThemeSelected) {
                if (!tmpflg) {
                    Utils.setPhotoPortraitOnly(getApplicationContext(), tmpThemeNo);
                }
                else {
                    Utils.setPhotoLandscapeOnly(getApplicationContext(), tmpThemeNo);
                }
            }
            else {
                if (!tmpflg) {
                    Utils.setPhotoFromOnlineThemePortraitOnly(getApplicationContext());
                }
                else {
                    Utils.setPhotoFromOnlineThemeLandscapeOnly(getApplicationContext());
                }
            }


            // The photo flag is reset both in the Utils static and in prefs, so the checks in
            // onPostExecute and the saved state agree.
            if (!tmpflg) {
                Utils.isPhotoSet = false;
                edit.putBoolean("isPhotoSet", false);
            }
            else {

                Utils.isLandScapePhotoSet = false;
                edit.putBoolean("isLandScapePhotoSet", false);
            }

            if (Utils.isUpHoneycomb) {
                edit.apply();
            }
            else {
                edit.commit();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Same image choice as setKeyboardBackgrounds but without the color check; the color
            // flag for this orientation was already cleared by the click listener.
            if (!tmpflg) {
                if (preferences.getSelOnline() && !Utils.isPhotoSet) {
                    Bitmap bitmaptmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/files/.Theme" + "/" + preferences.getFolderName() + "/theme" + preferences.getThemeNO() + "/keyboard_image.png");
                    if (bitmaptmp != null) {

                        ivImage.setImageBitmap(bitmaptmp);
                    }

                }

                else {
                    ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
                }

            }

            else {
                if (preferences.getSelOnline() && !Utils.isLandScapePhotoSet) {
                    Bitmap bitmaptmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/files/.Theme" + "/" + preferences.getFolderName() + "/theme" + preferences.getThemeNO() + "/keyboard_image.png");
                    if (bitmaptmp != null) {

                        ivImage.setImageBitmap(bitmaptmp);
                    }
                }
                else {
                    ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image_land.png"));
                }
            }


            btnClearBg.setVisibility(View.GONE);
            if (!tmpflg) {
                if (!Utils.isPhotoSet) {
                    if (Utils.ispotraitbgcolorchange) {
                        btnClearBg.setVisibility(View.VISIBLE);
                    }
                    else {
                        btnClearBg.setVisibility(View.GONE);
                    }
                    btnChooseBg.setVisibility(View.VISIBLE);
                    btnChangeBg.setVisibility(View.GONE);
                }
                else {
                    btnClearBg.setVisibility(View.VISIBLE);
                    if (Utils.ispotraitbgcolorchange) {
                        btnChooseBg.setVisibility(View.VISIBLE);
                        btnChangeBg.setVisibility(View.GONE);
                    }
                    else {
                        btnChooseBg.setVisibility(View.GONE);
                        btnChangeBg.setVisibility(View.VISIBLE);
                    }
                }

            }

            else {
                if (!Utils.isLandScapePhotoSet) {
                    if (Utils.islandscapebgcolorchange) {
                        btnClearBg.setVisibility(View.VISIBLE);
                    }
                    else {
                        btnClearBg.setVisibility(View.GONE);
                    }
                    btnChooseBg.setVisibility(View.VISIBLE);
                    btnChangeBg.setVisibility(View.GONE);
                }
                else {
                    btnClearBg.setVisibility(View.VISIBLE);
                    if (Utils.islandscapebgcolorchange) {
                        btnChooseBg.setVisibility(View.VISIBLE);
                        btnChangeBg.setVisibility(View.GONE);
                    }
                    else {
                        btnChooseBg.setVisibility(View.GONE);
                        btnChangeBg.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Restyles at once, with no delayed runnables, and then dismisses the task's own
            // dialog.
            applyFontStyleAndColor();
            setKeyBackgroundNull();
            setKeyBackground();
            enableButton();
            pd.dismiss();
            super.onPostExecute(aVoid);
        }
    }

}
