/*
 * Runs UnzipUtil on the AsyncTask background thread with the two paths given to the constructor
 * and returns true only when extraction finished without an IOException; the arguments passed to
 * execute are ignored.
 */
package com.evvoro.myphotokeyboard;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Extracts one zip file into a folder off the main thread with UnzipUtil, as OnlineGifFragment's
 * own UnZipTask does for GIF packs, then deletes the zip. A failed extraction keeps the zip.
 */
public class UnZipTask extends AsyncTask<String, Void, Boolean> {
    String zipFile;
    String destinationPath;

    public UnZipTask(String zipFile, String destinationPath) {
        this.zipFile = zipFile;
        this.destinationPath = destinationPath;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            new UnzipUtil(zipFile, destinationPath).unzip();
        } catch (IOException e) {
            Log.e("UnZipTask", "unzip " + zipFile + ": " + e);
            return false;
        }
        // Reached only after unzip returns normally, so a zip whose extraction threw stays on
        // disk; the result of delete is not checked.
        new File(zipFile).delete();
        return true;
    }
}
