/*
 * Exercises the app's GIF content under Robolectric. It covers bundled GIFs copied at startup,
 * then listed, opened in a grid, previewed and shared. It also covers online packs downloaded and
 * unzipped into gif_data, and single GIF and video pairs fetched by GifDownloadActivity. Finally
 * it checks that UnzipUtil refuses an entry that escapes its target. Fragments are shown inside a
 * bare FragmentActivity through host. Each started intent is read back from Robolectric's shadows
 * and fed into the next activity, so a test walks the same chain a user would. waitFor drains the
 * main looper between polls while background downloads finish.
 */
package com.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvoro.myphotokeyboard.GifDownloadActivity;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.StartActivity;
import com.evvoro.myphotokeyboard.UnzipUtil;
import com.evvoro.myphotokeyboard.Utils;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GifsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Must be up before any fragment or activity below starts fetching its list.
        ContentServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        Utils.setStaticVariables(app);
    }

    @Test
    public void bundledGifsAreCopiedListedShownAndShared() {
        // Set up only so its first-run work copies the bundled GIFs into gif_data/default; the
        // activity itself is not kept.
        Robolectric.buildActivity(StartActivity.class).setup();
        File category = new File(Utils.storePath + "/gif_data/default");
        waitFor(() -> new File(category, "wave.gif").isFile());
        // Drains every intent StartActivity queued, so the next getNextStartedActivity call
        // returns only what the list click starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what StartActivity itself opened
        }

        FragmentActivity host = host(new AllGifFragment());
        ListView list = host.findViewById(R.id.ListDownload);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("default", ((TextView) row.findViewById(R.id.textView1)).getText());
        // Clicking row 0 must start the grid screen with the category folder's absolute path as
        // the gifcategory extra.
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(category.getAbsolutePath(), open.getStringExtra("gifcategory"));

        // The captured intent is replayed into GifViewActivity, which lists the two GIFs in that
        // folder.
        GifViewActivity grid = Robolectric.buildActivity(GifViewActivity.class, open).setup().get();
        GridView gifs = grid.findViewById(R.id.gridView1);
        assertEquals(2, gifs.getAdapter().getCount());
        // The test does not fix the grid's order, so the preview URL below may name either GIF.
        gifs.getAdapter().getView(0, null, gifs).performClick();
        Intent preview = shadowOf(grid).getNextStartedActivity();
        String gif = preview.getStringExtra("gifurl");
        assertTrue(gif, gif.equals("file://" + category + "/smile.gif") || gif.equals("file://" + category + "/wave.gif"));

        GifPreViewActivity shown = Robolectric.buildActivity(GifPreViewActivity.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        shown.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(shown).getNextStartedActivity();
        // The share goes out through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        // Its stream must be the same file URI the preview was opened with.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse(gif), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aPackNotYetStoredIsDownloadedAndUnzippedIntoGifData() {
        File gifData = new File(Utils.storePath, "gif_data");
        // An existing party folder marks that pack as already stored. The online list must
        // therefore leave it out and offer cats alone.
        new File(gifData, "party").mkdirs();
        FragmentActivity host = host(new OnlineGifFragment());
        ListView list = host.findViewById(R.id.ListDownload);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("cats", ((OnlineGifModel) list.getAdapter().getItem(0)).name);

        // The item click is driven by position alone, so no row view is passed.
        list.performItemClick(null, 0, 0);
        // After extraction the fragment finishes its host and starts StartActivity, which the next
        // line checks.
        waitFor(() -> host.isFinishing());

        assertEquals(StartActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        String[] pack = new File(gifData, "cats").list();
        Arrays.sort(pack);
        assertArrayEquals(new String[]{"cat1.gif", "cat2.gif", "cats_row_icon.png"}, pack);
        assertFalse(new File(Utils.storePath + "cats.zip").exists());
    }

    @Test
    public void aPackDownloadStopsWhenTheConnectionIsLost() {
        FragmentActivity host = host(new OnlineGifFragment());
        ListView list = host.findViewById(R.id.ListDownload);
        waitFor(() -> list.getAdapter() != null);
        // Clearing the active network makes the connectivity check fail once the download is under
        // way.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        list.performItemClick(null, 0, 0);
        // Done only when every task handed to the AsyncTask pool has completed and the main looper
        // has nothing queued. Any follow-up such as an extraction would already have been posted
        // and run by then.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle());
        // the download ends there: no extraction is started
        assertEquals("Downloading ...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void onlyVideosNotStoredAreOfferedAndOneIsDownloadedWithItsGif() throws Exception {
        File videos = new File(Utils.appDataPath + "/video");
        videos.mkdirs();
        // An empty clap.mp4 marks that video as stored, so it must not be offered again.
        new FileOutputStream(new File(videos, "clap.mp4")).close();
        GifDownloadActivity activity = Robolectric.buildActivity(GifDownloadActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        waitFor(() -> activity.findViewById(R.id.tvLoading).getVisibility() == View.GONE);
        assertEquals(1, grid.getAdapter().getCount());
        // With clap excluded, dance is the only item the server still has to offer.
        assertEquals("dance", ((com.adapter.GifModel) grid.getAdapter().getItem(0)).path);

        grid.performItemClick(null, 0, 0);
        View downloading = activity.findViewById(R.id.flDownloading);
        // The downloading overlay shows at once on click and hides only when both files have been
        // written.
        assertEquals(View.VISIBLE, downloading.getVisibility());
        waitFor(() -> downloading.getVisibility() == View.GONE);

        assertTrue(new File(Utils.appDataPath + "/gif/dance.gif").length() > 0);
        assertTrue(new File(videos, "dance.mp4").length() > 0);
        // The model's type is updated in place after the download, without a reload of the list.
        assertEquals(1, ((com.adapter.GifModel) grid.getAdapter().getItem(0)).type);
    }

    @Test
    public void aFailedDownloadLetsTheNextDownloadAndBackThrough() {
        GifDownloadActivity activity = Robolectric.buildActivity(GifDownloadActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        waitFor(() -> activity.findViewById(R.id.tvLoading).getVisibility() == View.GONE);
        com.adapter.GifModel gone = (com.adapter.GifModel) grid.getAdapter().getItem(0);
        gone.path = "retired";   // no longer on the server

        grid.performItemClick(null, 0, 0);
        // The failed attempt must clear isSelected and hide the overlay. Back then has to finish
        // the activity, so a failure must not leave the screen stuck in its downloading state.
        waitFor(() -> !gone.isSelected);
        assertEquals(View.GONE, activity.findViewById(R.id.flDownloading).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRetriedDownloadReplacesWhatAnEarlierAttemptLeft() throws Exception {
        File videos = new File(Utils.appDataPath + "/video");
        videos.mkdirs();
        new FileOutputStream(new File(videos, "clap.mp4")).close();
        GifDownloadActivity activity = Robolectric.buildActivity(GifDownloadActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.tvLoading).getVisibility() == View.GONE);
        // what an earlier attempt at "dance" left behind
        File gif = new File(Utils.appDataPath + "/gif/dance.gif"), video = new File(videos, "dance.mp4");
        // Ten zero bytes in each file stand for a partial earlier download. The size checks below
        // show the retry overwrote both files instead of skipping or appending.
        Files.write(gif.toPath(), new byte[10]);
        Files.write(video.toPath(), new byte[10]);

        ((GridView) activity.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        waitFor(() -> activity.findViewById(R.id.flDownloading).getVisibility() == View.GONE);

        // Expected sizes are read from the server's own data files, by a path relative to the
        // test's working directory.
        assertEquals(new File("stubs/server/data/gif/gif/dance.gif").length(), gif.length());
        assertEquals(new File("stubs/server/data/gif/video/dance.mp4").length(), video.length());
    }

    @Test
    public void aZipEntryLeadingOutOfTheTargetIsRefused() throws Exception {
        File zip = new File(app.getCacheDir(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A single entry whose name climbs one level out of the target directory through "..".
            // One byte of content is enough.
            out.putNextEntry(new ZipEntry("../outside.gif"));
            out.write(1);
            out.closeEntry();
        }
        File target = new File(app.getCacheDir(), "target");
        try {
            // unzip must throw IOException. The check after the catch shows nothing was written
            // beside the target in the cache directory.
            new UnzipUtil(zip.getPath(), target.getPath()).unzip();
            fail("extracted outside the target");
        } catch (IOException expected) {
        }
        assertFalse(new File(app.getCacheDir(), "outside.gif").exists());
    }

    /**
     * Adds the fragment to a bare FragmentActivity's content view with commitNow, so its view
     * exists on return. It then idles the main looper so anything the fragment posted while
     * starting has run.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Polls every 20 ms for up to 20 seconds, failing on timeout and idling the main looper each
     * round so background results get delivered.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
