/*
 * Shows the downloadable GIF packs that are not yet stored locally and, on a tap, downloads the
 * chosen pack's zip and extracts it into gif_data. onCreateView fetches the list of names on a
 * worker thread, then hands it to onlistLoaded on the UI thread, which builds the adapter.
 * onItemClick sets the shared fields zipFile and unzipLocation before starting DownloadMapAsync;
 * that task's completion calls unzip, and UnZipTask reads the same fields, so they must stay
 * unchanged from a tap until extraction ends. A successful extraction restarts StartActivity and
 * finishes the host activity.
 */
package com.online;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.reciepe.NativeLib;
import com.evvoro.myphotokeyboard.AppStatus;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.StartActivity;
import com.evvoro.myphotokeyboard.UnzipUtil;
import com.evvoro.myphotokeyboard.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class OnlineGifFragment extends Fragment implements onDataLoad, AdapterView.OnItemClickListener {
    private ProgressDialog mProgressDialog;
    /**
     * Both paths are overwritten in onItemClick before any download starts, so the download and
     * unzip tasks never read these initial values.
     */
    String unzipLocation = Utils.storePath;
    String zipFile = Utils.storePath;
    int pos = 0;
    /**
     * Static base address taken from NativeLib in onCreateView; onlistLoaded appends item names to
     * it, and every instance shares the last value set.
     */
    public static String url;
    ListView lv;
    OnlineGIFAdapter adapter;
    ArrayList<OnlineGifModel> model = new ArrayList<OnlineGifModel>();
    /**
     * Dialog shown while the list is fetched, dismissed by onlistLoaded or by the offline and
     * failure paths.
     */
    ProgressDialog pd = null;

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        NativeLib nativeLib = new NativeLib();
        // Must be set before the worker thread starts, because onlistLoaded builds every item
        // address from it.
        url = nativeLib.onlineGifFragment();

        View rootview = inflater.inflate(R.layout.fragmet_online_gif, container, false);
        lv = (ListView) rootview.findViewById(R.id.ListDownload);

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Connection to Internet...");

        // The network check and the list fetch run off the UI thread, and each UI change is posted
        // back with runOnUiThread; any exception, including getActivity() returning null after the
        // fragment detaches, is swallowed by the outer catch.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (isNetworkAvailable()) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (pd != null) {
                                    pd.show();
                                }
                            }
                        });
                        // Blocking call that returns the pack names; onlistLoaded treats a null
                        // result as a failed load.
                        final String imageUrlsOnline[] = new URLFind().get_url_as_asked("i_gif", "i_gif");
                        // If posting the result fails, the dialog is still dismissed so it does
                        // not stay on screen.
                        try {
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    onlistLoaded(imageUrlsOnline);
                                }
                            });
                        } catch (Exception e) {
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (pd != null) {
                                        pd.dismiss();
                                    }
                                }
                            });
                        }
                    } else {
                        // Offline: the dialog is dismissed and a toast is shown, with no fetch
                        // attempted.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (pd != null) {
                                    pd.dismiss();
                                }
                                Toast.makeText(getActivity(), "Please connect to Internet...", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                }

            }
        });
        t.start();
        return rootview;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * NetworkInfo gives false.
     */
    @SuppressWarnings("null")
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Runs on the UI thread and leaves out any name that already exists as an entry in gif_data,
     * so only packs not yet extracted are offered. Example: for the list [a, b] with b present in
     * gif_data, the model gets one item with addresses url + "a/a.png" and url + "a/a.zip".
     */
    @Override
    public void onlistLoaded(String[] imageUrlsOnline) {

        if (pd != null)
            pd.dismiss();
        if (imageUrlsOnline == null) {
            // loading the list failed
            Toast.makeText(getActivity(), "Error on loading network data ...", Toast.LENGTH_SHORT).show();
        } else {
            // got list
            File direct = new File(Utils.storePath + "/gif_data");
            // Creating the folder first means list() below normally returns an array;
            // Arrays.asList would throw on null.
            if (!direct.exists()) {
                direct.mkdirs();
            }
            String downloadedUrls[] = direct.list();
            ArrayList<String> downloadedUrlsList = new ArrayList<String>(Arrays.asList(downloadedUrls));

            // Clearing keeps model positions aligned with list rows, which onItemClick relies on
            // when it indexes model by position.
            model.clear();
            for (int i = 0; i < imageUrlsOnline.length; i++) {

                if (!downloadedUrlsList.contains(imageUrlsOnline[i])) {
                    model.add(new OnlineGifModel(imageUrlsOnline[i],
                            url + imageUrlsOnline[i] + "/" + imageUrlsOnline[i] + ".png",
                            url + imageUrlsOnline[i] + "/" + imageUrlsOnline[i] + ".zip"));
                }
            }
            adapter = new OnlineGIFAdapter(getActivity(), model);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(this);
        }
    }

    /**
     * Required by onDataLoad, but this fragment only uses the String[] form, so the theme-list
     * callback does nothing.
     */
    @Override
    public void onlistLoaded(ArrayList<OnlineThemeModel> imageUrlsOnline) {

    }

    /**
     * Connectivity is checked in onCreateView instead, so this callback does nothing.
     */
    @Override
    public void isInternetAvailable(boolean available) {
    }

    /**
     * Sets the shared paths before the download starts. For name "a", zipFile is the plain
     * concatenation Utils.storePath + "a.zip", and unzipLocation is storePath + "/gif_data/", the
     * folder that onlistLoaded checks to hide packs that are already present.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        zipFile = Utils.storePath;
        unzipLocation = Utils.storePath + "/gif_data/";
        String name = model.get(position).name;
        String url = model.get(position).url;
        zipFile = zipFile + name + ".zip";
        pos = position;
        DownloadMapAsync dw = new DownloadMapAsync(url);
        // When Utils.isUpHoneycomb is set, the thread pool executor is named explicitly so the
        // task does not queue behind other AsyncTasks.
        if (Utils.isUpHoneycomb) {
            dw.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            dw.execute();
        }
    }

    /**
     * Streams the archive at zipUrl into zipFile under a horizontal progress dialog. The outcome
     * goes through the result field, "true" or "false", because the return value is always null;
     * onPostExecute unzips only on "true" and otherwise deletes any partial file.
     */
    class DownloadMapAsync extends AsyncTask<String, String, String> {

        String zipUrl;
        String result = "";

        public DownloadMapAsync(String url) {
            zipUrl = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Downloading ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            try {
                URL url = new URL(zipUrl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // getContentLength gives -1 when the server sends no length, and progress is then
                // not published.
                int lenghtOfFile = conexion.getContentLength();
                // The bytes come from url.openStream(), a second connection; conexion is used only
                // for the length.
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(zipFile);

                byte data[] = new byte[1024];
                long total = 0;
                // Progress example: with a length of 2048 and 512 bytes read, 512*100/2048 = 25 is
                // published. Because total is a long, total*100 does not overflow for large files.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress, when the length is known
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                    // Check for internet connection
                    if (!AppStatus.getInstance(getActivity()).isOnline(getActivity())) {
                        mProgressDialog.dismiss();
                        output.close();
                        input.close();
                        try {
                            File delete = new File(zipFile);
                            if (delete.exists())
                                delete.delete();
                        } catch (Exception e) {
                        }
                        result = "false";
                        return null;
                    }

                }
                output.close();
                input.close();
                result = "true";
            } catch (Exception e) {
                // Any exception during the transfer marks the download failed, so onPostExecute
                // deletes the partial file.
                result = "false";
            }
            return null;
        }

        /**
         * Runs on the UI thread with the percentage string published in doInBackground.
         */
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
            }
            // Only a completed transfer goes on to extraction; if unzip throws an IOException, the
            // archive is removed.
            if (result.equalsIgnoreCase("true")) {
                try {
                    unzip();
                } catch (IOException e) {
                    try {
                        File delete = new File(zipFile);
                        if (delete.exists())
                            delete.delete();
                    } catch (Exception e2) {
                    }
                    e.printStackTrace();
                }
            } else {
                try {
                    File delete = new File(zipFile);
                    if (delete.exists()) {
                        delete.delete();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Shows a spinner stored in mProgressDialog, which UnZipTask.onPostExecute dismisses. The
     * arguments given to execute are never read, because UnZipTask takes zipFile and unzipLocation
     * from the fields, so both executor branches behave the same.
     */
    public void unzip() throws IOException {
        // first show dialog
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Please Wait...Extracting zip file ... ");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        if (Utils.isUpHoneycomb) {
            new UnZipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new UnZipTask().execute(zipFile, unzipLocation);
        }
    }

    /**
     * Extracts in two passes: unzipEntry first walks every entry, creating folders and rejecting
     * any entry whose canonical path leaves unzipLocation, and then UnzipUtil runs. Any exception,
     * including a rejection or a failed mkdirs, makes the task return false.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {

        @SuppressWarnings("rawtypes")
        @Override
        protected Boolean doInBackground(String... params) {

            String filePath = zipFile;
            String destinationPath = unzipLocation;

            File archive = new File(filePath);
            try {
                ZipFile zipfile = new ZipFile(archive);
                Enumeration e = zipfile.entries();
                while (e.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }
                // Reached only after every entry has passed the path check, so a rejected entry
                // stops extraction before UnzipUtil runs.
                new UnzipUtil(zipFile, unzipLocation).unzip();

            } catch (Exception e) {

                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // This is the spinner created in unzip, which replaced the download dialog in the
            // shared field.
            mProgressDialog.dismiss();
            if (result) {
                // deleting zip file from SDcard
                try {
                    // After a successful extraction the archive is no longer needed, so it is
                    // deleted.
                    File delete = new File(zipFile);
                    if (delete.exists())
                        delete.delete();
                } catch (Exception e) {
                }
                Toast.makeText(getActivity(), "Successfully Download", Toast.LENGTH_LONG).show();
                // CLEAR_TOP reuses an existing StartActivity and removes the activities above it,
                // and the current activity is finished too.
                Intent intent = new Intent(getActivity(), StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), "Error on Downloading file...", Toast.LENGTH_SHORT).show();
            }
        }

        // creates the entry's directories and an empty file; the content is written by UnzipUtil
        private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

            if (entry.isDirectory()) {
                createDir(entryFile(outputDir, entry.getName()));
                return;
            }

            File outputFile = entryFile(outputDir, entry.getName());
            // Parent folders are created for file entries whose directory entry is absent or
            // appears later in the archive.
            if (!outputFile.getParentFile().exists()) {
                createDir(outputFile.getParentFile());
            }

            // Both streams are opened and closed without copying any bytes.
            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }

        /**
         * Resolves name under outputDir and compares canonical paths. With outputDir /s/gif_data/,
         * "a/b.gif" resolves to /s/gif_data/a/b.gif and passes, while "../b.gif" resolves to
         * /s/b.gif and throws. Appending the separator to basePath stops a sibling such as
         * /s/gif_data2 from matching the prefix.
         */
        private File entryFile(String outputDir, String name) throws IOException {
            File file = new File(outputDir, name);
            String basePath = new File(outputDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + name);
            }
            return file;
        }

        /**
         * Does nothing when dir exists; otherwise a mkdirs failure becomes a RuntimeException,
         * which doInBackground turns into false.
         */
        private void createDir(File dir) {
            if (dir.exists()) {
                return;
            }
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }
}
