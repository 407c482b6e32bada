/*
 * Keeps the keyboard's settings in static fields that setStaticVariables refills from the
 * THEME_PREFS file, deriving the storage paths and the screen size w and h along the way;
 * setLangAdapter writes the language list back. The photo helpers pick an image from an asset
 * folder or a downloaded theme file and decode it in two passes, sampled against w and h. They
 * then stretch it to the keyboard's width and current height and store it as a PNG in the app's
 * files folder; a missing built-in asset gives a plain defaultBgColor fill instead. Because
 * sampling and scaling read w, h, DynamicKeyboardHeight and defaultBgColor, setStaticVariables
 * should run before any photo is set. The rest are standalone helpers: the repeating alarm for
 * MyNewNotifReceiver, the most recently used app from usage stats, file paths behind content Uris,
 * and dp/px conversions.
 */
package com.evvoro.myphotokeyboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.evvoro.dk.NewUtils;
import com.rentavan.MyNewNotifReceiver;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * Keyboard state shared by the settings screens, the receivers and the keyboard service for the
 * life of the process. Most values are mirrored in the THEME_PREFS preferences, and
 * setStaticVariables reloads them from there.
 */
public class Utils {

    /**
     * Preferences file name: setStaticVariables opens it with MODE_MULTI_PROCESS and
     * setLangAdapter with MODE_PRIVATE, so both work on the same keys.
     */
    public static final String THEME_PREFS = "THEME_PREFS";

    // Languages: entries look like "English(AZERTY).1", the number after the last "." being the
    // position in the language list. The last entry is the active one.
    public static ArrayList<String> langueges = new ArrayList<String>();
    /**
     * selectedLang indexes langueges; setStaticVariables and setLangAdapter both pull it back to
     * the last index when the list has shrunk, and to 0 when the list is empty.
     */
    public static int CurrentLang = 0;
    public static int selectedLang = 0;
    public static String selectLangName = "English";
    public static int flg_lang_change = 0;
    public static ArrayList<String> SuggestionWords = new ArrayList<String>();
    public static ArrayList<String> backupWord = new ArrayList<String>();
    public static boolean dictionaryisLoad = false;

    // Fonts: index 0 is the system default, then asset paths and "/system/..." font files. Indexes
    // past the end of fontFromAsset point into rootPath/fontFiles.
    public static int CurrentFontStyle = 0;
    /**
     * Replaced as a whole from the JSON array stored under "allfonts"; it keeps its current
     * content when that key is missing or unreadable.
     */
    public static ArrayList<String> fontFromAsset = new ArrayList<String>();
    // Asset paths of FreeFontFragment's rows, named after the shown names ("Closeup Font").
    public static String[] fontFromAsset1 = {"Default", "fonts/Closeup.ttf", "fonts/Panefresco.ttf",
            "fonts/Aardvark-Cafe.ttf", "fonts/Ultra.ttf", "fonts/Typewritter.ttf",
            "fonts/AYearWithoutRain.ttf", "fonts/AA-TypeWritter.ttf", "fonts/Abricos.ttf",
            "fonts/Texgy-Recursor.ttf", "fonts/King-Richard.ttf", "fonts/Alienoid-Flux.ttf",
            "fonts/Leander.ttf", "fonts/Maiden-Orange.ttf", "fonts/Marketing-Script.ttf",
            "fonts/Becker.ttf", "fonts/Podkova.ttf", "fonts/Renault.ttf", "fonts/X-Files.ttf",
            "fonts/Monitorica-Rg.ttf", "fonts/Johanna-Italic.ttf", "fonts/London.ttf",
            "fonts/Sofia.ttf", "fonts/Slot.ttf", "fonts/ShortStack.ttf", "fonts/Rousseau.ttf",
            "fonts/Twilight.ttf"};
    /**
     * When never stored, emoji support defaults to on from KitKat upward and off below it.
     */
    public static boolean emojisupport = false;

