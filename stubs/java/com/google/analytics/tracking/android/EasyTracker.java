// Stand-in for Google Analytics v3 EasyTracker: a tracker that records and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
    private static EasyTracker instance;

    private EasyTracker() {
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /**
     * Records nothing here, unlike the real EasyTracker, which tracks each activity start.
     */
    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
