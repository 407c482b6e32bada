/*
 * Exercises the sticker store under Robolectric. setUp runs the first-run copy of the bundled
 * sticker zips and waits until both are unpacked and deleted. Each test then opens
 * StickerDownloadActivity, taps a row's download button and checks the files under Utils.storePath
 * and the rows left in the list. Work runs on background threads, so every check goes through
 * waitFor, which keeps draining the main looper so posted results can land.
 * Utils.setStaticVariables must run before any path is built from Utils.storePath.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.adapter.StickerModel;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started before anything else, because the activities under test begin fetching from the
        // server as soon as they are set up.
        ContentServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // Fills Utils.storePath from the application, so it has to run before the sticker
        // directory below is built from it.
        Utils.setStaticVariables(app);
        // The first-run copy of the bundled bunches (StartActivity's StickerStoreFunction).
        new StickerStoreTask(app).execute();
        File stickers = new File(Utils.storePath + "/sticker");
        // Each bundled zip is deleted once it is unzipped.
        waitFor(() -> new File(stickers, "hearts/2.png").isFile() && new File(stickers, "smileys/2.png").isFile()
                && !new File(stickers, "hearts.zip").exists() && !new File(stickers, "smileys.zip").exists());
    }

    @Test
    public void aStoreBunchNotInstalledIsDownloadedAndThenInstalled() {
        StickerDownloadActivity activity = Robolectric.buildActivity(StickerDownloadActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.stickerList);
        waitFor(() -> activity.findViewById(R.id.tvLoading).getVisibility() == View.GONE);
        // The server holds animals and smileys; smileys came bundled.
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 is the one row left once the bundled smileys are filtered out of what the
        // server holds.
        StickerModel animals = activity.stickers.get(0);
        assertEquals("animals", animals.path);

        // A fresh row from the adapter's getView is enough to reach the download button's click
        // listener, without the list being laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.download).performClick();
        waitFor(() -> activity.vDownloading.getVisibility() == View.GONE);

        assertTrue(new File(Utils.storePath + "/category/animals.png").isFile());
        String[] stickers = new File(Utils.storePath + "/sticker/animals").list();
        Arrays.sort(stickers);
        assertArrayEquals(new String[]{"1.png", "2.png"}, stickers);
        // The installed bunch drops out of the offer, so the list that had one row is now empty.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aBunchTheStoreNoLongerHoldsIsNotInstalled() {
        StickerDownloadActivity activity = Robolectric.buildActivity(StickerDownloadActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.stickerList);
        waitFor(() -> activity.findViewById(R.id.tvLoading).getVisibility() == View.GONE);
        StickerModel gone = activity.stickers.get(0);
        // Renaming the model's path makes the click ask the server for a bunch it does not hold,
        // so the download fails.
        gone.path = "retired";

        list.getAdapter().getView(0, null, list).findViewById(R.id.download).performClick();
        // The click sets isSelected at once and the failed attempt clears it, which is what the
        // wait below keys on.
        assertTrue(gone.isSelected);
        waitFor(() -> !gone.isSelected);
        assertEquals(View.GONE, activity.vDownloading.getVisibility());

        assertEquals(2, gone.type);
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(new File(Utils.storePath + "/category/retired.png").exists());
        assertFalse(new File(Utils.storePath + "/sticker/retired.zip").exists());
    }

    @Test
    public void aSingleBundledZipIsUnzippedToo() throws Exception {
        File stickers = new File(Utils.storePath + "/sticker");
        try (InputStream in = app.getAssets().open("sticker/hearts.zip")) {
            Files.copy(in, new File(stickers, "hearts.zip").toPath());
        }
        // unzip is called directly with a one-element array, the same form the startup copy passes
        // for the whole batch. The test then waits for the zip to be deleted before checking what
        // was extracted.
        new StickerStoreTask(app).unzip(new String[]{"hearts.zip"}, stickers + "/");
        waitFor(() -> !new File(stickers, "hearts.zip").exists());
        assertTrue(new File(stickers, "hearts/2.png").isFile());
    }

    /**
     * Polls every 20 ms for up to 20 seconds and fails the test on timeout. Each round idles the
     * main looper, so AsyncTask results and posted callbacks run before the condition is checked
     * again.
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
