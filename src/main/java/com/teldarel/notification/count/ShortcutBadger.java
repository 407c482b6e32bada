package com.teldarel.notification.count;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Badge count on the app's launcher icon. The count is kept in SharedPreferences and announced
 * with the BADGE_COUNT_UPDATE broadcast that badge-aware launchers listen for.
 */
public class ShortcutBadger {

    private static final String PREF_NAME = "ShortcutBadger";
    private static final String KEY_COUNT = "badgeCount";
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private final Context context;

    private ShortcutBadger(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShortcutBadger with(Context context) {
        return new ShortcutBadger(context);
    }

    /**
     * Shows the given count on the icon; 0 clears it.
     */
    public void count(int badgeCount) {
        int count = Math.max(badgeCount, 0);
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_COUNT, count).apply();

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launcher != null) {
            intent.putExtra("badge_count_class_name", launcher.getClassName());
        }
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // A launcher without badge support is not an error.
        }
    }

    /**
     * Removes the badge.
     */
    public void remove() {
        count(0);
    }
}
