/*
 * doInBackground downloads the zip, unzips it, then downloads the icon, all on a worker thread.
 * The boolean result decides which listener method onPostExecute calls on the main thread. Only
 * the zip download reports progress, as percentages passed to the static
 * StickerDownloadActivity.act when it is set. The zip is deleted in every case, and on failure the
 * icon is deleted too.
 */
package com.bellador;

import android.content.Context;
import android.os.AsyncTask;

import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.StickerDownloadActivity;
import com.evvoro.myphotokeyboard.UnzipUtil;
import com.evvoro.myphotokeyboard.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one sticker bunch from the store (downloadPath + package + "/<path>/<path>"): its zip,
 * unzipped into storePath/sticker (the same layout the bundled bunches get from StickerStoreTask),
 * then its category icon as storePath/category/<path>.png, which marks the bunch as installed.
 * Progress goes to the shown StickerDownloadActivity.
 */
public class DownloadingStickerTask extends AsyncTask<Void, Integer, Boolean> {

    Context mContext;
    String path;
    DownloadStickerListener mListener;

    public DownloadingStickerTask(Context ctx, String path, DownloadStickerListener mListener) {
        this.mContext = ctx;
        this.path = path;
        this.mListener = mListener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // For example, path "cats" gives downloadPath + package + "/cats/cats", to which ".zip"
        // and ".png" are appended.
        String base = mContext.getString(R.string.downloadPath) + mContext.getPackageName() + "/" + path + "/" + path;
        File stickerDir = new File(Utils.storePath + "/sticker");
        File categoryDir = new File(Utils.storePath + "/category");
        // The mkdirs results are not checked; a folder that already exists is fine.
        stickerDir.mkdirs();
        categoryDir.mkdirs();
        File zip = new File(stickerDir, path + ".zip");
        File icon = new File(categoryDir, path + ".png");
        try {
            download(base + ".zip", zip, true);
            new UnzipUtil(zip.getAbsolutePath(), stickerDir.getAbsolutePath()).unzip();
            // The icon is fetched last, so it exists only once the stickers are unpacked.
            download(base + ".png", icon, false);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes any icon written before the failure, so a partly installed bunch does not
            // look installed.
            icon.delete();
            return false;
        } finally {
            // Runs on both success and failure, so the zip never stays behind in the sticker
            // folder.
            zip.delete();
        }
    }

    private void download(String address, File target, boolean progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // A non-200 answer, such as 404, becomes an IOException before the target file is
            // opened, so nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            // This is -1 when the server sends no length, and then no progress is published.
            int length = connection.getContentLength();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(target);
            try {
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (progress && length > 0) {
                        // Example: 2048 of 8192 bytes gives 100 * 2048 / 8192 = 25. total is a
                        // long, so 100 * total does not overflow for large files.
                        publishProgress((int) (100 * total / length));
                    }
                    output.write(data, 0, count);
                }
            } finally {
                // Both streams are closed even if a read or write throws, and the exception still
                // propagates to doInBackground.
                output.close();
                input.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Updates are dropped while no StickerDownloadActivity is registered.
        if (StickerDownloadActivity.act != null) {
            StickerDownloadActivity.act.showDownloadProgress("" + values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            mListener.onDownloadCompleted();
        } else {
            mListener.onErrorDownloading();
        }
    }

    public interface DownloadStickerListener {
        void onDownloadCompleted();

        void onErrorDownloading();
    }
}
