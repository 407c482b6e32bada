/*
 * Downloads two media files for one name on a background thread: a GIF from the base in
 * MyApplication.DownloadingTaskGif, then an MP4 from MyApplication.DownloadingTaskVideo. Each is
 * streamed into the gif or video subfolder under Utils.appDataPath. Both downloads report
 * percentage progress on the same channel, so the value climbs toward 100 for the GIF and then
 * starts again from 0 for the video. doInBackground returns true only if both transfers finish
 * with no non-200 status, exception or cancellation, and onPostExecute passes that outcome to the
 * DownloadGifListener supplied at construction.
 */
package com.bellador;

import android.content.Context;
import android.os.AsyncTask;

import com.evvoro.myphotokeyboard.MyApplication;
import com.evvoro.myphotokeyboard.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadingTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Receives the task's success or failure callback; it must be non-null, since onPostExecute
     * calls it directly.
     */
    DownloadGifListener mListener;
    /**
     * Read once when the task is constructed, so a later change to Utils.appDataPath does not
     * affect a task that already exists.
     */
    String targetParent = Utils.appDataPath;
    Context mContext;
    /**
     * Base name without extension; ".gif" and ".mp4" are appended to build both the URLs and the
     * local file names, so the two downloads share it.
     */
    String fileName;

    public DownloadingTask(Context ctx, String fileName, DownloadGifListener mListener) {
        this.mContext = ctx;
        this.fileName = fileName;
        this.mListener = mListener;
    }

    // Downloads the GIF first, then the matching video; both must succeed.
    @Override
    protected Boolean doInBackground(Void... params) {
        OutputStream output = null;
        InputStream input = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(MyApplication.DownloadingTaskGif + fileName + ".gif").openConnection();
            // Requesting identity encoding asks the server not to compress the body, so
            // getContentLength should match the bytes read and the percentage below can reach 100.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // Any status other than 200 ends the task with failure before any local file is
            // opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Returns -1 when the server sends no length; progress publishing is then skipped
            // rather than dividing by it.
            int fileLength = connection.getContentLength();
            input = connection.getInputStream();
            // Opened without append, so a file left by an earlier attempt is replaced. The gif
            // folder must already exist, or the IOException path returns false.
            output = new FileOutputStream(new File(this.targetParent + "/gif/" + fileName + ".gif"));
            byte[] data = new byte[4096];
            long total = 0;
            while (true) {
                int count = input.read(data);
                if (count != -1) {
                    // Cancellation is checked only after a chunk has arrived, so a blocked read
                    // delays it; the finally block still closes the streams and disconnects.
                    if (isCancelled()) {
                        input.close();
                        return false;
                    }
                    total += (long) count;
                    if (fileLength > 0) {
                        // With fileLength 8000, the first 4096-byte chunk publishes 100*4096/8000
                        // = 51; total is a long, so the product does not overflow for large files.
                        publishProgress((int) ((100 * total) / ((long) fileLength)));
                    }
                    output.write(data, 0, count);
                } else {
                    break;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                return false;
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached only after the GIF download completed; the video follows the same steps and
        // publishes progress from 0 again, measured against its own length.
        OutputStream outputVid = null;
        InputStream inputVid = null;
        HttpURLConnection connectionVid = null;
        try {
            connectionVid = (HttpURLConnection) new URL(MyApplication.DownloadingTaskVideo + fileName + ".mp4").openConnection();
            connectionVid.setRequestProperty("Accept-Encoding", "identity");
            connectionVid.connect();
            if (connectionVid.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            int fileLengthVid = connectionVid.getContentLength();
            inputVid = connectionVid.getInputStream();
            outputVid = new FileOutputStream(new File(this.targetParent + "/video/" + fileName + ".mp4"));
            byte[] dataVid = new byte[4096];
            long totalVid = 0;
            while (true) {
                int countVid = inputVid.read(dataVid);
                if (countVid != -1) {
                    if (isCancelled()) {
                        inputVid.close();
                        return false;
                    }
                    totalVid += (long) countVid;
                    if (fileLengthVid > 0) {
                        publishProgress((int) ((100 * totalVid) / ((long) fileLengthVid)));
                    }
                    outputVid.write(dataVid, 0, countVid);
                } else {
                    break;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (outputVid != null) {
                    outputVid.close();
                }
                if (inputVid != null) {
                    inputVid.close();
                }
            } catch (IOException e) {
                return false;
            }
            if (connectionVid != null) {
                connectionVid.disconnect();
            }
        }
        // Both files have been fully written and closed at this point.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // Runs on the main thread, so the listener may touch UI; a cancelled task goes to
        // onCancelled instead and never reaches this method.
        if (result) {
            mListener.onDownloadCompleted();
        } else {
            mListener.onErrorDownloading();
        }
        super.onPostExecute(result);
    }


    /**
     * Implemented by the caller; one of its two methods is called once for each task that finishes
     * without being cancelled.
     */
    public interface DownloadGifListener {
        void onDownloadCompleted();

        void onErrorDownloading();
    }
}