    // Colours and transparency.
    public static int textColorCode = Color.WHITE;
    /**
     * When no hint colour is stored, setStaticVariables copies the text colour it has just read,
     * so hints follow the text colour until set on their own.
     */
    public static int hintColorCode = Color.WHITE;
    public static int swipeColorCode = Color.WHITE;
    public static boolean isColorCodeChange = false;
    public static int defaultBgColor = Color.BLACK;
    public static int transparentKey = 255;
    public static int transparentTopbg = 255;
    /** Swipe trail colour of each built-in theme, parallel to SimpleIME.char_colorCodes (3 x 7). */
    public static int[] swipe_colorCodes = {
            0xFFFFFFFF, 0xFF00E5FF, 0xFFFFEB3B, 0xFFFF4081, 0xFF76FF03, 0xFFFF9100, 0xFFE040FB,
            0xFFFFFFFF, 0xFF40C4FF, 0xFFFFD740, 0xFFFF5252, 0xFF69F0AE, 0xFFFFAB40, 0xFFB388FF,
            0xFFFFFFFF, 0xFF18FFFF, 0xFFEEFF41, 0xFFFF80AB, 0xFFB2FF59, 0xFFFF6E40, 0xFFEA80FC};

    // Photo and theme selection.
    public static boolean isPhotoSet = false;
    public static boolean isLandScapePhotoSet = false;
    public static boolean ispotraitbgcolorchange = false;
    public static boolean islandscapebgcolorchange = false;
    public static boolean onlineThemeSelected = false;
    public static String onlineSelectedThemePackageName = "";
    public static int selectedOnlineThemeNo = 0;
    public static int totalOnlineThemes = 0;
    public static int selectedThemeNo = 0;
    public static boolean isStatic = false;
    /**
     * -1 means no custom height: savePhoto uses these values only when they are above 0, and
     * otherwise falls back to the keyboard_height and land_keyboard_height dimensions.
     */
    public static int DynamicKeyboardHeight = -1;
    public static int DynamicKeyboardHeightLandScape = -1;

    // Paths; backupPath and appDataPath end with a separator.
    public static String rootPath = "";
    /**
     * Defaults to rootPath + "/gifdata" unless "storePath" is stored; backupPath and appDataPath
     * are rebuilt from it on every reload.
     */
    public static String storePath = "";
    public static String backupPath = "";
    public static String appDataPath = "";

    // Screen size in pixels.
    public static int w = 0;
    /**
     * Pixel size read in setStaticVariables; before the first call both are 0, and
     * calculateInSampleSize then returns 1, so images are decoded at full size.
     */
    public static int h = 0;

    // Alarms and notifications.
    public static final int NOTIFICATION_ID = 1001;
    public static final int Noti_ID = 1002;
    /**
     * 24 x 60 x 60 x 1000 = 86,400,000 ms, which makes sevendayMillisecond 604,800,000 ms.
     */
    public static final long onDayMilisecond = 24L * 60 * 60 * 1000;
    public static final long sevendayMillisecond = 7 * onDayMilisecond;
    public static int HourNotification = 10;
    public static int MinuteNotification = 0;
    public static int SecondNotification = 0;
    public static boolean fiveminNofication = false;
    /**
     * Class-load defaults, measured from the time the class is first used; setStaticVariables
     * overwrites them from "tomorrowMili" and "CurrentMiliSeconds", or recomputes them from the
     * current time when those keys are missing.
     */
    public static long iferaseNoficationThenCallMilliSecond = System.currentTimeMillis() + onDayMilisecond;
    public static long afterthisdayShowNotificationForPotrait = System.currentTimeMillis();
    public static boolean isFromBoot = false;
    public static boolean isComeFromBootingActivity = false;
    /**
     * Created with isDaemon true, so its task thread does not keep the process alive.
     */
    public static Timer timer = new Timer(true);

    // Misc state.
    public static boolean isUpHoneycomb = false;
    public static boolean packageisLoad = false;
    public static boolean isContactOpen = false;
    public static boolean isContactReadPermission = false;
    public static String tempTemplateItem = "";
    public static ArrayList<Integer> addViewPosition = new ArrayList<Integer>();
    public static final String fb_link = "https://www.facebook.com/";
    public static final List<String> socialPackages = Arrays.asList("com.whatsapp",
            "com.whatsapp.w4b", "com.facebook.orca", "com.facebook.katana", "com.instagram.android",
            "com.twitter.android", "org.telegram.messenger", "com.viber.voip", "jp.naver.line.android",
            "com.snapchat.android", "com.skype.raider", "com.tencent.mm", "com.kakao.talk",
            "com.imo.android.imoim", "com.bsb.hike");
    public static final List<String> msgAppPackageName = Arrays.asList("com.android.mms",
            "com.google.android.apps.messaging", "com.samsung.android.messaging",
            "com.android.messaging", "com.sonyericsson.conversations", "com.motorola.messaging");

