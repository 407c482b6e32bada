/*
 * Every subclass's onCreate first loads the stored language code and applies it as the locale,
 * before the AppCompat setup runs.
 */
package com.evvoro.myphotokeyboard.lag;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of the app's screens. Each screen opens with BOOKER_SpManager initialized and the language
 * chosen on MainActivityNew applied to its resources.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to come before getLanguageCodeSnip, which would otherwise fall back to "en".
        BOOKER_SpManager.initializingSharedPreference(this);
        setLocale(this, BOOKER_SpManager.getLanguageCodeSnip());
        // Called after the locale change, so resources the subclass loads from here on already use
        // the chosen language.
        super.onCreate(savedInstanceState);
    }

    /**
     * Switches the default locale and the activity's resources to the given language code.
     */
    public void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        // This also changes the process-wide default that Locale.getDefault returns.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
