/*
 * Applies a keyboard theme change on each broadcast. It advances or sets the selected theme, works
 * out the text, hint and swipe colours, may set background photos, and writes the results to
 * static Utils fields and the theme preferences. Offline themes come from asset folders and step
 * by one per broadcast. Online themes come from another installed package, either as given in the
 * intent or, when fromAlarm is set, by stepping to the next theme number. Later edits share one
 * editor that is saved at the end, and they are dropped on the early return for a missing theme
 * package.
 */
package com.rentavan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;

import java.io.IOException;

public class MyThemeChangeReceiver extends BroadcastReceiver {
	/**
	 * Colour table index of the last offline theme applied.
	 */
	int positionTheme;
	boolean isStatic;

	@Override
	public void onReceive(Context context, Intent intent) {
		// MODE_MULTI_PROCESS asks for the file to be reread, so values written by another process
		// are seen.
		prefs = context.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_MULTI_PROCESS);
		mContext = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Utils.w = dm.widthPixels;
		Utils.h = dm.heightPixels;

		edit = prefs.edit();
		edit.putBoolean("isColorCodeChange", false);
		edit.putBoolean("isLive", intent.getBooleanExtra("isLive", false));
		// These two flags are committed at once, separately from the theme values saved at the
		// end.
		edit.commit();
		isOnlineSelected = intent.getBooleanExtra("isOnline", false);
		fromAlarm = intent.getBooleanExtra("fromAlarm", false);
		SimpleIME.isChange = true;
		if (!isOnlineSelected) {
			int noOfThemes = 0;
			int themeNo = prefs.getInt("theme_no", 0);
			int textColorCode = -1;
			int swipeColorCode;
			int swipeColorCodePos = 0;
			int positionTheme;
			// Steps to the next theme in the folder. It wraps to 0 when it reaches the folder's
			// entry count, including when listing failed and left noOfThemes at 0. For example, 5
			// assets and a stored theme_no of 4 give 5, which wraps to 0.
			themeNo += 1;

			int folderPosition = prefs.getInt("folderPosition", 0);
			String folderName = prefs.getString("folderName", "1glass");
			isStatic = prefs.getBoolean("staticTheme", false);

			try {
				noOfThemes = context.getAssets().list(folderName).length;
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (themeNo >= noOfThemes)
				themeNo = 0;

			edit.putInt("theme_no", themeNo);

			// Colour tables are indexed across folders by offset: folderPosition 1 adds 7,
			// folderPosition 2 adds 14, and any other value adds nothing. For example,
			// folderPosition 2 with themeNo 3 gives index 17 into swipe_colorCodes and
			// char_colorCodes.
			switch (folderPosition) {
			case 1:
				swipeColorCodePos = themeNo + 7;
				break;
			case 2:
				swipeColorCodePos = themeNo + 14;
				break;
			default:
				swipeColorCodePos = themeNo;
				break;
			}

			Utils.swipeColorCode = swipeColorCode = Utils.swipe_colorCodes[swipeColorCodePos];

			edit.putInt("swipeColorCode", swipeColorCode);
			edit.putInt("tmpPos", swipeColorCodePos);

			positionTheme = swipeColorCodePos;
			this.positionTheme = positionTheme;

			boolean isAllRepeat = prefs.getBoolean("isAllRepeat", false);

			// Photos are set only while isAllRepeat or staticTheme is on. Each setter runs only
			// when the matching Utils flag shows no photo for that orientation yet.
			if (isAllRepeat) {
				if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet)
					Utils.setPhoto(mContext, positionTheme);
				if (!Utils.isLandScapePhotoSet)
					Utils.setPhotoLandscapeOnly(mContext, positionTheme);
				if (!Utils.isPhotoSet)
					Utils.setPhotoPortraitOnly(mContext, positionTheme);
			} else if (isStatic) {
				if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet)
					Utils.setPhoto(mContext, positionTheme);
				if (!Utils.isLandScapePhotoSet)
					Utils.setPhotoLandscapeOnly(mContext, positionTheme);
				if (!Utils.isPhotoSet)
					Utils.setPhotoPortraitOnly(mContext, positionTheme);
			}
			Utils.selectedThemeNo = themeNo;

			// For offline themes the hint colour is the same as the text colour.
			textColorCode = SimpleIME.char_colorCodes[positionTheme];