    /**
     * All members are static; no instances are made.
     */
    private Utils() {
    }

    /** Reloads the shared state from THEME_PREFS and sets the paths and screen size. */
    public static void setStaticVariables(Context context) {
        // MODE_MULTI_PROCESS asks the platform to check the file for changes even if it is already
        // loaded, so this reload sees values another process has written.
        SharedPreferences prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_MULTI_PROCESS);
        isUpHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        w = dm.widthPixels;
        h = dm.heightPixels;

        // Internal files folder of the app; the photos written by savePhoto also go there,
        // whatever storePath says.
        rootPath = context.getFilesDir().getAbsolutePath();
        storePath = prefs.getString("storePath", rootPath + "/gifdata");
        // Both paths end with "/" so callers can append file names directly; for example, the
        // default storePath gives rootPath + "/gifdata/Dictionary/".
        backupPath = storePath + "/Dictionary/";
        appDataPath = storePath + "/gif_data/";

        CurrentLang = prefs.getInt("CurrLang", 0);
        selectedLang = prefs.getInt("SelectLang", 0);
        selectLangName = prefs.getString("SelectLangName", "English");
        flg_lang_change = prefs.getInt("flg_lang_change", 0);
        // A missing or unparsable "SelectedLanguages" leaves langueges as it was, so the clamp
        // below runs against either the stored list or the one already in memory.
        readJsonList(prefs.getString("SelectedLanguages", null), langueges);
        // Example: with 3 languages stored and selectedLang 5, the index becomes 2; with none
        // stored it becomes 0.
        if (selectedLang >= langueges.size())
            selectedLang = Math.max(0, langueges.size() - 1);

        CurrentFontStyle = prefs.getInt("CurrFontStyle", 0);
        readJsonList(prefs.getString("allfonts", null), fontFromAsset);
        emojisupport = prefs.getBoolean("emojisupport", Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);

        textColorCode = prefs.getInt("textColorCode", Color.WHITE);
        hintColorCode = prefs.getInt("hintColorCode", textColorCode);
        swipeColorCode = prefs.getInt("swipeColorCode", Color.WHITE);
        isColorCodeChange = prefs.getBoolean("isColorCodeChange", false);
        defaultBgColor = prefs.getInt("defaultBgColor", Color.BLACK);
        transparentKey = prefs.getInt("KeyTrans", 255);
        transparentTopbg = prefs.getInt("transparentTopbg", 255);

        isPhotoSet = prefs.getBoolean("isPhotoSet", false);
        isLandScapePhotoSet = prefs.getBoolean("isLandScapePhotoSet", false);
        ispotraitbgcolorchange = prefs.getBoolean("ispotraitbgcolorchange", false);
        islandscapebgcolorchange = prefs.getBoolean("islandscapebgcolorchange", false);
        onlineThemeSelected = prefs.getBoolean("onlineThemeSelected", false);
        onlineSelectedThemePackageName = prefs.getString("onlineSelectedThemePackageName", "");
        selectedOnlineThemeNo = prefs.getInt("onlineSelectedThemeNo", 0);
        totalOnlineThemes = prefs.getInt("totalOnlineThemes", 0);
        selectedThemeNo = prefs.getInt("theme_no", 0);
        isStatic = prefs.getBoolean("staticTheme", false);
        DynamicKeyboardHeight = prefs.getInt("DynamicKeyboardHeight", -1);
        DynamicKeyboardHeightLandScape = prefs.getInt("DynamicKeyboardHeightLandScape", -1);

