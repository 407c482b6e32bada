/*
 * StartActivity is the keyboard app's home screen: onCreate asks for runtime permissions, checks
 * usage access and overlay drawing, creates the storage folders, copies bundled GIFs, stickers and
 * the English word list on background tasks, and fills the shared Utils.SuggestionWords list. It
 * shows whether this app's input method is enabled and chosen as default on two buttons,
 * rechecking on each window focus change and polling through an InputMethodChangedReceiver
 * scheduled on Utils.timer. The feature buttons all go through onClick, which rechecks usage
 * access and, when online, can pass a tap through a two-second progress dialog and a full-screen
 * ad before opening the screen. Static fields (act, mDrawer, tempNativeAd, start_img_click_AdFlag,
 * imageLoader) carry state that outlives one instance, and one SharedPreferences editor is shared
 * by several methods that each save pending writes with apply or commit.
 */
package com.evvoro.myphotokeyboard;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.UserDictionary;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bellador.AppendDictionary;
import com.bellador.DictionaryLoad;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.teldarel.banners.ConstantsBanner;
import com.teldarel.banners.URLsearchBanner;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evvoro.myphotokeyboard.ads.AdsLoadUtil;
import com.evvoro.myphotokeyboard.ads.AdsVariable;
import com.evvoro.myphotokeyboard.databinding.ActivityStartBinding;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.evvoro.myphotokeyboard.lag.MainActivityNew;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.online.GifViewActivity;
import com.online.ListOnlineThemeActivity;
import com.online.OnlineGifModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Implementing View.OnClickListener lets a single onClick serve the image, dictionary, language,
 * style, live style, settings, font and download buttons registered in onCreate; the enable and
 * switch keyboard buttons use their own anonymous listeners instead.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * File name for mFileTemp, which onCreate puts in the external storage root when that storage
     * is mounted and in the internal files directory otherwise.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpeg";
    /**
     * Request code for the overlay permission screen; onActivityResult matches it, while the usage
     * access screen uses 7 and the input method settings screen uses 0.
     */
    public static final int REQUEST_CODE = 11;
    /**
     * Tap counter shared by every feature button because it is static; a tap takes the ad path
     * only when the counter is even before it is incremented, so with a starting value of 0 the
     * taps go ad, direct, ad, direct across all buttons combined.
     */
    public static int start_img_click_AdFlag = 0;
    /**
     * Filled by GetImagebenner with listed package names that are not installed on this device;
     * Animation_slide reads its size.
     */
    ArrayList<String> packArr;
    /**
     * Set by deviceCheck for the detected device; the allow button builds its ComponentName from
     * PACKAGE_NAME and PACKAGE_ACITIVITY, so both stay null on devices that match no branch.
     */
    String PACKAGE_NAME;
    String TITLE;
    String PACKAGE_ACITIVITY;
    public int currentimageindex = 0;
    /**
     * Static so other code can reach the temporary photo file set in onCreate without holding this
     * activity.
     */
    static public File mFileTemp;
    /**
     * Static so onBackPressed reads it through the class; it is reassigned by each new instance's
     * onCreate.
     */
    public static DrawerLayout mDrawer;
    /**
     * Theme preferences opened in onCreate; onResume and onDestroy check it for null before
     * reading.
     */
    SharedPreferences prefs;
    /**
     * One editor shared by onCreate, emojiSupported, openRateDialog and GetImagebenner; a put is
     * only saved when some later apply or commit runs on this same editor, so writes made by one
     * method can be saved by another.
     */
    android.content.SharedPreferences.Editor edit;
    private Toolbar mToolbar;
    ActionBarDrawerToggle mDrawerToggle;

    /**
     * Snapshot of the input method state, refreshed in onCreate and onWindowFocusChanged and read
     * by onResume, onStop and onBackPressed.
     */
    boolean isKeyboardEnabled, isKeyboardSet;

    /**
     * Zero means no earlier back press; only onBackPressed sets it, so after the first press that
     * reaches the exit branch, the next one finishes the task.
     */
    private long mLastBackPressTime;
    Context context;
    /**
     * Static reference to the latest created instance, used as the Context for the GIF viewer
     * intents in onClick.
     */
    public static Activity act;
    /**
     * Kept as a field so the native ad callback can ask the loader whether it is still loading.
     */
    private AdLoader adLoader;
    AlertDialog ad;
    /**
     * Static holder for the last native ad delivered by loadNativeAds, readable by other screens.
     */
    public static NativeAd tempNativeAd;
    /**
     * Only assigned by Animation_slide; onBackPressed and onDestroy cancel it inside a try, which
     * absorbs the NullPointerException when Animation_slide has not run.
     */
    Timer timer;
    ActivityStartBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // Created before anything else so onResume, which calls imchange.cancel() with no null
        // check, always finds an object here.
        imchange = new InputMethodChangedReceiver(getApplicationContext(), true);

        // HelperResizer is primed with this activity before its setSize call sizes the toolbar
        // language icon.
        HelperResizer.getHeightAndWidth(this);
        HelperResizer.setSize(binding.toolbar.lang, 60, 60, false);

        String[] permissionList;
        int versionSDK = Build.VERSION.SDK_INT;
        // On API 33 and up the storage pair is swapped for READ_MEDIA_IMAGES and
        // POST_NOTIFICATIONS, which exist only from that level; contacts, audio and camera are
        // asked for on every version.
        if (versionSDK >= Build.VERSION_CODES.TIRAMISU) {
            permissionList = new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else {
            permissionList = new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }

        // Dexter asks for the whole list in one system request; the results are not inspected, so
        // a denial only affects the features that need that permission later, such as the contact
        // words read in getMobileData.
        Dexter.withContext(getApplicationContext())
                .withPermissions(
                        permissionList
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the token lets the request go on to the system dialog rather
                        // than stopping at the rationale step.
                        permissionToken.continuePermissionRequest();
                    }
                })
                .withErrorListener(dexterError -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();

        // The language icon sets SplashScreenActivity.checkback to 1 before opening
        // MainActivityNew, so that screen can tell where it was started from.
        binding.toolbar.lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashScreenActivity.checkback = 1;
                Intent intent = new Intent(StartActivity.this, MainActivityNew.class);
                startActivity(intent);

            }
        });
        // The image loader singleton is configured here, before any screen started from this one
        // can use it.
        initImageLoader(this);

        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts as granted,
        // so default, ignored and errored modes all lead to the permission dialog.
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),  getPackageName());

        granted = mode == AppOpsManager.MODE_ALLOWED;

        if (!granted) {
            showPermissionDialog();
        }

        // Settings.canDrawOverlays exists only from API 23, so the overlay check is limited to
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.v("App", "Build Version Greater than or equal to M: " + Build.VERSION_CODES.M);
            checkDrawOverlayPermission();
        } else {
            Log.v("App", "OS Version Less than M");
        }
        // May show the auto start dialog for known devices unless the user ticked the skip box
        // before.
        deviceCheck();

        // MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another process has
        // changed it since it was last read.
        prefs = getSharedPreferences(Utils.THEME_PREFS, Context.MODE_MULTI_PROCESS);
        edit = prefs.edit();
        Utils.setStaticVariables(StartActivity.this);

        // SuggestionWords is static, so this reload runs only while it is empty, for example on
        // the first creation in a new process.
        if (Utils.SuggestionWords.size() < 1) {
            loadDictrionaryAgain();
        }


        // With storage mounted, GIF data goes under the app's external files directory;
        // getExternalFilesDir can return null, and the resulting NullPointerException is caught
        // and falls back to the internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The temporary photo goes to the external storage root only when that storage is
            // mounted.
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
            try {
                Utils.storePath = getExternalFilesDir(null).getAbsolutePath().toString() + "/gifdata";
            } catch (Exception e) {
                Utils.storePath = getFilesDir().getAbsolutePath().toString() + "/gifdata";
            }
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
            Utils.storePath = getFilesDir().getAbsolutePath().toString() + "/gifdata";
        }

        // The trailing slash lets loadDictrionaryAgain append name plus ".txt" directly, giving
        // for example <storePath>/Dictionary/English.txt.
        Utils.backupPath = Utils.storePath + "/Dictionary/";
        File filedata = new File(Utils.backupPath);
        if (!filedata.exists()) {
            filedata.mkdirs();
        }

        // GifStoreTask creates gif_data/default, so this folder exists after the first launch and
        // later launches skip both asset copies.
        File gifDataFolder = new File(Utils.storePath, "gif_data");
        if (!gifDataFolder.exists()) {
            GifStoreFunction();
            StickerStoreFunction();
        }

        // Set before the buttons are wired, since the download button's intents use act as their
        // Context.
        act = StartActivity.this;
        // Only queued here; it is saved by the apply or commit inside emojiSupported, which runs
        // later in onCreate.
        edit.putString("storePath", Utils.storePath);

        // Full display size in pixels, stored in Utils.w and Utils.h for code that sizes views
        // from it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Utils.w = displayMetrics.widthPixels;
        Utils.h = displayMetrics.heightPixels;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The exception is swallowed so a missing support action bar leaves the toolbar
        // unconfigured instead of stopping onCreate.
        try {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The toolbar layout shows the app name in its own text view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
        }

        // Both overrides only call super; the toggle draws the drawer icon in the toolbar and
        // reacts to drawer slides.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, R.string.app_name, R.string.app_name) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Registering the toggle as the drawer listener keeps the icon in step as the drawer opens
        // and closes.
        mDrawer.setDrawerListener(mDrawerToggle);

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        // Synced here and again in onPostCreate, after any restored drawer state is applied.
        mDrawerToggle.syncState();

        // rootPath is always internal storage; dictionaries and fonts live under it, while art
        // files live under storePath.
        Utils.rootPath = getFilesDir().getAbsolutePath();

        // Field read by DictionaryLoad1, which calls Utils.setPhoto with 0 when this image file
        // does not exist yet.
        file = new File(Utils.rootPath + "/keyboard_image.png");
        File dictfile = new File(Utils.rootPath + "/dictionaries");
        File fontfile = new File(Utils.rootPath + "/fontFiles");
        File artfile = new File(Utils.storePath + "/artFiles");
        if (!fontfile.exists()) {
            fontfile.mkdirs();
        }
        if (!dictfile.exists()) {
            dictfile.mkdirs();
        }
        if (!artfile.exists()) {
            artfile.mkdirs();
        }


        // The English list is copied from assets only when its file is missing, so a file left
        // from an earlier run is reused as it stands.
        final File english = new File(dictfile.getAbsolutePath() + "/English.txt");
        if (!english.exists()) {
            // A local AsyncTask so the asset copy runs off the main thread; it captures english,
            // which is why that variable is final.
            class loaddictask extends AsyncTask<Void, Void, Void> {

                @Override
                protected Void doInBackground(Void... params) {
                    copyFile("english.txt", english);
                    return null;
                }
            }
            // When isUpHoneycomb is true the thread pool executor lets this copy run alongside the
            // other tasks started here; otherwise execute uses the default executor.
            if (Utils.isUpHoneycomb)
                new loaddictask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            else
                new loaddictask().execute(new Void[0]);
        }

        btnEnableKeyboard = (RelativeLayout) findViewById(R.id.btnEnableKeyboard);
        btnEnableKeyboard_txt = (TextView) findViewById(R.id.btnEnableKeyboard_txt);
        btnSwitchKeyboard = (Button) findViewById(R.id.btnSetKeyboard);
        btnSetKeyboard_txt = (TextView) findViewById(R.id.btnSetKeyboard_txt);
        // loadDictrionaryAgain sets dictionaryisLoad when a saved language file exists, so this
        // English load only starts when no other load was begun.
        if (!Utils.dictionaryisLoad) {
            if (Utils.isUpHoneycomb)
                new DictionaryLoad1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "load");
            else
                new DictionaryLoad1().execute("load");
        }
        // Initial button states: the enable button is active only while the keyboard is not
        // enabled; the switch button is active if not enabled but already set, and inactive once
        // enabled, until onWindowFocusChanged refreshes it.
        isKeyboardEnabled = KeyboardIsEnabled();
        isKeyboardSet = KeyboardIsSet();
        btnEnableKeyboard.setEnabled(!isKeyboardEnabled);
        if (!isKeyboardEnabled) {
            btnSwitchKeyboard.setEnabled(isKeyboardSet);
        } else {
            btnSwitchKeyboard.setEnabled(!isKeyboardEnabled);
        }


        // Both values of SplashScreenActivity.checkads open the input method settings screen; the
        // click also restarts the polling task that watches for the keyboard being enabled.
        btnEnableKeyboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SplashScreenActivity.checkads == 0) {
                    Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                    startActivityForResult(intent, 0);
                }
                // purge only drops cancelled tasks; a fresh Timer is put in Utils.timer before
                // scheduling.
                Utils.timer.purge();
                Utils.timer = null;
                Utils.timer = new Timer();

                if (imchange != null) {
                    imchange.cancel();

                }
                // A TimerTask can be scheduled only once, and scheduling it again throws
                // IllegalStateException, so a new receiver replaces the cancelled one before it
                // goes on the timer.
                imchange = null;
                imchange = new InputMethodChangedReceiver(getApplicationContext(), true);

                // First check 500 ms after the click, then every 500 ms until the task is
                // cancelled, for example in onWindowFocusChanged once the keyboard is enabled.
                Utils.timer.scheduleAtFixedRate(imchange, 500, 500);
            }
        });
        // Either value of checkads opens the system input method picker; a toast is shown only if
        // the input method service comes back null.
        btnSwitchKeyboard.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (SplashScreenActivity.checkads == 0) {
                    final InputMethodManager mImeMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mImeMgr != null) {
                        mImeMgr.showInputMethodPicker();
                    } else {
                        Toast.makeText(StartActivity.this, "Error", Toast.LENGTH_LONG).show();
                    }
                } else {
                    final InputMethodManager mImeMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mImeMgr != null) {
                        mImeMgr.showInputMethodPicker();
                    } else {
                        Toast.makeText(StartActivity.this, "Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // These buttons all share this activity's onClick, which tells them apart by view id.
        Button ima_choose = (Button) findViewById(R.id.choose_image);
        ima_choose.setOnClickListener(this);

        Button ima_dictionary = (Button) findViewById(R.id.btnDictionary);
        ima_dictionary.setOnClickListener(this);
        Button ima_lang = (Button) findViewById(R.id.btnLang);
        ima_lang.setOnClickListener(this);
        Button ima_change_style = (Button) findViewById(R.id.change_style_btn);
        ima_change_style.setOnClickListener(this);
        final View ima_change_style_live = findViewById(R.id.change_style_live_btn);
        ima_change_style_live.setOnClickListener(this);
        btnPopup = (Button) findViewById(R.id.btnkeyboardSetting);
        btnPopup.setOnClickListener(this);
        Button btnFont = (Button) findViewById(R.id.btnFont);
        btnFont.setOnClickListener(this);
        Button btnDownload = (Button) findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(this);

        // Writes the emoji flag and saves the editor, which also saves the storePath queued
        // earlier.
        emojiSupported();
        // isFirst defaults to true, so a missing key counts as the first run and the defaults
        // below are written exactly once per preference file.
        if (!prefs.getBoolean("isFirst", true)) {


        } else {
            // addFont fills FancyFont's lists, which are then stored as a serialized string and as
            // a JSON array.
            FancyFont.addFont();
            try {
                // If serialization fails, the IOException is swallowed and FancyList is left unset
                // while the other defaults are still written.
                edit.putString("FancyList", ObjectSerializer.serialize(FancyFont.stringarr));
            } catch (IOException e) {
            }
            JSONArray list = new JSONArray(FancyFont.FancyFontList);
            edit.putString("FancyFontList", list.toString());
            edit.putInt("theme_no", 0);
            edit.putBoolean("isSelectedAll", false);
            edit.putBoolean("staticTheme", true);
            edit.putString("selectedTheme", "staticTheme/static 1.png");
            edit.putString("folderName", "staticTheme");
            edit.putInt("folderPosition", 0);
            // Keeps a packName already stored and falls back to this app's package name only when
            // none exists.
            edit.putString("packName", prefs.getString("packName",
                    this.getPackageName()));
            edit.putBoolean("isFirst", false);
            edit.putInt("textColorCode", Color.WHITE);
            edit.putInt("tmpPos", 0);


            // isUpHoneycomb is raised here for API 11 and up; the apply or commit below then saves
            // every default queued above.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                Utils.isUpHoneycomb = true;
            if (Utils.isUpHoneycomb)
                edit.apply();
            else
                edit.commit();


        }
    }

    /**
     * Offers the usage access settings screen or a cancel; it is shown from onCreate and again
     * from onClick each time access is still not allowed.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Notification");
        // getVersionName returns null for levels it does not list, and string concatenation then
        // prints that as the text "null".
        builder.setMessage("Android " + getVersionName() + " needs special permission to work " + getResources().getString(R.string.app_name) + " App.\n\nWithout permission App Will Not Work properly.");
        builder.setPositiveButton("Permissions", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 7 is not matched in onActivityResult, so returning from this screen
                // only sets MyApplication.needToShow.
                startActivityForResult(intent, 7);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog myDialog = builder.create();
        myDialog.show();
    }

    /**
     * Emoji support is taken as true from API 19 and false below; the value goes into the theme
     * preferences for other code to read.
     */
    private void emojiSupported() {
        TextView emojiSupportDectionView = new TextView(getApplicationContext());

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                Utils.emojisupport = true;
            else
                Utils.emojisupport = false;
        } catch (Exception e) {
            Utils.emojisupport = false;
        }
        edit.putBoolean("emojisupport", Utils.emojisupport);
        // This save also writes any earlier puts still pending on the shared editor, including
        // storePath from onCreate.
        if (Utils.isUpHoneycomb)
            edit.apply();
        else
            edit.commit();
    }

    /**
     * Called only on API 23 and up, since Settings.canDrawOverlays does not exist below that.
     */
    public void checkDrawOverlayPermission() {
        /** check if we already  have permission to draw over other apps */
        Log.v("App", "Package Name: " + getApplicationContext().getPackageName());
        if (!Settings.canDrawOverlays(this)) {
            /** if not construct intent to request permission */
            Log.v("App", "Requesting Permission" + Settings.canDrawOverlays(this));
            // The package URI points the overlay settings screen at this app's own entry.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName()));
            /** request permission via start activity for result */
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            Log.v("App", "We already have permission for it.");
        }
    }


    /**
     * Builds a native ad loader for the given unit id with video not muted; failures are only
     * logged, so tempNativeAd keeps whatever ad it held before.
     */
    public void loadNativeAds(String adID) {

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(this, adID)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("ADS_UTILS", "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad is kept only once the loader reports it is no longer loading, so
                        // it is the final ad of this request.
                        if (!adLoader.isLoading()) {
                            Log.d("checkNativeAD", "onNativeAdLoaded: " + nativeAd);
                            tempNativeAd = nativeAd;
                        }
                    }
                }).build();
        // ConsentSDK builds the request, so the ad request follows the consent state it tracks.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set for every returning result, whatever its request code, so MyApplication knows this
        // activity came back from another screen.
        MyApplication.needToShow = true;
        Log.v("App", "OnActivity Result.");

        // check once again whether the draw-overlay permission was granted
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                }
            }
        }
    }

    /**
     * On API 21 and up a package counts as installed only if it has a launchable activity, so an
     * installed package without a launcher entry returns false; below that, getPackageInfo throws
     * for unknown names and the catch returns false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent == null)
                return false;
            List<ResolveInfo> apps = pm.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
            return apps.size() > 0;
        } else {
            PackageManager pm = context.getPackageManager();
            boolean app_installed;
            try {

                pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                app_installed = true;
            } catch (Exception e) {
                app_installed = false;

            }
            return app_installed;
        }
    }

    /**
     * Runs GifStoreTask on the thread pool when isUpHoneycomb is true, otherwise with the default
     * executor.
     */
    private void GifStoreFunction() {
        if (Utils.isUpHoneycomb) {
            new GifStoreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new GifStoreTask().execute();
        }
    }

    /**
     * Copies each gifimage/<name> asset to path/<name> keeping its name; a failure on one file is
     * logged and the loop goes on to the next.
     */
    private void copyAssets(String[] arrayImages, String path) {
        AssetManager assetManager = getAssets();
        for (String asset_name : arrayImages) {
            try {
                InputStream in = assetManager.open("gifimage/" + asset_name);
                OutputStream out = new FileOutputStream(path + "/" + asset_name);
                copyFile(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e("tag", e.getMessage());
            }
        }
    }

    /**
     * Copies assets under numbered names; i rises even when a copy fails, so names follow array
     * positions, e.g. ["a","b"] with isGif true gives gif0.gif and gif1.gif under
     * storePath/store_path.
     */
    private void copyAssets(String[] arrayImages, String store_path, String asset_path, boolean isGif) {
        AssetManager assetManager = getAssets();
        int i = 0;
        for (String asset_name : arrayImages) {
            try {
                InputStream in = assetManager.open(asset_path + "/" + asset_name);
                OutputStream out;
                if (isGif) {
                    out = new FileOutputStream(Utils.storePath + "/" + store_path + "/gif" + i + ".gif");
                } else {
                    out = new FileOutputStream(Utils.storePath + "/" + store_path + "/gif" + i + ".mp4");
                }
                copyFile(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e("tag", e.getMessage());
            }
            i++;
        }
    }

    /**
     * The application context is handed to StickerStoreTask, so the task does not keep this
     * activity as its context.
     */
    private void StickerStoreFunction() {
        if (Utils.isUpHoneycomb) {
            new StickerStoreTask(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new StickerStoreTask(getApplicationContext()).execute();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; it closes neither stream, which the
     * callers do.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    // to get all the Gifs from the assets folder
    private String[] getImage(String folderName) throws IOException {
        AssetManager assetManager = getAssets();
        return assetManager.list(folderName);
    }


    /**
     * Parses the text form of the enabled input method list: "[InputMethodInfo{a/.S, settings: x},
     * InputMethodInfo{b/.T, settings: y}]" loses its brackets and braces, splits on
     * "InputMethodInfo" into "", "a/.S, settings: x, " and "b/.T, settings: y", and the part
     * before "/" of each gives "", "a", "b"; the result is true only if this app's package name is
     * among them.
     */
    private boolean KeyboardIsEnabled() {
        boolean Enabled = false;
        final InputMethodManager mImeMgr = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        String service = mImeMgr.getEnabledInputMethodList().toString();
        service = service.replace("[", "");
        service = service.replace("]", "");
        service = service.replace("{", "");
        service = service.replace("}", "");
        String ar[] = service.split("InputMethodInfo");
        ArrayList<String> list = new ArrayList<String>();
        list.clear();
        for (String packs : ar) {
            String data[] = packs.split("/");
            list.add(data[0]);

        }
        if (list.contains(getApplicationContext().getPackageName())) {
            Enabled = true;
        }
        return Enabled;
    }

    /**
     * Compares the system default input method, stored as a flattened component name, with this
     * app's SimpleIME component; any exception, such as a missing setting, leaves the result
     * false.
     */
    private boolean KeyboardIsSet() {
        boolean Set = false;
        try {
            ComponentName cn = ComponentName.unflattenFromString(
                    Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD));
            Set = new ComponentName(getApplicationContext(), SimpleIME.class).equals(cn);
        } catch (Exception e) {
        }
        return Set;
    }

    /**
     * Runs the English load off the main thread: creates the default keyboard image if it is
     * missing, then fills SuggestionWords through AddDictionaryWord.
     */
    private class DictionaryLoad1 extends AsyncTask<String, String, String> {
        private String resp = "load";


        @Override
        protected String doInBackground(String... params) {
            if (!file.exists()) {
                Utils.setPhoto(getApplicationContext(), 0);
            }
            AddDictionaryWord();

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // AddDictionaryWord has already set this flag before it reads the word list; setting
            // it again after completion keeps it true even if that method failed early.
            Utils.dictionaryisLoad = true;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }

    /**
     * Runs when the window gains or loses focus, for example on return from the settings screen or
     * picker, and rereads both states.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        Animation animationFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.buttonanimation);
        isKeyboardEnabled = KeyboardIsEnabled();
        // Once the keyboard is enabled the polling task is no longer needed, so it is cancelled.
        if (isKeyboardEnabled) {

            try {
                if (imchange != null) {
                    imchange.cancel();
                }
            } catch (Exception e) {
            }
        }
        isKeyboardSet = KeyboardIsSet();


        // Three outcomes: not enabled turns the enable button on; enabled but not default turns
        // the enable button off and the switch button on; both true turns the switch button off
        // and is the only case that reaches super.
        if (!isKeyboardEnabled) {
            btnEnableKeyboard.setEnabled(!isKeyboardEnabled);
            return;
        } else if (!isKeyboardSet) {
            btnEnableKeyboard.setEnabled(!isKeyboardEnabled);
            btnSwitchKeyboard.setEnabled(!isKeyboardSet);
            return;
        } else {
            btnSwitchKeyboard.setEnabled(!isKeyboardSet);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Queries Utils.getCurrentProcess inside a try, so any failure there cannot stop super.onStop
     * from running.
     */
    @Override
    protected void onStop() {
        try {
            Utils.getCurrentProcess(getApplicationContext());
            if (isKeyboardEnabled && !isKeyboardSet) {

            }
        } catch (Exception e) {
        }
        super.onStop();
    }

    public void sendNotification() {

        // From Android O on, a notification without a channel is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("set_input_method_channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Uses the same channel id that was just created on API 26 and up; below that the id is
        // ignored.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "set_input_method_channel");
        builder.setSmallIcon(R.drawable.ic_launcher);
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        // Tapping the notification reopens this activity with fromNotifClick set to true.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("fromNotifClick", true);
        // FLAG_IMMUTABLE is needed for PendingIntents on API 31 and up; request code 0 means a
        // later call reuses the same PendingIntent slot.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(resultPendingIntent);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.icon);
        builder.setLargeIcon(icon);
        // The small icon set above is replaced here, with one drawable on API 21 and up and
        // another below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.myphoto_icon);
        } else {
            builder.setSmallIcon(R.drawable.icon);
        }
        builder.setContentTitle("Set Input Method");
        builder.setContentText("you did not set input method of this keyboard");
        builder.setSubText("Tap to set it now.");
        builder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Posting with the fixed Utils.NOTIFICATION_ID replaces any earlier copy, and
        // onBackPressed cancels by the same id.
        notificationManager.notify(Utils.NOTIFICATION_ID, builder.build());
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
    }

    /**
     * The settings button opens its popup at once; every other button first needs usage access on
     * API 21 and up and stops at the dialog when it is missing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnkeyboardSetting) {
            openPopupMenu(getApplicationContext(), btnPopup);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        android.os.Process.myUid(), getPackageName());

                granted = mode == AppOpsManager.MODE_ALLOWED;

                if (!granted) {
                    showPermissionDialog();
                    return;
                }
            }
            switch (v.getId()) {
                // Pattern used by every feature case: offline opens the screen directly and leaves
                // the counter alone; online with fullscreen_start equal to "11" opens it directly
                // too; otherwise an even counter shows a progress dialog, waits 2000 ms, then runs
                // the ad, and an odd counter opens the screen directly.
                case R.id.choose_image:
                    final ProgressDialog pd = new ProgressDialog(StartActivity.this);
                    pd.setCancelable(false);
                    pd.setMessage(getString(R.string.Showing_txt));
                    if (isNetworkAvailable()) {
                        if (AdsVariable.fullscreen_start.equals("11")) {

                            final Intent i1 = new Intent(getApplicationContext(),
                                    ChoosePhotoActivity.class);
                            i1.putExtra("NotificationFlg", false);
                            startActivity(i1);

                        } else {
                            // When start_img_click_AdFlagOnline is "0" the counter is reset on
                            // every tap, so it is always even and every online tap goes through
                            // the ad; for example a counter at 3 becomes 0, shows the ad, then
                            // becomes 1.
                            if (AdsVariable.start_img_click_AdFlagOnline
                                    .equalsIgnoreCase("0")) {
                                start_img_click_AdFlag = 0;
                            }
                            // The handler is created on the main thread here, so the delayed
                            // runnable also runs there and can dismiss the dialog and start the
                            // ad.
                            if (start_img_click_AdFlag % 2 == 0) {
                                pd.show();
                                final android.os.Handler handler = new android.os.Handler();
                                final Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {

                                        pd.dismiss();

                                        // nextActivity and loadToFail both start the same screen,
                                        // so a failed ad load still moves the user on.
                                        new AdsLoadUtil(StartActivity.this).callAdMobAds(AdsVariable.fullscreen_start, StartActivity.this, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                Intent i = new Intent(getApplicationContext(),
                                                        ChoosePhotoActivity.class);
                                                i.putExtra("NotificationFlg", false);
                                                startActivity(i);
                                            }

                                            @Override
                                            public void loadToFail() {
                                                Intent i = new Intent(getApplicationContext(),
                                                        ChoosePhotoActivity.class);
                                                i.putExtra("NotificationFlg", false);
                                                startActivity(i);
                                            }
                                        });
                                    }
                                };
                                handler.postDelayed(runnable, 2000);
                            } else {
                                Intent i = new Intent(getApplicationContext(),
                                        ChoosePhotoActivity.class);
                                i.putExtra("NotificationFlg", false);
                                startActivity(i);
                            }
                            // Incremented after either branch, so the next online tap on any
                            // button takes the other path.
                            start_img_click_AdFlag++;
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(),
                                ChoosePhotoActivity.class);
                        i.putExtra("NotificationFlg", false);
                        startActivity(i);
                    }
                    break;

                case R.id.btnFont:
                    // Dims the button to half alpha and restores it after 100 ms as press
                    // feedback.
                    final View fontImageButton = findViewById(R.id.btnFont);
                    fontImageButton.setAlpha(0.5f);
                    final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fontImageButton.setAlpha(1.0f);
                        }
                    }, 100);
                    final ProgressDialog pdw = new ProgressDialog(StartActivity.this);
                    pdw.setCancelable(false);
                    pdw.setMessage(getString(R.string.Showing_txt));
                    if (isNetworkAvailable()) {
                        if (AdsVariable.fullscreen_start.equals("11")) {

                            Intent i = new Intent(getApplicationContext(),
                                    FontSetActivity.class);
                            i.putExtra("fontflg", false);
                            startActivity(i);

                        } else {
                            if (AdsVariable.start_img_click_AdFlagOnline
                                    .equalsIgnoreCase("0")) {
                                start_img_click_AdFlag = 0;
                            }
                            if (start_img_click_AdFlag % 2 == 0) {
                                pdw.show();
                                final android.os.Handler handler2 = new android.os.Handler();
                                final Runnable runnable2 = new Runnable() {
                                    @Override
                                    public void run() {
                                        pdw.dismiss();
                                        new AdsLoadUtil(StartActivity.this).callAdMobAds(AdsVariable.fullscreen_start, StartActivity.this, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                Intent i = new Intent(getApplicationContext(),
                                                        FontSetActivity.class);
                                                i.putExtra("fontflg", false);
                                                startActivity(i);
                                            }

                                            @Override
                                            public void loadToFail() {
                                                Intent i = new Intent(getApplicationContext(),
                                                        FontSetActivity.class);
                                                i.putExtra("fontflg", false);
                                                startActivity(i);
                                            }
                                        });
                                    }
                                };
                                handler2.postDelayed(runnable2, 2000);
                            } else {
                                Intent i = new Intent(getApplicationContext(),
                                        FontSetActivity.class);
                                i.putExtra("fontflg", false);
                                startActivity(i);
                            }
                            start_img_click_AdFlag++;
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(),
                                FontSetActivity.class);
                        i.putExtra("fontflg", false);
                        startActivity(i);
                    }
                    break;

                case R.id.btnDownload:
                    // File.list returns null when gif_data is missing or is not a directory; with
                    // null or no entries the case ends before any dialog or ad.
                    String[] filesdt = new File(Utils.storePath + "/gif_data")
                            .list();
                    if (filesdt == null || filesdt.length == 0)
                        break;

                    final ProgressDialog pdd = new ProgressDialog(StartActivity.this);
                    pdd.setCancelable(false);
                    pdd.setMessage(getString(R.string.Showing_txt));
                    if (isNetworkAvailable()) {
                        if (AdsVariable.fullscreen_start.equals("11")) {
                            Intent i = new Intent(act, GifViewActivity.class);
                            Intent intntinfo = i;
                            intntinfo
                                    .putExtra(
                                            "gifcategory",
                                            new OnlineGifModel(
                                                    filesdt[0],
                                                    "file://"
                                                            + Utils.storePath
                                                            + "/gif_data/"
                                                            + filesdt[0] + "/"
                                                            + filesdt[0]
                                                            + "_row_icon.png",
                                                    Utils.storePath
                                                            + "/gif_data/"
                                                            + filesdt[0]).url);
                            i = intntinfo;
                            startActivity(intntinfo);

                        } else {
                            if (AdsVariable.start_img_click_AdFlagOnline
                                    .equalsIgnoreCase("0")) {
                                start_img_click_AdFlag = 0;
                            }
                            if (start_img_click_AdFlag % 2 == 0) {
                                pdd.show();
                                final android.os.Handler handler3 = new android.os.Handler();
                                final Runnable runnable3 = new Runnable() {
                                    @Override
                                    public void run() {
                                        pdd.dismiss();
                                        new AdsLoadUtil(StartActivity.this).callAdMobAds(AdsVariable.fullscreen_start, StartActivity.this, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                Intent i = new Intent(act,
                                                        GifViewActivity.class);
                                                i.putExtra(
                                                        "gifcategory",
                                                        new OnlineGifModel(
                                                                filesdt[0],
                                                                "file://"
                                                                        + Utils.storePath
                                                                        + "/gif_data/"
                                                                        + filesdt[0]
                                                                        + "/"
                                                                        + filesdt[0]
                                                                        + "_row_icon.png",
                                                                Utils.storePath
                                                                        + "/gif_data/"
                                                                        + filesdt[0]).url);
                                                startActivity(i);
                                            }

                                            @Override
                                            public void loadToFail() {
                                                Intent i = new Intent(act,
                                                        GifViewActivity.class);
                                                i.putExtra(
                                                        "gifcategory",
                                                        new OnlineGifModel(
                                                                filesdt[0],
                                                                "file://"
                                                                        + Utils.storePath
                                                                        + "/gif_data/"
                                                                        + filesdt[0]
                                                                        + "/"
                                                                        + filesdt[0]
                                                                        + "_row_icon.png",
                                                                Utils.storePath
                                                                        + "/gif_data/"
                                                                        + filesdt[0]).url);
                                                startActivity(i);
                                            }
                                        });
                                    }
                                };
                                handler3.postDelayed(runnable3, 2000);
                            } else {
                                Intent i = new Intent(act, GifViewActivity.class);
                                i.putExtra(
                                        "gifcategory",
                                        new OnlineGifModel(
                                                filesdt[0],
                                                "file://"
                                                        + Utils.storePath
                                                        + "/gif_data/"
                                                        + filesdt[0] + "/"
                                                        + filesdt[0]
                                                        + "_row_icon.png",
                                                Utils.storePath
                                                        + "/gif_data/"
                                                        + filesdt[0]).url);
                                startActivity(i);
                            }
                            start_img_click_AdFlag++;
                        }
                    } else {
                        Intent i = new Intent(act, GifViewActivity.class);
                        i.putExtra(
                                "gifcategory",
                                new OnlineGifModel(
                                        filesdt[0],
                                        "file://"
                                                + Utils.storePath
                                                + "/gif_data/" + filesdt[0]
                                                + "/" + filesdt[0]
                                                + "_row_icon.png",
                                        Utils.storePath
                                                + "/gif_data/" + filesdt[0])
                                        .url);
                        startActivity(i);
                    }

                    break;
                // Opens the theme list without extras, and follows the same network, "11" and
                // counter rules as the other buttons.
                case R.id.change_style_btn:
                    final ProgressDialog ppp = new ProgressDialog(
                            StartActivity.this);
                    ppp.setCancelable(false);
                    ppp.setMessage(getString(R.string.Showing_txt));
                    if (isNetworkAvailable()) {
                        if (AdsVariable.fullscreen_start.equals("11")) {

                            Intent i = new Intent(getApplicationContext(), ListOnlineThemeActivity.class);
                            startActivity(i);

                        } else {
                            if (AdsVariable.start_img_click_AdFlagOnline
                                    .equalsIgnoreCase("0")) {
                                start_img_click_AdFlag = 0;
                            }
                            if (start_img_click_AdFlag % 2 == 0) {
                                ppp.show();
                                final android.os.Handler handler4 = new android.os.Handler();
                                final Runnable runnable4 = new Runnable() {
                                    @Override
                                    public void run() {
                                        ppp.dismiss();
                                        new AdsLoadUtil(StartActivity.this).callAdMobAds(AdsVariable.fullscreen_start, StartActivity.this, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                Intent i = new Intent(
                                                        getApplicationContext(),
                                                        ListOnlineThemeActivity.class);
                                                startActivity(i);
                                            }

                                            @Override
                                            public void loadToFail() {
                                                Intent i = new Intent(
                                                        getApplicationContext(),
                                                        ListOnlineThemeActivity.class);
                                                startActivity(i);
                                            }
                                        });
                                    }
                                };
                                handler4.postDelayed(runnable4, 2000);
                            } else {
                                Intent i = new Intent(getApplicationContext(),
                                        ListOnlineThemeActivity.class);
                                startActivity(i);
                            }
                            start_img_click_AdFlag++;
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(),
                                ListOnlineThemeActivity.class);
                        startActivity(i);
                    }
                    break;
                // Same flow as the style button, but every path adds livepos 3 to the theme list
                // intent.
                case R.id.change_style_live_btn:
                    final ProgressDialog pppp = new ProgressDialog(
                            StartActivity.this);
                    pppp.setCancelable(false);
                    pppp.setMessage(getString(R.string.Showing_txt));
                    if (isNetworkAvailable()) {
                        if (AdsVariable.fullscreen_start.equals("11")) {

                            Intent i = new Intent(getApplicationContext(),
                                    ListOnlineThemeActivity.class);
                            i.putExtra("livepos", 3);
                            startActivity(i);

                        } else {
                            if (AdsVariable.start_img_click_AdFlagOnline
                                    .equalsIgnoreCase("0")) {
                                start_img_click_AdFlag = 0;
                            }
                            if (start_img_click_AdFlag % 2 == 0) {
                                pppp.show();
                                final android.os.Handler handler5 = new android.os.Handler();
                                final Runnable runnable5 = new Runnable() {
                                    @Override
                                    public void run() {
                                        pppp.dismiss();
                                        new AdsLoadUtil(StartActivity.this).callAdMobAds(AdsVariable.fullscreen_start, StartActivity.this, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                Intent i = new Intent(
                                                        getApplicationContext(),
                                                        ListOnlineThemeActivity.class);
                                                i.putExtra("livepos", 3);
                                                startActivity(i);
                                            }

                                            @Override
                                            public void loadToFail() {
                                                Intent i = new Intent(
                                                        getApplicationContext(),
                                                        ListOnlineThemeActivity.class);
                                                i.putExtra("livepos", 3);
                                                startActivity(i);
                                            }
                                        });
                                    }
                                };
                                handler5.postDelayed(runnable5, 2000);
                            } else {
                                Intent i = new Intent(getApplicationContext(),
                                        ListOnlineThemeActivity.class);
                                i.putExtra("livepos", 3);
                                startActivity(i);
                            }
                            start_img_click_AdFlag++;
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(),
                                ListOnlineThemeActivity.class);
                        i.putExtra("livepos", 3);
                        startActivity(i);
                    }
                    break;
                case R.id.btnLang:
                    // The same 100 ms half alpha press feedback as the font button, looking the
                    // view up again when restoring it.
                    View img = findViewById(R.id.btnLang);
                    img.setAlpha(0.5f);
                    final android.os.Handler handler6 = new android.os.Handler(Looper.getMainLooper());
                    handler6.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.btnLang).setAlpha(1.0f);
                        }
                    }, 100);
                    final ProgressDialog pdd1 = new ProgressDialog(
                            StartActivity.this);
                    pdd1.setCancelable(false);
                    pdd1.setMessage(getString(R.string.Showing_txt));
                    if (isNetworkAvailable()) {
                        if (AdsVariable.fullscreen_start.equals("11")) {

                            startActivity(new Intent(StartActivity.this, LangActivity.class));

                        } else {
                            if (AdsVariable.start_img_click_AdFlagOnline
                                    .equalsIgnoreCase("0")) {
                                start_img_click_AdFlag = 0;
                            }
                            if (start_img_click_AdFlag % 2 == 0) {
                                pdd1.show();
                                final android.os.Handler handler7 = new android.os.Handler();
                                final Runnable runnable7 = new Runnable() {
                                    @Override
                                    public void run() {
                                        pdd1.dismiss();
                                        new AdsLoadUtil(StartActivity.this).callAdMobAds(AdsVariable.fullscreen_start, StartActivity.this, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                startActivity(new Intent(
                                                        StartActivity.this,
                                                        LangActivity.class));
                                            }

                                            @Override
                                            public void loadToFail() {
                                                startActivity(new Intent(
                                                        StartActivity.this,
                                                        LangActivity.class));
                                            }
                                        });
                                    }
                                };
                                handler7.postDelayed(runnable7, 2000);
                            } else {
                                startActivity(new Intent(StartActivity.this,
                                        LangActivity.class));
                            }
                            start_img_click_AdFlag++;
                        }
                    } else {
                        startActivity(new Intent(StartActivity.this, LangActivity.class));
                    }
                    break;
                // Opens DictionaryActivity under the same network and ad counter rules as the
                // other feature buttons.
                case R.id.btnDictionary:
                    final ProgressDialog pdss = new ProgressDialog(
                            StartActivity.this);
                    pdss.setCancelable(false);
                    pdss.setMessage(getString(R.string.Showing_txt));
                    if (isNetworkAvailable()) {
                        if (AdsVariable.fullscreen_start.equals("11")) {

                            startActivity(new Intent(getApplicationContext(), DictionaryActivity.class));

                        } else {
                            if (AdsVariable.start_img_click_AdFlagOnline
                                    .equalsIgnoreCase("0")) {
                                start_img_click_AdFlag = 0;
                            }
                            if (start_img_click_AdFlag % 2 == 0) {
                                pdss.show();
                                final android.os.Handler handler8 = new android.os.Handler();
                                final Runnable runnable8 = new Runnable() {
                                    @Override
                                    public void run() {
                                        pdss.dismiss();
                                        new AdsLoadUtil(StartActivity.this).callAdMobAds(AdsVariable.fullscreen_start, StartActivity.this, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                Intent i = new Intent(
                                                        getApplicationContext(),
                                                        DictionaryActivity.class);
                                                startActivity(i);
                                            }

                                            @Override
                                            public void loadToFail() {
                                                Intent i = new Intent(
                                                        getApplicationContext(),
                                                        DictionaryActivity.class);
                                                startActivity(i);
                                            }
                                        });
                                    }
                                };
                                handler8.postDelayed(runnable8, 2000);
                            } else {
                                Intent i = new Intent(getApplicationContext(),
                                        DictionaryActivity.class);
                                startActivity(i);
                            }
                            start_img_click_AdFlag++;
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(),
                                DictionaryActivity.class);
                        startActivity(i);
                    }
                    break;
            }
        }
    }

    /**
     * Static so it can be called with any Context; configures the ImageLoader singleton with lower
     * thread priority (NORM_PRIORITY minus 2), LIFO task order so newest requests run first, MD5
     * disk cache file names and one cached size per image in memory.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Holds the ImageLoader singleton after initImageLoader has configured it.
     */
    static ImageLoader imageLoader;

    /**
     * Shows a focusable drop down of five menu entries under the given button; item positions 0 to
     * 4 match the order of list_menu, so adding or reordering entries also needs the switch cases
     * changed.
     */
    public void openPopupMenu(final Context context, Button button) {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup, null);
        final ListView listView = (ListView) popupView
                .findViewById(R.id.listView1);
        String list_menu[] = {"" + getString(R.string.setting1),
                "" + getString(R.string.tell_your_friend1),
                "" + getString(R.string.rate_us1),
                "" + getString(R.string.follow_on_facebook1),
                "" + getString(R.string.privacy_policy1)};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.menu_list_items, R.id.textdata,
                list_menu);
        listView.setAdapter(adapter);
        // Passing true makes the popup focusable, so touches outside and the back key can close
        // it.
        final PopupWindow mDropdown = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set because on older platform versions a PopupWindow without
        // one does not close on outside touches.
        mDropdown.setBackgroundDrawable(new BitmapDrawable());
        mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
        // Offsets come from the popup_x and popup_y dimensions, converted to whole pixels.
        mDropdown.showAsDropDown(button,
                (int) getResources().getDimension(R.dimen.popup_x),
                (int) getResources().getDimension(R.dimen.popup_y));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, final long id) {
                switch (position) {
                    case 0:
                        // Opens keypad settings with backflg false, then closes the popup.
                        Intent i = new Intent(StartActivity.this,
                                KeypadSettingActivity.class);
                        i.putExtra("backflg", false);
                        startActivity(i);
                        mDropdown.dismiss();
                        break;
                    case 1:
                        // Shares the app's link text through a chooser and reports a click under
                        // "<package>.tellfriend"; any exception is swallowed and the popup closes
                        // either way.
                        try {
                            Intent loIntent = new Intent(
                                    Intent.ACTION_SEND);
                            loIntent.setType("text/plain");
                            loIntent
                                    .putExtra(
                                            android.content.Intent.EXTRA_SUBJECT,
                                            getResources().getString(
                                                    R.string.app_name));
                            loIntent
                                    .putExtra(
                                            android.content.Intent.EXTRA_TEXT,
                                            getResources().getString(
                                                    R.string.tell_frnd_link));

                            startActivity(Intent.createChooser(loIntent,
                                    "Choose one"));
                            Request_clickcounter clickcounter = new Request_clickcounter(
                                    getApplicationContext().getPackageName() + ".tellfriend",
                                    getApplicationContext().getPackageName(), "banner");
                            clickcounter.execute();
                        } catch (Exception e) {
                        }

                        mDropdown.dismiss();
                        break;
                    // Opens this app's store page with ACTION_VIEW; the context parameter here is
                    // the application context, so its package name is this app's own.
                    case 2:
                        final Uri uri = Uri
                                .parse("http://play.google.com/store/apps/details?id="
                                        + context.getPackageName());
                        final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW,
                                uri);
                        try {
                            startActivity(rateAppIntent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + context.getPackageName())));
                        }

                        mDropdown.dismiss();
                        break;
                    // Opens Utils.fb_link with ACTION_VIEW.
                    case 3:
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(Utils.fb_link));
                        startActivity(intent);
                        mDropdown.dismiss();
                        break;
                    // Opens the in-app privacy policy screen.
                    case 4:
                        Intent i1 = new Intent(StartActivity.this,
                                PrivacyPolicyActivity.class);
                        startActivity(i1);
                        mDropdown.dismiss();
                        break;
                }

            }
        });
    }

    /**
     * Adds contact names and user dictionary words to SuggestionWords, splitting on single spaces
     * so "Ann Lee" adds "Ann" and "Lee"; each word is added only if absent, and each check scans
     * the whole list.
     */
    public void getMobileData() {
        try {
            ContentResolver cr = getContentResolver();
            // Without contact permission the query throws a SecurityException, which the catch
            // logs, leaving the list unchanged by this block.
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String displayName = cur
                            .getString(cur
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    if (displayName.contains(" ")) {
                        String mcontact[] = displayName.split(" ");
                        for (int i = 0; i < mcontact.length; i++) {
                            if (!Utils.SuggestionWords.contains(mcontact[i]))
                                Utils.SuggestionWords.add(mcontact[i]);
                        }
                    } else {
                        if (!Utils.SuggestionWords.contains(displayName))
                            Utils.SuggestionWords.add(displayName);
                    }
                }
            } else {
                Log.d("main", "cursor getcount 0");
            }
        } catch (Exception e) {
            Log.d("main", "getmobiledata exception " + e);
        }
        // The user dictionary is read in its own try, so a failure on contacts does not skip it,
        // and its failures are ignored silently.
        try {
            Uri uri = UserDictionary.Words.CONTENT_URI;
            ContentResolver cr1 = getContentResolver();
            Cursor cur2 = cr1.query(uri, null, null, null, null);

            while (cur2.moveToNext()) {
                String word = cur2.getString(cur2
                        .getColumnIndex(UserDictionary.Words.WORD));
                if (word.contains(" ")) {
                    String mcontact1[] = word.split(" ");
                    for (int i = 0; i < mcontact1.length; i++) {
                        if (!Utils.SuggestionWords
                                .contains(mcontact1[i]))
                            Utils.SuggestionWords.add(mcontact1[i]);
                    }
                } else {
                    if (!Utils.SuggestionWords.contains(word))
                        Utils.SuggestionWords.add(word);
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Runs on the DictionaryLoad1 background thread: writes English.txt from assets when it is
     * missing, then rebuilds SuggestionWords as personal words first, followed by every line of
     * the bundled list.
     */
    public void AddDictionaryWord() {
        try {
            InputStream fis = getAssets().open("english.txt");
            File dicfile = new File(Utils.rootPath
                    + "/dictionaries/English.txt");
            // Creates the dictionaries folder if needed so the FileOutputStream below can create
            // the file.
            if (!dicfile.getParentFile().exists())
                dicfile.getParentFile().mkdirs();
            if (!dicfile.exists()) {
                FileOutputStream fos = new FileOutputStream(dicfile);
                int size = -1;
                byte[] buff = new byte[1024];
                while ((size = fis.read(buff)) != -1) {
                    fos.write(buff, 0, size);
                }
                fos.flush();
                fos.close();
            }
            // Reopened because the copy above read the first stream to its end; the first stream
            // is closed either way.
            fis.close();
            fis = getAssets().open("english.txt");
            // Set before the words are read, so checks made elsewhere meanwhile see a load already
            // under way.
            Utils.dictionaryisLoad = true;
            // Clearing first means this load replaces, rather than adds to, any words already in
            // the shared list.
            Utils.SuggestionWords.clear();

            // Contact and user dictionary words go in before the bundled lines, which are added
            // without a duplicate check.
            getMobileData();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    fis));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                Utils.SuggestionWords.add(mLine);
            }
            reader.close();
            fis.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * This function is used to load dictrionary word in suggestion List
     */
    private void loadDictrionaryAgain() {
        // Reduces the selected language name to a file stem: "English(US)" becomes "English", and
        // "English.txt" becomes "English"; the main list comes from rootPath/dictionaries and
        // extra words from backupPath, each loaded by its own task.
        try {
            String name = Utils.selectLangName;
            if (name.contains("(")) {
                name = name.substring(0, name.indexOf("(", 0));
            } else if (name.lastIndexOf(".") >= 0) {
                name = name.substring(0, name.indexOf(".", 0));
            }
            File file = new File(Utils.rootPath + "/dictionaries/" + name + ".txt");
            if (file.exists()) {
                // Marked as loading so onCreate starts no English load that would replace it.
                Utils.dictionaryisLoad = true;
                if (Utils.isUpHoneycomb) {
                    new DictionaryLoad(getApplicationContext())
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    file);
                } else {
                    new DictionaryLoad(getApplicationContext()).execute(file);
                }
            }

            // Words saved under backupPath for the same stem are appended by AppendDictionary
            // whenever that file exists, whether or not the main list was found.
            file = new File(Utils.backupPath + name + ".txt");
            if (file.exists())
                if (Utils.isUpHoneycomb) {
                    new AppendDictionary(getApplicationContext())
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    file);
                } else {
                    new AppendDictionary(getApplicationContext()).execute(file);
                }

        } catch (NumberFormatException e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home button, opening or closing the drawer, and consumes
        // that click.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restore keeps the toggle icon matching the drawer's open or closed state.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes to the toggle so its icon matches the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Stops polling, then either closes an open drawer or goes toward exit; the first exit press
     * posts or clears the notification and shows a toast, and a later press calls finishAffinity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (imchange != null) {

                imchange.cancel();
            }
            timer.cancel();
        } catch (Exception e) {
        }


        try {
            if (StartActivity.mDrawer.isDrawerOpen(Gravity.LEFT)) {
                StartActivity.mDrawer.closeDrawer(Gravity.LEFT);
            } else {
                try {
                    Utils.getCurrentProcess(getApplicationContext());

                    // The reminder notification is posted only when the keyboard is enabled but
                    // not default; otherwise any earlier reminder is cancelled by the same id.
                    if (isKeyboardEnabled && !isKeyboardSet) {
                        sendNotification();
                    } else {
                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(Utils.NOTIFICATION_ID);

                    }
                } catch (Exception e) {
                }
                if (mLastBackPressTime == 0) {
                    mLastBackPressTime = SystemClock.elapsedRealtime();
                    Toast.makeText(StartActivity.this, "Click again to exit", Toast.LENGTH_SHORT).show();

                } else {
                    finishAffinity();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Copies one asset to destFile in 1024-byte chunks and closes both streams in finally, whether
     * the copy succeeded or not.
     */
    private void copyFile(String fileName, File destFile) {
        AssetManager assetManager = StartActivity.this.getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(fileName);
            out = new FileOutputStream(destFile);

            int read;
            byte[] buffer = new byte[1024];
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Runs on loaddictask's background thread; a toast needs the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Failed to copy english dictionary", Toast.LENGTH_LONG).show();
                }
            });

        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Lists the gifimage assets, creates gif_data/default under storePath and copies each asset
     * there under its own name; an IOException from listing is printed and the task ends.
     */
    class GifStoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {

                String[] files = getImage("gifimage");
                File defaultGifFolder = new File(Utils.storePath + "/gif_data/default");
                if (!defaultGifFolder.exists()) {
                    defaultGifFolder.mkdirs();
                }

                copyAssets(files, defaultGifFolder.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    protected void onResume() {
        // TimerTask.cancel returns false for a task never scheduled or already cancelled, and that
        // case gets a fresh receiver; a task still scheduled on the timer returns true, is
        // stopped, and is kept as it is.
        if (!imchange.cancel()) {
            imchange = new InputMethodChangedReceiver(getApplicationContext(), true);
        }
        if (prefs != null) {
            // The rate dialog opens only when rateCount is exactly 2 and the last checked state
            // shows the keyboard both enabled and default.
            if (prefs.getInt("rateCount", 0) == 2 && isKeyboardEnabled && isKeyboardSet) {
                openRateDialog();
            }
        }

        super.onResume();
    }

    /**
     * Resets the rate counters and commits them before showing the dialog, so it does not reopen
     * until rateCount reaches 2 again.
     */
    private void openRateDialog() {
        edit.putBoolean("didRate", true);
        edit.putBoolean("doRate", false);
        edit.putInt("rateCount", 0);
        edit.commit();
        // A translucent, title-less, full screen dialog that shows the rate_dialog layout.
        final Dialog dialog = new Dialog(StartActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.rate_dialog, null);
        dialog.setContentView(dialogView);

        Button btnRate = (Button) dialogView.findViewById(R.id.btnRate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The rate button opens this app's store page; the dismiss button only closes the
                // dialog.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        Button btnDissmiss = (Button) dialogView.findViewById(R.id.btnDissmiss);
        btnDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        try {

            if (imchange != null) {

                imchange.cancel();
            }
            timer.cancel();
        } catch (Exception e) {
        }


        // Unless the user already got the rate prompt, doRate is set on the way out, using a local
        // editor and a commit.
        if (prefs != null && !prefs.getBoolean("didRate", false)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("doRate", true);
            edit.commit();
        }
        super.onDestroy();
    }


    /**
     * Fetches a list of package names on a background thread, keeps those not installed on this
     * device in packArr, and stores whether any remain in Utils.packageisLoad and the "pkgload"
     * preference.
     */
    public class GetImagebenner extends AsyncTask<Void, Void, Boolean> {

        public GetImagebenner() {
        }

        protected void onPreExecute() {
            // Runs on the main thread before the fetch, so ConstantsBanner knows this app's
            // package name before URLsearchBanner is used.
            ConstantsBanner.PACKAGE_NAME = getApplicationContext().getPackageName();
        }

        public Boolean doInBackground(Void... params) {
            ConstantsBanner.apppackagtenamelistbenner = new URLsearchBanner().get_app_packagename_listbanner();
            packArr = new ArrayList<String>();
            // A null list from the fetch yields false, the same result as a list whose packages
            // are all installed.
            if (ConstantsBanner.apppackagtenamelistbenner != null) {

                for (int i = 0; i < ConstantsBanner.apppackagtenamelistbenner.length; i++)
                    if (!StartActivity.isPackageInstalled(getApplicationContext(), ConstantsBanner.apppackagtenamelistbenner[i])) {
                        packArr.add(ConstantsBanner.apppackagtenamelistbenner[i]);
                    }


                if (packArr.size() > 0) {
                    return true;
                }

            }

            return false;
        }

        protected void onPostExecute(Boolean result) {
            Utils.packageisLoad = result;
            edit.putBoolean("pkgload", Utils.packageisLoad);
            // Saving here also writes any other puts still pending on the shared editor.
            if (Utils.isUpHoneycomb)
                edit.apply();
            else
                edit.commit();
        }
    }

    /**
     * Starts only when packArr holds at least one name; the timer then posts mUpdateResults to the
     * handler's thread on each tick.
     */
    private void Animation_slide() {
        if (packArr.size() >= 1) {
            // new Handler() binds to the calling thread's looper, so this method has to be called
            // from a thread that has one, such as the main thread.
            final Handler mHandler = new Handler();
            final Runnable mUpdateResults = new Runnable() {
                public void run() {
                }
            };
            int delay = 500; // first run after 500 ms
            int period = 6000; // then every 6 s
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    mHandler.post(mUpdateResults);
                }
            }, delay, period);
        }
    }

    /**
     * Maps the running API level to a release name for the permission dialog: API 28 gives "Pie",
     * API 29 gives the number "29" as text, and any level not listed gives null.
     */
    private String getVersionName() {
        String releaseVersion;
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.JELLY_BEAN:
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                releaseVersion = "Jelly Bean";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                releaseVersion = "Ice Cream Sandwich";
                break;
            case Build.VERSION_CODES.HONEYCOMB:
            case Build.VERSION_CODES.HONEYCOMB_MR1:
            case Build.VERSION_CODES.HONEYCOMB_MR2:
                releaseVersion = "Honeycomb";
                break;
            case Build.VERSION_CODES.KITKAT:
                releaseVersion = "KitKat";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
            case Build.VERSION_CODES.LOLLIPOP:
                releaseVersion = "Lollipop";
                break;
            case Build.VERSION_CODES.M:
                releaseVersion = "Marshmallow";
                break;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                releaseVersion = "Nougat";
                break;
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                releaseVersion = "Oreo";
                break;
            case Build.VERSION_CODES.P:
                releaseVersion = "Pie";
                break;

            case Build.VERSION_CODES.Q:
                releaseVersion = Build.VERSION_CODES.Q + "";
                break;
            default:
                releaseVersion = null;
                break;
        }


        return releaseVersion;
    }

    /**
     * On devices that match one of the listed makers or brands, points the allow button at that
     * device's auto start settings screen and shows the dialog unless "skipMessage" in the "auto"
     * preferences is "checked".
     */
    public void deviceCheck() {
        String manufacturer = Build.MANUFACTURER;
        View checkView = LayoutInflater.from(this).inflate(R.layout.checkbox, null);
        // The stored value defaults to "NOT checked", so the dialog shows until the user ticks the
        // box and presses allow.
        final String skipMessage = getSharedPreferences("auto", MODE_PRIVATE).getString("skipMessage", "NOT checked");
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.setContentView(checkView);
        TextView tvAllow = (TextView) checkView.findViewById(R.id.tvallow);
        ((TextView) checkView.findViewById(R.id.tvptext))
                .setText("Your device requires additional AUTO START permission to work efficiently.");
        final CheckBox dontShowAgain = (CheckBox) checkView.findViewById(R.id.skip);
        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // A ticked box stores "checked"; an unticked box stores the earlier value
                    // again, so the dialog keeps appearing.
                    String checkBoxResult = dontShowAgain.isChecked() ? "checked" : skipMessage;
                    SharedPreferences.Editor editor = getSharedPreferences("auto", MODE_PRIVATE).edit();
                    editor.putString("skipMessage", checkBoxResult);
                    editor.commit();
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(PACKAGE_NAME, PACKAGE_ACITIVITY));
                    // If the target activity is missing, startActivity throws and the catch
                    // swallows it, so the follow-up toast is not shown either.
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(),
                            "Turn on autostart for this app from the list", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
        // point at the vendor's auto-start settings screen, if this is a known device
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            // The manufacturer is checked first and the brand for the rest; the first match wins,
            // and the last branch only sets the targets without showing the dialog.
            TITLE = "Xiaomi device detected";
            PACKAGE_NAME = "com.miui.securitycenter";
            PACKAGE_ACITIVITY = "com.miui.permcenter.autostart.AutoStartManagementActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            TITLE = "Letv device detected";
            PACKAGE_NAME = "com.letv.android.letvsafe";
            PACKAGE_ACITIVITY = "com.letv.android.letvsafe.AutobootManageActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            TITLE = "Honor device detected";
            PACKAGE_NAME = "com.huawei.systemmanager";
            PACKAGE_ACITIVITY = "com.huawei.systemmanager.optimize.process.ProtectActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
            TITLE = "vivo device detected";
            PACKAGE_NAME = "com.vivo.permissionmanager";
            PACKAGE_ACITIVITY = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
            TITLE = "oppo device detected";
            PACKAGE_NAME = "com.coloros.safecenter";
            PACKAGE_ACITIVITY = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
            TITLE = "oneplus device detected";
            PACKAGE_NAME = "com.oneplus.security";
            PACKAGE_ACITIVITY = "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity";
        }
    }

    /**
     * True only when there is an active network that reports itself connected; with no active
     * network getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The enable and switch keyboard views are found in onCreate and enabled or disabled from the
     * keyboard state.
     */
    RelativeLayout btnEnableKeyboard;
    TextView btnEnableKeyboard_txt;
    Button btnSwitchKeyboard, btnPopup;
    TextView btnSetKeyboard_txt;
    /**
     * Points to rootPath/keyboard_image.png; DictionaryLoad1 checks it before loading words.
     */
    File file;
    /**
     * Usage access result, computed in onCreate and recomputed on each feature button tap on API
     * 21 and up.
     */
    boolean granted;
    /**
     * Polling task run on Utils.timer; it is replaced whenever it is rescheduled, because a
     * TimerTask can be scheduled only once.
     */
    InputMethodChangedReceiver imchange;
    String[] fileNames;
}
