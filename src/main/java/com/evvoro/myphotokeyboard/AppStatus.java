/*
 * Reports whether the device has a connected active network, using the context passed in or else
 * the application context stored by getInstance; any exception, including one from having no
 * context at all, counts as offline.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check shared by the download screens.
 */
public class AppStatus {
    private static final AppStatus instance = new AppStatus();
    private Context context;

    private AppStatus() {
    }

    /**
     * Each call replaces the stored context with ctx's application context, so the single shared
     * instance holds the application rather than an activity.
     */
    public static AppStatus getInstance(Context ctx) {
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    /** True when the active network is connected. */
    public boolean isOnline(Context con) {
        Context c = con != null ? con : context;
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
