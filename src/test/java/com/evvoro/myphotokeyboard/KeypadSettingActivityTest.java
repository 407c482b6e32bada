/*
 * Robolectric tests of KeypadSettingActivity. They cover the portrait height slider and its reset,
 * which write the keyboard height that Utils reloads from the theme preferences. They also cover
 * the back button, whose target depends on the backflg extra the activity was started with.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeypadSettingActivityTest {

    /**
     * Starts the activity with backflg set explicitly; the second test also starts it with no
     * extra at all.
     */
    private KeypadSettingActivity open(boolean backflg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeypadSettingActivity.class)
                .putExtra("backflg", backflg);
        return Robolectric.buildActivity(KeypadSettingActivity.class, intent).setup().get();
    }

    @Test
    public void heightSliderStoresTheKeyboardHeightThatUtilsReloads() {
        KeypadSettingActivity activity = open(false);
        // Cleared after the activity is set up, so only the slider move below can set it.
        SimpleIME.isChange = false;
        SeekBar portrait = activity.findViewById(R.id.seekHeightPortrait);
        // Progress counts dp above MIN_DP, so this asks for 280 dp, stored as the pixels pxFromDp
        // gives.
        portrait.setProgress(280 - KeypadSettingActivity.MIN_DP);

        int px = Utils.pxFromDp(activity, 280);
        assertEquals(px, Utils.DynamicKeyboardHeight);
        assertTrue(SimpleIME.isChange);
        // Wiping the value and calling setStaticVariables shows it comes back from the stored
        // preference; the landscape height, never set, stays -1.
        Utils.DynamicKeyboardHeight = -1;
        Utils.setStaticVariables(activity);
        assertEquals(px, Utils.DynamicKeyboardHeight);
        assertEquals(-1, Utils.DynamicKeyboardHeightLandScape);

        // Reset stores -1 under KEY_HEIGHT and puts the slider back at 230 dp.
        activity.findViewById(R.id.btnHeightReset).performClick();
        assertEquals(-1, activity.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE)
                .getInt(KeypadSettingActivity.KEY_HEIGHT, 0));
        assertEquals(230 - KeypadSettingActivity.MIN_DP, portrait.getProgress());
    }

    @Test
    public void backReturnsIntoTheAppOnlyWhenOpenedFromOutside() {
        // Opened with backflg false, the back button only finishes. Opened with no extra, back
        // starts SplashScreenActivity without passing backflg on.
        KeypadSettingActivity fromMenu = open(false);
        fromMenu.findViewById(R.id.btnSettingBack).performClick();
        assertTrue(fromMenu.isFinishing());
        assertNull(shadowOf(fromMenu).getNextStartedActivity());

        KeypadSettingActivity fromSystem = Robolectric.buildActivity(KeypadSettingActivity.class).setup().get();
        fromSystem.onBackPressed();
        Intent next = shadowOf(fromSystem).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("backflg"));
    }
}