			Utils.textColorCode = textColorCode;
			Utils.hintColorCode = textColorCode;
			edit.putBoolean("onlineThemeSelected", false);
			edit.putInt("textColorCode", textColorCode);
			edit.putInt("hintColorCode", textColorCode);
			Utils.onlineThemeSelected = false;
		} else {
			Utils.onlineThemeSelected = true;
			// Without fromAlarm, the intent itself carries the chosen online theme and its
			// colours. The hint colour is also read from the textColorCode extra, and each missing
			// colour defaults to white.
			if (!fromAlarm) {
				edit.putBoolean("onlineThemeSelected", true);
				edit.putBoolean("isSelectAll",
						intent.getBooleanExtra("isSelectAll", false));
				Utils.onlineSelectedThemePackageName = intent
						.getStringExtra("onlineSelectedPackageName");
				Utils.textColorCode = intent
						.getIntExtra("textColorCode", Color.WHITE);
				Utils.swipeColorCode = intent.getIntExtra("swipeColorCode",
						Color.WHITE);
				Utils.hintColorCode = intent
						.getIntExtra("textColorCode", Color.WHITE);
				Utils.selectedOnlineThemeNo = intent.getIntExtra(
						"onlineSelectedThemeNo", 0);

				edit.putInt("swipeColorCode", Utils.swipeColorCode);
				edit.putInt("textColorCode", Utils.textColorCode);
				edit.putInt("hintColorCode", Utils.hintColorCode);
				edit.putInt("onlineSelectedThemeNo",
						Utils.selectedOnlineThemeNo);
				edit.putInt("theme_no", Utils.selectedOnlineThemeNo);

				edit.putString("onlineSelectedThemePackageName",
						Utils.onlineSelectedThemePackageName);

				boolean photochange = prefs.getBoolean("photochange", false);
				if (photochange) {
					if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet)
						Utils.setPhotoFromOnlineTheme(mContext);

					if (!Utils.isLandScapePhotoSet)
						Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);

					if (!Utils.isPhotoSet)
						Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
				} else if (isStatic) {
					if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet)
						Utils.setPhotoFromOnlineTheme(mContext);

					if (!Utils.isLandScapePhotoSet)
						Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);

					if (!Utils.isPhotoSet)
						Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
				}
			} else {
				// When the broadcast comes from the alarm, this steps to the next online theme and
				// wraps at Utils.totalOnlineThemes. For example, with 4 themes, number 3 becomes
				// 0.
				Utils.selectedOnlineThemeNo++;
				if (Utils.selectedOnlineThemeNo >= Utils.totalOnlineThemes)
					Utils.selectedOnlineThemeNo = 0;

				boolean isAllRepeat = prefs.getBoolean("isAllRepeat", false);

				if (isAllRepeat) {
					if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet)
						Utils.setPhotoFromOnlineTheme(mContext);

					if (!Utils.isLandScapePhotoSet)
						Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);

					if (!Utils.isPhotoSet)
						Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
				} else {
					if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet)
						Utils.setPhotoFromOnlineTheme(mContext);

					if (!Utils.isLandScapePhotoSet)
						Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);

					if (!Utils.isPhotoSet)
						Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
				}

				edit.putInt("theme_no", Utils.selectedOnlineThemeNo);
				edit.putInt("onlineSelectedThemeNo",
						Utils.selectedOnlineThemeNo);

				int textColorCode = 0;

				Resources resources = null;
				try {
					resources = context.getPackageManager()
							.getResourcesForApplication(
									Utils.onlineSelectedThemePackageName);
				} catch (PackageManager.NameNotFoundException e) {
					// The theme package is not installed: its colours can't be read, so nothing more is stored.
					e.printStackTrace();
					return;
				}

				// Colours are looked up by name in the theme package under the color type, for
				// example colorCode2 for theme 2, and read as integers.
				textColorCode = resources.getInteger(resources
						.getIdentifier("colorCode"
								+ Utils.selectedOnlineThemeNo, "color",
								Utils.onlineSelectedThemePackageName));

				Utils.textColorCode = textColorCode;
				Utils.hintColorCode = textColorCode;

				try {

					// A failed swipe colour lookup, for example when the package has no
					// swipeColorCode3, falls back to white.
					textColorCode = resources.getInteger(resources
							.getIdentifier("swipeColorCode"
									+ Utils.selectedOnlineThemeNo, "color",
									Utils.onlineSelectedThemePackageName));

				} catch (Exception e) {
					textColorCode = Color.WHITE;
				}

				Utils.swipeColorCode = textColorCode;

				edit.putInt("swipeColorCode", Utils.swipeColorCode);

				edit.putInt("textColorCode", Utils.textColorCode);

				edit.putInt("hintColorCode", Utils.hintColorCode);

			}

		}

		// Utils.isUpHoneycomb chooses between asynchronous apply and synchronous commit.
		if (Utils.isUpHoneycomb)
			edit.apply();
		else
			edit.commit();
	}

	SharedPreferences.Editor edit;
	SharedPreferences prefs;
	boolean isOnlineSelected, fromAlarm;
	Context mContext;
}
