/*
 * Lets the user set the keyboard height for portrait and landscape with two sliders. The sliders
 * work in dp offset by MIN_DP, while the stored values are px, or -1 for the resource default.
 * showHeights turns stored px into slider positions, and moving a slider turns its value back into
 * px and stores it through saveHeights. The showing flag keeps these two directions apart.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvoro.myphotokeyboard.lag.BaseActivity;

/**
 * Keyboard settings: the keyboard height in portrait and in landscape (Utils.DynamicKeyboardHeight
 * and DynamicKeyboardHeightLandScape, kept in THEME_PREFS), which the keyboard and the keyboard
 * photo are sized by. Opened from the drawer, the home and feature-screen menus (extra backflg
 * false) and from the system input-method settings (no extra): with backflg true, back opens the
 * app.
 */
public class KeypadSettingActivity extends BaseActivity {

    public static final String KEY_HEIGHT = "DynamicKeyboardHeight";
    public static final String KEY_HEIGHT_LAND = "DynamicKeyboardHeightLandScape";
    /** Slider range in dp. */
    static final int MIN_DP = 120, MAX_DP = 400;

    SharedPreferences prefs;
    boolean backflg;
    /** True while showHeights moves the sliders. */
    boolean showing;
    SeekBar seekPortrait, seekLandscape;
    TextView txtPortrait, txtLandscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keypad_setting);
        backflg = getIntent().getBooleanExtra("backflg", true);
        prefs = getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
        // The stored heights are copied into the shared Utils fields first, so the sliders start
        // at what is stored even if those fields held other values.
        Utils.DynamicKeyboardHeight = prefs.getInt(KEY_HEIGHT, -1);
        Utils.DynamicKeyboardHeightLandScape = prefs.getInt(KEY_HEIGHT_LAND, -1);

        txtPortrait = findViewById(R.id.txtHeightPortrait);
        txtLandscape = findViewById(R.id.txtHeightLandscape);
        seekPortrait = findViewById(R.id.seekHeightPortrait);
        seekLandscape = findViewById(R.id.seekHeightLandscape);
        // The sliders' range of 0 to 280 maps to 120 to 400 dp.
        seekPortrait.setMax(MAX_DP - MIN_DP);
        seekLandscape.setMax(MAX_DP - MIN_DP);
        showHeights();

        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress called from showHeights also lands here; without this check it would
                // store the slider value and overwrite a -1 default, for example right after a
                // reset.
                if (showing) {
                    return;
                }
                // Example: progress 100 is 220 dp, converted to px by Utils.pxFromDp. Only the
                // moved slider's height changes; the other keeps its stored value, -1 included.
                int px = Utils.pxFromDp(getApplicationContext(), progress + MIN_DP);
                if (seekBar == seekPortrait) {
                    saveHeights(px, Utils.DynamicKeyboardHeightLandScape);
                } else {
                    saveHeights(Utils.DynamicKeyboardHeight, px);
                }
                showLabels();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekPortrait.setOnSeekBarChangeListener(listener);
        seekLandscape.setOnSeekBarChangeListener(listener);

        findViewById(R.id.btnHeightReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveHeights(-1, -1);
                showHeights();
            }
        });
        findViewById(R.id.btnSettingBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Stores both heights (px, -1 for the default) and tells the keyboard to rebuild. */
    void saveHeights(int portrait, int landscape) {
        Utils.DynamicKeyboardHeight = portrait;
        Utils.DynamicKeyboardHeightLandScape = landscape;
        // commit writes at once instead of in the background.
        prefs.edit().putInt(KEY_HEIGHT, portrait).putInt(KEY_HEIGHT_LAND, landscape).commit();
        SimpleIME.isChange = true;
    }

    /** Moves the sliders to the current heights without storing anything. */
    private void showHeights() {
        showing = true;
        // The stored px, or the default dimension, is shown in dp; subtracting MIN_DP gives the
        // slider position.
        seekPortrait.setProgress(currentDp(Utils.DynamicKeyboardHeight, R.dimen.keyboard_height) - MIN_DP);
        seekLandscape.setProgress(currentDp(Utils.DynamicKeyboardHeightLandScape, R.dimen.land_keyboard_height) - MIN_DP);
        showing = false;
        showLabels();
    }

    private void showLabels() {
        // The labels read the sliders rather than the stored values, so they show the clamped dp.
        txtPortrait.setText(getString(R.string.setting_height_portrait, seekPortrait.getProgress() + MIN_DP));
        txtLandscape.setText(getString(R.string.setting_height_landscape, seekLandscape.getProgress() + MIN_DP));
    }

    private int currentDp(int px, int defaultDimen) {
        // getDimension returns px, so both cases are divided by density, rounded and clamped to
        // the slider range. Example: 500 px at density 2 gives 250 dp, or slider position 130;
        // 1000 px gives 500 dp, clamped to 400.
        float height = px > 0 ? px : getResources().getDimension(defaultDimen);
        int dp = Math.round(height / getResources().getDisplayMetrics().density);
        return Math.max(MIN_DP, Math.min(MAX_DP, dp));
    }

    @Override
    public void onBackPressed() {
        if (backflg) {
            // Opened from outside the app's screens: back leads into the app.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                startActivity(intent);
            }
        }
        finish();
    }
}