        fiveminNofication = prefs.getBoolean("fiveMinNoti", false);
        // The default is one day after this call, not after class load.
        iferaseNoficationThenCallMilliSecond = prefs.getLong("tomorrowMili",
                System.currentTimeMillis() + onDayMilisecond);
        afterthisdayShowNotificationForPotrait = prefs.getLong("CurrentMiliSeconds", System.currentTimeMillis());
        packageisLoad = prefs.getBoolean("pkgload", false);
        isContactReadPermission = prefs.getBoolean("isContactReadPermission", false);
    }

    /** Replaces the list's content with a stored JSON array; a missing or broken value keeps it. */
    private static void readJsonList(String json, ArrayList<String> target) {
        // Null means the key was never written; the list is left alone rather than cleared.
        if (json == null)
            return;
        try {
            // Values are gathered in a separate list first, so a parse error part way through
            // leaves target unchanged instead of half filled.
            JSONArray array = new JSONArray(json);
            ArrayList<String> values = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++)
                values.add(array.getString(i));
            target.clear();
            target.addAll(values);
        } catch (Exception e) {
            // JSONException from a malformed array lands here; it is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Stores the selected language list for the keyboard and keeps the selected index inside it.
     */
    public static void setLangAdapter(Context context) {
        // Same clamp as in setStaticVariables, so the stored index always points inside the stored
        // list, or is 0 when it is empty.
        if (selectedLang >= langueges.size())
            selectedLang = Math.max(0, langueges.size() - 1);
        SharedPreferences.Editor edit = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE).edit();
        // The list is stored as a JSON array of strings in order, which readJsonList reads back
        // into langueges.
        edit.putString("SelectedLanguages", new JSONArray(langueges).toString());
        edit.putInt("SelectLang", selectedLang);
        // commit writes synchronously, so a setStaticVariables that runs right after this one sees
        // the new list.
        edit.commit();
    }

    // ---- keyboard photos -------------------------------------------------------------------

    /** Sets both keyboard photos from built-in theme number pos (assets/background). */
    public static void setPhoto(Context context, int pos) {
        // Decoded once and scaled twice; when the asset folder is empty or unreadable bmp is null,
        // and both files become plain defaultBgColor fills.
        Bitmap bmp = decodeAssetImage(context.getAssets(), "background", pos);
        savePhoto(context, bmp, true);
        savePhoto(context, bmp, false);
    }

    public static void setPhotoPortraitOnly(Context context, int pos) {
        // Only keyboard_image.png is rewritten; the landscape file keeps its previous content.
        savePhoto(context, decodeAssetImage(context.getAssets(), "background", pos), true);
    }

    public static void setPhotoLandscapeOnly(Context context, int pos) {
        savePhoto(context, decodeAssetImage(context.getAssets(), "background", pos), false);
    }

    /** Sets both keyboard photos from the selected online theme. */
    public static void setPhotoFromOnlineTheme(Context context) {
        Bitmap bmp = decodeOnlineThemeImage(context);
        // Unlike setPhoto, a missing image writes nothing, so the previous photo files stay in
        // place.
        if (bmp == null)
            return;
        savePhoto(context, bmp, true);
        savePhoto(context, bmp, false);
    }

    public static void setPhotoFromOnlineThemePortraitOnly(Context context) {
        Bitmap bmp = decodeOnlineThemeImage(context);
        if (bmp != null)
            savePhoto(context, bmp, true);
    }

    public static void setPhotoFromOnlineThemeLandscapeOnly(Context context) {
        Bitmap bmp = decodeOnlineThemeImage(context);
        if (bmp != null)
            savePhoto(context, bmp, false);
    }

    /**
     * A downloaded theme (.Theme/folder/themeN/keyboard_image.png) wins; otherwise the image comes
     * from the assets of the installed theme package onlineSelectedThemePackageName. Null when
     * neither exists.
     */
    private static Bitmap decodeOnlineThemeImage(Context context) {
        // getSelOnline decides whether a downloaded theme file is looked for before the theme
        // package's assets.
        NewUtils.AppPreferences preferences = new NewUtils.AppPreferences(context);
        if (preferences.getSelOnline()) {
            // Example: folder name "x" and theme number 3 give getThemePath(context) +
            // "x/theme3/keyboard_image.png"; any separator between the two comes from
            // getThemePath.
            File f = new File(NewUtils.getThemePath(context) + preferences.getFolderName() + "/theme"
                    + preferences.getThemeNO() + "/keyboard_image.png");
            if (f.exists()) {
                try {
                    // Two streams on the same file, because the bounds pass consumes the first
                    // one; decodeSampled closes both.
                    return decodeSampled(new FileInputStream(f), new FileInputStream(f));
                } catch (IOException e) {
                    // A read failure here is only logged; the code goes on to the package assets
                    // below.
                    e.printStackTrace();
                }
            }
        }
        // Reached when no downloaded theme is selected, when its file is missing, or when reading
        // it failed.
        String pack = onlineSelectedThemePackageName;
        if (pack == null || pack.length() == 0)
            return null;
        try {
            // Throws when the package is not installed; the catch below turns that into null.
            AssetManager assets = context.getPackageManager().getResourcesForApplication(pack).getAssets();
            Bitmap bmp = decodeAssetImage(assets, "background", selectedOnlineThemeNo);
            // The "background" folder is tried first; "themes" is used only when "background" is
            // empty or could not be read.
            return bmp != null ? bmp : decodeAssetImage(assets, "themes", selectedOnlineThemeNo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Image number pos (wrapped) of the asset folder, or null when the folder is empty. */
    private static Bitmap decodeAssetImage(AssetManager assets, String folder, int pos) {
        try {
            // Names are sorted so that a given pos always maps to the same file, whatever order
            // list returns.
            String[] names = assets.list(folder);
            if (names == null || names.length == 0)
                return null;
            Arrays.sort(names);
            // pos wraps around the folder: with 5 images, pos 7 picks sorted index 2 and pos -3
            // picks index 3.
            String path = folder + "/" + names[Math.abs(pos) % names.length];
            // One stream per decoding pass, as decodeSampled needs.
            return decodeSampled(assets.open(path), assets.open(path));
        } catch (IOException e) {
            // Callers treat null as "no image"; for setPhoto that means a defaultBgColor fill.
            return null;
        }
    }

    /** Reads the bounds from the first stream and the pixels, sampled to screen size, from the second. */
    private static Bitmap decodeSampled(InputStream boundsIn, InputStream pixelsIn) throws IOException {
        // The finally block closes both streams even when decoding throws.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // inJustDecodeBounds only fills outWidth and outHeight; no pixels are allocated in
            // this pass.
            BitmapFactory.decodeStream(boundsIn, null, opts);
            // Requested size is the longer screen side by half of it; for a 1080 x 2340 screen
            // that is 2340 x 1170.
            opts.inSampleSize = calculateInSampleSize(opts, Math.max(w, h), Math.max(w, h) / 2);
            opts.inJustDecodeBounds = false;
            // decodeStream returns null for data it cannot decode; savePhoto then writes a
            // defaultBgColor fill.
            return BitmapFactory.decodeStream(pixelsIn, null, opts);
        } finally {
            boundsIn.close();
            pixelsIn.close();
        }
    }

    /**
     * Writes keyboard_image.png (portrait) or keyboard_image_land.png scaled to the keyboard size.
     * Without an image the file is filled with defaultBgColor.
     */
    private static void savePhoto(Context context, Bitmap src, boolean portrait) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width does not depend on the current orientation: on a 1080 x 2340 screen portrait
        // uses 1080 and landscape uses 2340.
        int width = portrait ? Math.min(dm.widthPixels, dm.heightPixels) : Math.max(dm.widthPixels, dm.heightPixels);
        int height;
        if (portrait) {
            // getDimension returns pixels as a float; the cast drops the fraction.
            height = DynamicKeyboardHeight > 0 ? DynamicKeyboardHeight
                    : (int) context.getResources().getDimension(R.dimen.keyboard_height);
        } else {
            height = DynamicKeyboardHeightLandScape > 0 ? DynamicKeyboardHeightLandScape
                    : (int) context.getResources().getDimension(R.dimen.land_keyboard_height);
        }
        // Bitmap creation rejects sizes of 0 or less, so each side is kept at least 1 pixel.
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        Bitmap out;
        if (src != null) {
            // The image is stretched to exactly width x height, so its aspect ratio is not kept;
            // true turns on filtering while scaling.
            out = Bitmap.createScaledBitmap(src, width, height, true);
        } else {
            out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            out.eraseColor(defaultBgColor);
        }
        // Fixed file names, so each call overwrites the previous photo for that orientation.
        File file = new File(context.getFilesDir(), portrait ? "keyboard_image.png" : "keyboard_image_land.png");
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless; the quality value 100 has no effect for this format.
            out.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            // A write failure is only logged.
            e.printStackTrace();
        }
    }

    /** Largest power of two that keeps both sides at least the requested size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // These are the sizes filled in by the bounds-only pass in decodeSampled.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // A request of 0 or less, for example w and h still unset, means no sampling.
        if (reqWidth <= 0 || reqHeight <= 0)
            return inSampleSize;
        // Example: an 8000 x 6000 image against 2340 x 1170. The halves are 4000 x 3000; at 1 both
        // fit, so it becomes 2; at 2, 2000 < 2340 stops the loop, so the image decodes at 4000 x
        // 3000.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    // ---- alarms ----------------------------------------------------------------------------

    private static PendingIntent themeAlarmIntent(Context context) {
        Intent intent = new Intent(context, MyNewNotifReceiver.class);
        // Same intent and request code 0 give the same PendingIntent each time, which lets
        // stopAlarm cancel the one startAlarm set; FLAG_IMMUTABLE is required for PendingIntents
        // on recent Android versions.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Starts the daily theme rotation used by "select all". The first alarm fires at once;
     * MyNewNotifReceiver skips it while isFromBoot is set.
     */
    public static void startAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = themeAlarmIntent(context);
        // Any earlier schedule is cleared before the new one is set, so repeated calls never leave
        // two alarms.
        am.cancel(pi);
        // RTC does not wake the device; an alarm that comes due while it sleeps is delivered on
        // the next wake. The alarm repeats every INTERVAL_DAY from now.
        am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pi);
    }

    public static void stopAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(themeAlarmIntent(context));
    }

    // ---- system helpers --------------------------------------------------------------------

    public static boolean isInternetConnected(Context context) {
        return AppStatus.getInstance(context).isOnline(context);
    }

    /**
     * Package of the app used most recently in the last minute, from usage stats (needs the
     * usage-access permission StartActivity asks for); "" when unknown.
     */
    public static String getCurrentProcess(Context context) {
        String current = "";
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // Covers only the last 60 seconds, in daily buckets; without usage access the list is
            // empty and the result stays "".
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 60 * 1000, now);
            long last = 0;
            if (stats != null) {
                for (UsageStats s : stats) {
                    // Strict comparison keeps the first of entries with equal times.
                    if (s.getLastTimeUsed() > last) {
                        last = s.getLastTimeUsed();
                        current = s.getPackageName();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return current;
    }

    /** File path of a media Uri through the MediaStore DATA column; throws when there is none. */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        // A file Uri already carries its path, so no query is made.
        if ("file".equals(contentUri.getScheme()))
            return contentUri.getPath();
        // The DATA column of the first row is used; a provider without that column yields null and
        // the exception below.
        String path = queryDataColumn(context, contentUri, null, null);
        if (path == null)
            throw new IllegalArgumentException("No file path for " + contentUri);
        return path;
    }

    /**
     * File path of a Uri from the document picker. Storage, download and media documents are
     * resolved to their files; anything else is copied into the cache folder.
     */
    public static String getPathFromUriLolipop(Context context, Uri uri) throws IOException {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form "type:rest", for example "primary:DCIM/a.jpg" or
            // "image:42", and are split at ":" below.
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume is mapped to a path; ids on other volumes leave path
                // null and end in the cache copy.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1)
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the full path after its 4-character prefix.
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else {
                    try {
                        // Numeric ids are looked up in the public downloads table; any other id
                        // throws NumberFormatException, and the code falls back to the cache copy.
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = queryDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        path = null;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // The type before ":" picks the media table; any type other than "video" or
                // "audio" is looked up among images.
                Uri contentUri;
                if ("video".equals(split[0]))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(split[0]))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                else
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The part after ":" is the row's _id.
                path = queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        // A resolved path is returned only when the file can actually be read; otherwise the
        // content is copied below.
        if (path != null && new File(path).canRead())
            return path;

        // No readable file behind the Uri: keep a private copy of its content.
        File copy = new File(context.getCacheDir(), "picked_image");
        // The copy always uses the same cache file name, so each new pick overwrites the previous
        // copy; openInputStream can return null, which is turned into an IOException here.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null)
            throw new IOException("Cannot open " + uri);
        // Declaring in as a resource makes sure both streams are closed, even when a read or write
        // fails.
        try (InputStream is = in; OutputStream os = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1)
                os.write(buf, 0, n);
        }
        return copy.getAbsolutePath();
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null);
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex returns -1 when the provider does not have the column.
                if (index >= 0)
                    return cursor.getString(index);
            }
        } catch (Exception e) {
            // Any query failure, for example a SecurityException from the provider, is logged and
            // yields null.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    // ---- sizes -----------------------------------------------------------------------------

    public static int getScreenWidth() {
        // Uses system resources, so no Context is needed; the same holds for the two conversions
        // below.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(float px) {
        // Example: 100 px at density 2.75 is 36.36 dp, which rounds to 36.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxFromDp(Context context, float dp) {
        // Same rounding as dpToPx, but it uses the given context's display metrics.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
