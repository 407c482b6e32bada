/*
 * Wraps one SharedPreferences file with static getters and setters for each stored setting. Every
 * method checks the shared static reference first, so the class can be called before
 * initializingSharedPreference but does nothing useful. Writes go through apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.evvoro.myphotokeyboard.lag;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the guide, rating and language settings. initializingSharedPreference must run
 * first (BaseActivity.onCreate does it); until then getters return their defaults and setters do
 * nothing.
 */
public class BOOKER_SpManager {

    private static final String PREF_NAME = "BOOKER_SpManager";
    private static final String KEY_GUIDE_COMPLETED = "guideCompleted";
    private static final String KEY_FIRST_TIME_RATTING = "isFirstTimeRatting";
    private static final String KEY_LANGUAGE_CODE = "languageCode";
    private static final String KEY_LANGUAGE_CODE_SNIP = "languageCodeSnip";
    private static final String KEY_LANGUAGE_SELECTED = "languageSelected";

    /**
     * Null until initializingSharedPreference runs; every method below shares it.
     */
    private static SharedPreferences sharedPreferences;

    public static void initializingSharedPreference(Context context) {
        // The application context is used, so the static field does not keep the passed activity
        // alive; calling again just replaces the reference.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getGuideCompleted() {
        // Before initialization this reads false, the same as the stored default.
        return sharedPreferences != null && sharedPreferences.getBoolean(KEY_GUIDE_COMPLETED, false);
    }

    public static void setGuideCompleted(boolean completed) {
        putBoolean(KEY_GUIDE_COMPLETED, completed);
    }

    /**
     * True until the in-app review has been offered once.
     */
    public static boolean getIsFirstTimeRatting() {
        // The default here is the opposite: with no preferences this returns true, so the review
        // counts as not yet offered.
        return sharedPreferences == null || sharedPreferences.getBoolean(KEY_FIRST_TIME_RATTING, true);
    }

    public static void setIsFirstTimeRatting(boolean firstTime) {
        putBoolean(KEY_FIRST_TIME_RATTING, firstTime);
    }

    /**
     * The display name of the chosen language, e.g. "French(Français)".
     */
    public static void setLanguageCode(String languageName) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(KEY_LANGUAGE_CODE, languageName).apply();
        }
    }

    /**
     * The locale code of the chosen language, "en" until one is chosen.
     */
    public static String getLanguageCodeSnip() {
        // Both the missing-preferences case and an unset key give "en", which BaseActivity then
        // applies as the locale.
        return sharedPreferences == null ? "en" : sharedPreferences.getString(KEY_LANGUAGE_CODE_SNIP, "en");
    }

    public static void setLanguageCodeSnip(String code) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(KEY_LANGUAGE_CODE_SNIP, code).apply();
        }
    }

    public static void setLanguageSelected(boolean selected) {
        putBoolean(KEY_LANGUAGE_SELECTED, selected);
    }

    private static void putBoolean(String key, boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }
}
