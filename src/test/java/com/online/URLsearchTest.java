/*
 * Robolectric tests that start the local content server, then ask URLsearch for its theme-app list
 * and check the names, the ad row, the screenshot URLs and the store links it builds from the
 * answer.
 */
package com.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvoro.myphotokeyboard.MyApplication;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class URLsearchTest {

    @Test
    public void themeAppSearchIsAnsweredWithNamesIconsAndStoreLinks() throws Exception {
        // The lookup is answered by this server, so it must be running before the request is made.
        ContentServer.ensureStarted();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<OnlineThemeModel> apps = new URLsearch().get_url_as_asked(activity);
        // The first entry is doubled as an ad row (Utils.addViewPosition holds 0).
        assertEquals(4, apps.size());
        assertEquals("Neon Keys Theme", apps.get(0).name);
        assertTrue(apps.get(1).isAdd);
        assertEquals("Love Photo Keyboard", apps.get(2).name);
        // Screenshot URLs are the URLSearchMyPhotoKeyboard base followed by the package name and
        // ".png".
        assertEquals(MyApplication.URLSearchMyPhotoKeyboard + "com.example.lovephotokeyboard.png", apps.get(2).screenshot);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.emojikeyspro", apps.get(3).url);
    }

    @Test
    public void recommendedAppsFollowTheTimeZone() throws Exception {
        ContentServer.ensureStarted();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The zone string picks which recommended list comes back; with Europe/London it holds
        // three entries.
        ArrayList<OnlineThemeModel> apps = new URLsearch().get_recommanded_as_asked(activity, "Europe/London");
        assertEquals("Love Photo Keyboard", apps.get(2).name);
        assertEquals(3, apps.size());
    }
}
