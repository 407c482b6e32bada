package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.teldarel.banners.GetImagebennerBanner;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppListSoapTest {

    @Before
    public void server() throws Exception {
        ContentServer.ensureStarted();
    }

    @Test
    public void moreAppsListsAreFilledFromTheSoapRepliesWithoutInstalledApps() {
        Constants.PACKAGE_NAME = RuntimeEnvironment.getApplication().getPackageName();
        ApplicationInfo installed = new ApplicationInfo();
        installed.packageName = "com.example.neonkeystheme";
        Constants.packages = new ArrayList<>(Arrays.asList(installed));

        new GetImagei().doInBackground();

        assertEquals(Arrays.asList("Love Photo Keyboard", "Emoji Keys Pro"), Constants.appnamelist);
        assertEquals("Emoji, GIFs and stickers while you type", Constants.appdesclist.get(1));
        assertArrayEquals(new String[]{
                "http://www.appicons.example/applist/appicons/list/com.example.lovephotokeyboard.png",
                "http://www.appicons.example/applist/appicons/list/com.example.emojikeyspro.png"}, Constants.imageListi);
    }

    @Test
    public void aSoapFaultLeavesTheBannerListUnbuilt() {
        // No package name: the service answers a soap:Fault (missing parameter), the task null.
        Constants.PACKAGE_NAME = null;
        Constants.imageListbenner = null;
        assertFalse(new GetImagebennerBanner().doInBackground());
        assertNull(Constants.imageListbenner);
    }

    @Test
    public void theClickCounterPostsItsRequest() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        new Request_clickcounter(app + ".tellfriend", app, "banner").execute();
        // The task logs the service's reply: the clicks counted so far for packageto and type.
        for (long end = System.currentTimeMillis() + 20000; ShadowLog.getLogsForTag("code").isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Integer.parseInt(ShadowLog.getLogsForTag("code").get(0).msg) >= 1);
    }
}
