/*
 * The network check runs once in the constructor, so the task uses the connection state from when
 * it was created, not from when it runs. doInBackground fetches the list only when there is a
 * network and a package name. A null package name ends in onConnectionError just as a missing
 * network does.
 */
package com.bellador;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.online.URLsearch;

/**
 * Loads the sticker store's list for a package off the main thread (URLsearch
 * get_all_detail_by_category: one "name,icon,path" entry per sticker bunch), then reports to the
 * listener on the main thread. No network ends in onConnectionError.
 */
public class PrefetchStickerData extends AsyncTask<Void, Void, Boolean> {

    Context context;
    String packageName;
    boolean available;
    String[] list;
    StickerListListener loadInterface;

    public PrefetchStickerData(Context context, String packageName, StickerListListener listener) {
        this.context = context;
        this.packageName = packageName;
        this.loadInterface = listener;
        available = isNetworkAvailable();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (!available || packageName == null) {
            return false;
        }
        list = new URLsearch().get_all_detail_by_category(packageName);
        // The result is true as soon as the call returns, and the array is passed to onlistLoaded
        // unchecked.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            loadInterface.onlistLoaded(list);
        } else {
            loadInterface.onConnectionError();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface StickerListListener {
        void onlistLoaded(String[] list);

        void onConnectionError();
    }
}
