/*
 * Robolectric tests for VelleVikActivity, which fetches a theme's screenshots from the content
 * server and shows them in an AutoScrollViewPager, one TestFragment per screenshot. A static
 * progress dialog, pd, stays up until a screenshot has loaded. The tests poll pd against a
 * wall-clock limit, sleeping between looper idles so that the answer can arrive. The last test
 * points the banner-list tasks at an address they cannot reach.
 */
package com.velleVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvoro.myphotokeyboard.Constants;
import com.evvoro.myphotokeyboard.MyApplication;
import com.evvoro.myphotokeyboard.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VelleVikActivityTest {

    @Test
    public void showsTheThemeScreenshotsFromTheServerAndOpensItsStorePage() throws Exception {
        ContentServer.ensureStarted();
        // packName picks whose screenshots are requested, and the expected URLs below are built
        // from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VelleVikActivity.class)
                .putExtra("packName", "com.example.lovephotokeyboard").putExtra("themeName", "Love Photo Keyboard");
        ActivityController<VelleVikActivity> controller = Robolectric.buildActivity(VelleVikActivity.class, intent).setup();
        VelleVikActivity activity = controller.get();
        AutoScrollViewPager pager = activity.findViewById(R.id.pager);
        // The screenshots come over SOAP (get_sc_as_asked); a page loaded dismisses the dialog.
        for (long end = System.currentTimeMillis() + 20000; VelleVikActivity.pd.isShowing()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, pager.getAdapter().getCount());
        // Constants.imageListbenner holds one URL per screenshot: the Sc base, then the package
        // name and the screenshot's number.
        assertEquals(MyApplication.URLSearchMyPhotoKeyboardSc + "com.example.lovephotokeyboard/2.png",
                Constants.imageListbenner[1]);
        assertFalse(VelleVikActivity.pd.isShowing());

        // The pager's first child is the first page's view; tapping it starts an activity that
        // views the theme's store page.
        View page = pager.getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.shadowLayout).getVisibility());
        page.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.lovephotokeyboard",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The pages the fragment manager brings back keep their screenshot and store page.
        controller.recreate();
        List<Fragment> restored = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(2, restored.size());
        for (Fragment f : restored) {
            assertEquals("com.example.lovephotokeyboard", ((TestFragment) f).packName);
            assertTrue(String.valueOf(((TestFragment) f).gridItems).startsWith(MyApplication.URLSearchMyPhotoKeyboardSc));
        }
    }

    @Test
    public void spinnerClosesOfflineAndOnceASingleScreenshotLoads() throws Exception {
        ContentServer.ensureStarted();
        // With no active network, the activity is built without pd showing.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        VelleVikActivity activity = Robolectric.buildActivity(VelleVikActivity.class).setup().get();
        assertFalse(VelleVikActivity.pd.isShowing());

        // pd is shown by hand and a single page with one screenshot is added; commitNow attaches
        // the page at once, and loading that one image must dismiss pd.
        activity.setProgressDialog();
        TestFragment page = new TestFragment();
        page.setListData(MyApplication.URLSearchMyPhotoKeyboardSc + "com.example.lovephotokeyboard/1.png", 0, "com.example.lovephotokeyboard");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        for (long end = System.currentTimeMillis() + 20000; VelleVikActivity.pd.isShowing()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(VelleVikActivity.pd.isShowing());
    }

    @Test
    public void bannerListsComeBackEmptyWhenTheServiceCannotBeReached() {
        // The chained assignment points both static service URLs at a loopback port that the tasks
        // cannot reach.
        MyApplication.AllAsyncTaskExporterpapplist = MyApplication.AllASynctaskBannerAppList = "http://127.0.0.1:9/none";
        // doInBackground is called directly on the test thread; each task answers the failed
        // request with an empty array instead of throwing.
        assertEquals(0, new getAppNameListbanner().doInBackground().length);
        assertEquals(0, new getAppPackagename_listbanner().doInBackground().length);
        assertEquals(0, new get_app_packagename_desc_listbanner().doInBackground().length);
    }
}
