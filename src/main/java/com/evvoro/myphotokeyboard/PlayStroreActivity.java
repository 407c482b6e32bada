/*
 * Resets the stored notification count to 0 and the notification id to 100, removes the launcher
 * badge, opens the store page for the package named in the packName extra and finishes without
 * showing a screen.
 */
package com.evvoro.myphotokeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.teldarel.notification.count.ShortcutBadger;
import com.evvoro.myphotokeyboard.lag.BaseActivity;

public class PlayStroreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putInt("nCount", 0);
        mEditor.putInt("mNotifId", 100);
        mEditor.commit();
        ShortcutBadger.with(this).remove();
        // A missing packName extra makes the link end in id=null.
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getIntent().getStringExtra("packName")));
        startActivity(storeIntent);
        finish();
    }

}
