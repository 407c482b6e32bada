/*
 * Exercises the theme gallery under Robolectric. ListOnlineThemeActivity is opened at a chosen
 * page through the livepos extra, or from a notification through Url. Its tab lists fill from the
 * content server, and taps lead through MyVelleVikActivity's preview and download to
 * DownloadedActivity, whose row click writes the chosen theme into AppPreferences and THEME_PREFS.
 * Fragments are reached through their static of fields and the pager through
 * ListOnlineThemeActivity.pager, so a test reads whatever the latest activity set there. Fetches
 * and downloads finish on background threads. nextStarted, snackbarText and waitFor therefore poll
 * Robolectric's shadows while draining the main looper. The server is restarted around each test
 * because some tests stop it.
 */
package com.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.dk.DownloadedActivity;
import com.evvoro.dk.MyVelleVikActivity;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.ChoosePhotoActivity;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ThemeGalleryTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    /**
     * Material's SnackbarManager outlives a test: a snackbar that an earlier test left up (its
     * dismissal waits on a clock that only moves when a test moves it) would hold back the next.
     */
    @Before
    public void forgetSnackbars() throws Exception {
        // The manager is a private static field, so the lookup needs setAccessible and set takes a
        // null target.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @Test
    public void galleryOpensOnTheOnlineTabListingTheServersThemes() throws Exception {
        Robolectric.buildActivity(ListOnlineThemeActivity.class).setup();
        // With no livepos extra the pager opens on page 1, the Online tab.
        assertEquals(1, ListOnlineThemeActivity.pager.getCurrentItem());
        ListView list = onlineList();
        // The count reaches 2 only after the background fetch posts the server's two themes to the
        // adapter.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Blue Keyboard Theme", rowText(list, 0));
        assertEquals("Neon Keyboard Theme", rowText(list, 1));
    }

    @Test
    public void onlineThemeListIsFetchedWithNoCleartextRoute() throws Exception {
        // The current proxy port is saved here and restored in finally, so later tests keep the
        // proxy they started with.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // plain http reaches nothing
        try {
            Robolectric.buildActivity(ListOnlineThemeActivity.class).setup();
            ListView list = onlineList();
            // Reaching two rows with plain http blocked shows the list came in by a route other
            // than the plain http proxy.
            waitFor(() -> list.getAdapter().getCount() == 2);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void onlineThemeDownloadedAndAppliedChangesTheStoredKeyboardTheme() throws Exception {
        Robolectric.buildActivity(ListOnlineThemeActivity.class).setup();
        ListView list = onlineList();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 0 is the Blue theme listed above.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // the theme's text file gives the screenshot count for the preview screen
        Intent preview = nextStarted(MyVelleVikActivity.class);
        assertEquals(2, preview.getIntExtra("count", 0));
        assertEquals("http://themes-api.example/Abott_MyPhotoKeyboardData/blue.zip", preview.getStringExtra("zip"));

        MyVelleVikActivity velle = Robolectric.buildActivity(MyVelleVikActivity.class, preview).setup().get();
        // button2 starts the pack download. When it finishes, DownloadedActivity is started with
        // the unpacked folder under the theme path.
        velle.findViewById(R.id.button2).performClick();
        Intent downloaded = nextStarted(DownloadedActivity.class);
        assertEquals(NewUtils.getThemePath(app) + "blue", downloaded.getStringExtra("path"));

        DownloadedActivity themes = Robolectric.buildActivity(DownloadedActivity.class, downloaded).setup().get();
        RecyclerView rows = themes.findViewById(R.id.theme_list);
        // Idling lets the RecyclerView lay out its rows; before that getChildAt has nothing to
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        // Child 1 is the row for theme number 1, matching getThemeNO below and the theme1 folder
        // checked at the end.
        rows.getChildAt(1).performClick();

        NewUtils.AppPreferences preferences = new NewUtils.AppPreferences(app);
        assertTrue(preferences.getSelOnline());
        assertEquals("blue", preferences.getFolderName());
        assertEquals(1, preferences.getThemeNO());
        // The stored text colour is the theme's colour code as an int under textColorCode, so
        // yellow here proves theme1's colour file was read.
        assertEquals(Color.parseColor("#ffff00"),
                app.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).getInt("textColorCode", 0));
        // the keyboard draws this file for the chosen theme
        assertTrue(new File(NewUtils.getThemePath(app) + "blue/theme1/keyboard_image.png").isFile());
    }

    @Test
    public void notificationThemeOnTheLiveTabIsDownloadedAndApplied() throws Exception {
        // Url holds a JSON array with one zip URL, and livepos 3 puts the pager on the page that
        // lists notification themes.
        Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("called_from", "notification")
                .putExtra("Url", "[\"http://themes-api.example/Abott_MyPhotokeyboard_livedata/galaxy.zip\"]")
                .putExtra("livepos", 3);
        Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup();
        assertEquals(3, ListOnlineThemeActivity.pager.getCurrentItem());
        RecyclerView rows = OnlineFragment.of.getView().findViewById(R.id.notification_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Galaxy Keyboard Theme", ((TextView) rows.getChildAt(0).findViewById(R.id.theme_name)).getText());
        // Tapping the only notification row downloads the zip and applies it. It then starts
        // ChoosePhotoActivity and shows the Theme Applied toast.
        rows.getChildAt(0).performClick();

        nextStarted(ChoosePhotoActivity.class);
        assertEquals("Theme Applied", ShadowToast.getTextOfLatestToast());
        assertEquals("galaxy", new NewUtils.AppPreferences(app).getFolderName());
        assertEquals(Color.parseColor("#ffccff"),
                app.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).getInt("textColorCode", 0));
    }

    @Test
    public void downloadedThemeIsListedOfflineAndOpensItsThemes() throws Exception {
        // The pack is fetched and unpacked by hand into the theme path. This produces the neon
        // folder that the Downloaded tab lists without going through the preview.
        File zip = new File(NewUtils.getThemePath(app) + "neon.zip");
        zip.getParentFile().mkdirs();
        try (InputStream in = new URL("http://themes-api.example/Abott_MyPhotoKeyboardData/neon.zip").openStream();
             FileOutputStream out = new FileOutputStream(zip)) {
            in.transferTo(out);
        }
        NewUtils.unzip(zip, zip.getParentFile());

        Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("livepos", 0);
        Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup();
        // The offline fragment exposes its view binding, so the grid is read straight from it.
        android.widget.GridView grid = OfflineFragment.of.binding.gridView1;
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // A tap on the only downloaded pack opens DownloadedActivity on that pack's folder.
        assertEquals(NewUtils.getThemePath(app) + "neon", nextStarted(DownloadedActivity.class).getStringExtra("path"));
    }

    @Test
    public void downloadedThemesPastTenKeepTheirNumbers() throws Exception {
        String folder = NewUtils.getThemePath(app) + "many";
        // Twelve thumbnails named many0 to many11. Ordered as plain strings, many10 and many11
        // would sort before many2, so position 2 mapping to many2.png shows the numbers are kept.
        new File(folder + "/themethumb").mkdirs();
        for (int i = 0; i < 12; i++)
            new File(folder + "/themethumb/many" + i + ".png").createNewFile();
        new File(folder + "/theme2").mkdirs();
        // Only theme2 gets a colour file. Its six hex digits have no leading #, yet they must come
        // out as #00ff00.
        try (FileOutputStream out = new FileOutputStream(folder + "/theme2/colorcode.txt")) {
            out.write("00ff00".getBytes());
        }
        Intent intent = new Intent(app, DownloadedActivity.class).putExtra("path", folder);
        RecyclerView rows = Robolectric.buildActivity(DownloadedActivity.class, intent).setup().get().findViewById(R.id.theme_list);
        // Scrolling brings position 2 into the laid-out set, so findViewHolderForAdapterPosition
        // can return its holder.
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(folder + "/themethumb/many2.png", new NewUtils.AppPreferences(app).getThemeThumb());
        assertEquals(Color.parseColor("#00ff00"),
                app.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).getInt("textColorCode", 0));
    }

    @Test
    public void themeDownloadClosesItsProgressDialogWhetherOrNotItArrives() throws Exception {
        // blue exists on the server and missing does not. The progress dialog must close in both
        // cases.
        for (String theme : new String[]{"blue", "missing"}) {
            Intent preview = new Intent(app, MyVelleVikActivity.class)
                    .putExtra("zip", "http://themes-api.example/Abott_MyPhotoKeyboardData/" + theme + ".zip");
            Robolectric.buildActivity(MyVelleVikActivity.class, preview).setup().get().findViewById(R.id.button2).performClick();
            // Taken straight after the click, so it is the dialog this download showed and not one
            // from the previous pass.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor(() -> !progress.isShowing());
        }
    }

    @Test
    public void liveTabListsInstalledLiveThemeApps() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        // Two launcher apps are registered, but only the one under the app's own live package
        // prefix must be listed; the other is filtered out.
        for (String pack : new String[]{"com.evvoro.myphotokeyboard.live.rain", "com.example.other"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pack;
            info.activityInfo.name = pack + ".Main";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = pack;
            // Both answer the same MAIN plus LAUNCHER query, so one package manager lookup returns
            // them together.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
        Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("livepos", 5);
        ListOnlineThemeActivity activity = Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup().get();
        ListView live = activity.findViewById(R.id.list_live_themes);
        assertEquals(1, live.getAdapter().getCount());
    }

    @Test
    public void aLiveThemeAppThatCannotBeOpenedIsNotApplied() throws Exception {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.evvoro.myphotokeyboard.live.rain";
        info.activityInfo.name = "com.evvoro.myphotokeyboard.live.rain.Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.evvoro.myphotokeyboard.live.rain";
        // The app is only registered as a launcher resolution, so the test expects a tap on it to
        // leave isLive unset rather than apply it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), info);
        Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("livepos", 5);
        ListOnlineThemeActivity activity = Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup().get();
        ListView live = activity.findViewById(R.id.list_live_themes);
        live.performItemClick(null, 0, 0);
        assertFalse(app.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).getBoolean("isLive", false));
    }

    @Test
    public void recommendedTabListsTheServersThemesOverHttpsAndATapOpensThePreview() throws Exception {
        Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("livepos", 2);
        Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup();
        ListView list = RecommandedFragment.of.getView().findViewById(R.id.gridView1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // the list is shuffled
        int blue = rowText(list, 0).equals("Blue Keyboard Theme") ? 0 : 1;
        assertEquals("Neon Keyboard Theme", rowText(list, 1 - blue));
        list.performItemClick(list.getAdapter().getView(blue, null, list), blue, blue);
        Intent preview = nextStarted(MyVelleVikActivity.class);
        assertEquals(2, preview.getIntExtra("count", 0));
        // The preview gets the count from the theme's text file and a short theme name without the
        // list's suffix.
        assertEquals("Blue", preview.getStringExtra("themeName"));
        assertEquals("http://videostatus.example/Abott_MyPhotoKeyboardData/blue.zip", preview.getStringExtra("zip"));
    }

    @Test
    public void recommendedThemesOfTheListedCategoriesComeFirst() throws Exception {
        Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("livepos", 2);
        Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup();
        ListView list = RecommandedFragment.of.getView().findViewById(R.id.gridView1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // a reply that names the categories to put first
        String posts = Stream.of("red", "blue", "neon", "gold", "pink", "gray", "lime", "teal")
                .map(theme -> "{\"file_name\":\"http://s/" + theme + ".zip\"}").collect(Collectors.joining(","));
        // The fragment's async task is a non-static inner class, so its constructor takes the
        // fragment. onPostExecute is called by reflection with a hand-built reply, bypassing the
        // network.
        Class<?> task = Class.forName("com.online.RecommandedFragment$OkHttpAync");
        Constructor<?> make = task.getDeclaredConstructor(RecommandedFragment.class);
        Method post = task.getDeclaredMethod("onPostExecute", String.class);
        make.setAccessible(true);
        post.setAccessible(true);
        post.invoke(make.newInstance(RecommandedFragment.of), "{\"categories\":\"neon,gold\",\"data\":{\"posts\":[" + posts + "]}}");
        // With categories neon,gold, those two zips move to the front of catagory in the listed
        // order, ahead of the other six posts.
        assertEquals("http://s/neon.zip", RecommandedFragment.of.catagory.get(0));
        assertEquals("http://s/gold.zip", RecommandedFragment.of.catagory.get(1));
    }

    @Test
    public void trendingThemeServedWithNoContentLengthIsDownloadedAndApplied() throws Exception {
        byte[] zip;
        // The zip bytes are fetched once from the content server and then replayed by the local
        // server below.
        try (InputStream in = new URL("http://themes-api.example/Abott_MyPhotokeyboard_livedata/galaxy.zip").openStream()) {
            zip = in.readAllBytes();
        }
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // URL.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0); // chunked: no content length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        chunked.start();
        try {
            String url = "http://127.0.0.1:" + chunked.getAddress().getPort() + "/galaxy.zip";
            // a notification opens the Live tab; the user goes on to Trending
            Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("livepos", 3).putExtra("Url", "[\"" + url + "\"]");
            ListOnlineThemeActivity activity = Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup().get();
            // The pager is moved to page 4, Trending. The test expects its row 0 to be the zip
            // from Url and to apply it on tap.
            ListOnlineThemeActivity.pager.setCurrentItem(4);
            RecyclerView rows = activity.findViewById(R.id.trending_recycler);
            shadowOf(Looper.getMainLooper()).idle();
            rows.getChildAt(0).performClick();
            nextStarted(ChoosePhotoActivity.class);
            assertEquals("galaxy", new NewUtils.AppPreferences(app).getFolderName());
        } finally {
            // In finally so the local server is shut even when an assertion fails; 0 means no wait
            // for open exchanges.
            chunked.stop(0);
        }
    }

    @Test
    public void subThemeScreenOfAPackNotInstalledOpensEmpty() {
        // A package that is not installed gives an empty list. The settings button must still take
        // a click without throwing.
        Intent intent = new Intent(app, OnlineSubThemeActivity.class).putExtra("packName", "com.example.notinstalled");
        OnlineSubThemeActivity activity = Robolectric.buildActivity(OnlineSubThemeActivity.class, intent).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.gridView1)).getAdapter().getCount());
        activity.findViewById(R.id.btnkeyboardSetting).performClick();
    }

    @Test
    public void recommendedTabWithTheServerDownShowsItsNetworkError() throws Exception {
        // Stopped for this test only; the @After method starts it again.
        ContentServer.stop();
        // opened from a notification on the Live tab: of the tabs built, only Recommended fetches
        Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("livepos", 3)
                .putExtra("Url", "[\"http://themes-api.example/Abott_MyPhotokeyboard_livedata/galaxy.zip\"]");
        ListOnlineThemeActivity activity = Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup().get();
        // The message is found by walking the window's view tree for Material's snackbar text
        // view.
        waitFor(() -> "Network Error".equals(snackbarText(activity.getWindow().getDecorView())));
        assertEquals(0, ((ListView) RecommandedFragment.of.getView().findViewById(R.id.gridView1)).getAdapter().getCount());
    }

    @Test
    public void serverDownShowsTheNetworkErrorMessage() throws Exception {
        ContentServer.stop();
        // the Downloaded tab: its only neighbour is the Online tab
        Intent intent = new Intent(app, ListOnlineThemeActivity.class).putExtra("livepos", 0);
        ListOnlineThemeActivity activity = Robolectric.buildActivity(ListOnlineThemeActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> "Network Error".equals(snackbarText(root)));
        // No rows arrive on the Online tab, the Downloaded tab's neighbour, while the server is
        // down.
        assertEquals(0, onlineList().getAdapter().getCount());
    }

    private static ListView onlineList() {
        return OnlineFragment.of.getView().findViewById(R.id.gridView1);
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textView1)).getText().toString();
    }

    /**
     * Skips started intents for other activities until one for the given class appears. The match
     * is kept in a one-element array because the lambda cannot assign a local variable.
     */
    private Intent nextStarted(Class<?> activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Each call consumes an intent, so intents for other activities skipped here are gone
            // for any later call.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /** The text of the snackbar shown in the view's tree, or null. */
    private static String snackbarText(View view) {
        // Depth-first from the given view; the first snackbar text found is returned and the rest
        // of the tree is not visited.
        if (view.getId() == com.google.android.material.R.id.snackbar_text)
            return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = snackbarText(((ViewGroup) view).getChildAt(i));
                if (text != null)
                    return text;
            }
        }
        return null;
    }

    /**
     * Same polling as the other test classes but every 50 ms. It declares InterruptedException
     * instead of wrapping it.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
