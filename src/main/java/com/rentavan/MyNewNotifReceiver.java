/*
 * Relays each incoming broadcast as a KEYBOARD_THEME_CHANGED broadcast, flagged as coming from the
 * alarm and carrying whether an online theme is selected. The exception is a broadcast that
 * arrives while Utils.isFromBoot is set: that one is swallowed, and the flag is cleared.
 */
package com.rentavan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evvoro.myphotokeyboard.Utils;

public class MyNewNotifReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("word", "newnotif receiver");
		if (!Utils.isFromBoot) {
			Log.d("word", "newnotif receiver ifff");
			Intent themechanged = new Intent("KEYBOARD_THEME_CHANGED");
			themechanged.putExtra("fromAlarm", true);
			themechanged.putExtra("isOnline", Utils.onlineThemeSelected);
			context.sendBroadcast(themechanged);
		} else {
			Log.d("word", "newnotif receiver elseee");
			Utils.isFromBoot = false;
		}
	}

}
