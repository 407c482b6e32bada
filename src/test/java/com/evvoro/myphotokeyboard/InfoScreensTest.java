/*
 * Robolectric tests of two small screens. The first checks that the privacy policy shows its text
 * and finishes on its button. The second checks that PlayStroreActivity, when started, resets the
 * notification counters in default preferences, zeroes the ShortcutBadger badge count, opens the
 * store page for its packName extra and finishes.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void privacyPolicyShowsThePolicyAndClosesOnItsButton() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.tv_text)).getText().toString();
        assertTrue(text.contains("Changes to Policy"));
        activity.findViewById(R.id.button1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playStoreScreenResetsCountersClearsBadgeAndOpensTheStorePage() {
        Context app = RuntimeEnvironment.getApplication();
        // The counters are seeded with non-default values first, so the checks show the screen
        // itself reset them: nCount to 0, mNotifId to 100 and badgeCount to 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("nCount", 5).putInt("mNotifId", 107).commit();
        app.getSharedPreferences("ShortcutBadger", Context.MODE_PRIVATE).edit().putInt("badgeCount", 5).commit();

        Intent start = new Intent(app, PlayStroreActivity.class).putExtra("packName", "com.example.theme");
        PlayStroreActivity activity = Robolectric.buildActivity(PlayStroreActivity.class, start).setup().get();

        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("nCount", -1));
        assertEquals(100, PreferenceManager.getDefaultSharedPreferences(app).getInt("mNotifId", -1));
        assertEquals(0, app.getSharedPreferences("ShortcutBadger", Context.MODE_PRIVATE).getInt("badgeCount", -1));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI ends with the package given in the packName extra.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.theme"), store.getData());
        assertTrue(activity.isFinishing());
    }
}
