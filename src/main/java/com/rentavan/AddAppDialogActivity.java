/*
 * Asks whether to apply a newly installed theme package and applies its first theme on APPLY.
 * onCreate finishes at once when the "packName" extra is absent. Otherwise it shows the app label
 * and ends the activity on APPLY, CANCEL or cancel. applyTheme reads two colours from the package,
 * writes the selection flags to the theme preferences and broadcasts KEYBOARD_THEME_CHANGED with
 * the same package and colours.
 */
package com.rentavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;

/**
 * Opened by ThemeInstallReciever when a theme package ("packName") was installed while the keyboard
 * is the default one: asks whether to apply it, and applies its first theme as a single online
 * theme selection (KEYBOARD_THEME_CHANGED, which MyThemeChangeReceiver stores).
 */
public class AddAppDialogActivity extends Activity {

	String packName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		packName = getIntent().getStringExtra("packName");
		if (packName == null) {
			finish();
			return;
		}
		// Falls back to the package name when the package cannot be found, e.g. when it was
		// removed before the dialog opened.
		CharSequence label = packName;
		try {
			PackageManager pm = getPackageManager();
			label = pm.getApplicationLabel(pm.getApplicationInfo(packName, 0));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle("New theme installed");
		builder.setMessage("Apply " + label + " to your keyboard?");
		builder.setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				applyTheme();
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		// Back or an outside touch cancels the dialog; without this the activity would stay open
		// with no dialog on screen.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		builder.show();
	}

	/** Colours come from the package's colorCode0 and swipeColorCode0, white when missing. */
	void applyTheme() {
		int textColor = Color.WHITE;
		int swipeColor = Color.WHITE;
		// getIdentifier returns 0 for a missing colour, getColor(0) then throws, and the catch
		// keeps white. When colorCode0 is missing the swipe colour is never read, so it stays
		// white as well.
		try {
			Resources res = getPackageManager().getResourcesForApplication(packName);
			textColor = res.getColor(res.getIdentifier("colorCode0", "color", packName));
			swipeColor = res.getColor(res.getIdentifier("swipeColorCode0", "color", packName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		SimpleIME.isChange = true;
		new NewUtils.AppPreferences(this).setSelOnline(false);
		// These flags mark a single, static, non-live package theme; commit writes them before the
		// broadcast is sent.
		SharedPreferences.Editor edit = getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE).edit();
		edit.putBoolean("isSelectedAll", false);
		edit.putBoolean("staticTheme", false);
		edit.putBoolean("isLive", false);
		edit.putBoolean("photochange", true);
		edit.putString("packName", packName);
		edit.putString("folderName", packName);
		edit.commit();

		Intent intent = new Intent("KEYBOARD_THEME_CHANGED");
		intent.putExtra("isOnline", true);
		intent.putExtra("isSelectAll", false);
		intent.putExtra("onlineSelectedPackageName", packName);
		// 0 selects the package's first theme, matching colorCode0 and swipeColorCode0 read above.
		intent.putExtra("onlineSelectedThemeNo", 0);
		intent.putExtra("textColorCode", textColor);
		intent.putExtra("swipeColorCode", swipeColor);
		sendBroadcast(intent);
	}
}
