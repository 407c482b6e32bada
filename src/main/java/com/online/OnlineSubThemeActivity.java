/*
 * Shows the theme images found in the "themes" asset folder of another installed package and
 * applies either the one the user taps or all of them, through a toggle, to the keyboard. onCreate
 * lists those assets through getImage, builds the list adapter and restores the toggle from the
 * shared theme preferences. onItemClick and onCheckedChanged then write the choice into those
 * preferences and into static Utils fields, and send a KEYBOARD_THEME_CHANGED broadcast carrying
 * the pack name, theme number and color codes. The saving and broadcasting mostly run in
 * AsyncTasks. When Utils reports a user photo or background color, a dialog first asks whether to
 * drop it. Both handlers share the single editor held in edit, and isFromItemClick stops the item
 * handler's own toggle reset from re-entering the toggle handler.
 */
package com.online;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;
import com.evvoro.myphotokeyboard.lag.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class OnlineSubThemeActivity extends BaseActivity implements
		OnItemClickListener, OnCheckedChangeListener {
	/**
	 * Highlights either one entry through setSelectedItem or every entry through setAllSelected;
	 * both handlers keep it in step with what they save.
	 */
	OnlineSubThemeAdapter adapter = null;
	/**
	 * Asset paths of the form "themes/<name>", in listing order; list position N is tied to the
	 * color resources colorCodeN and swipeColorCodeN in the pack.
	 */
	ArrayList<String> gridArray = new ArrayList<String>();
	ListView gv = null;
	/**
	 * Raw asset names from getImage. They stay null when the pack is missing or the listing fails,
	 * which leaves gridArray and the list empty.
	 */
	String[] names = null;
	ToggleButton selectAll = null;
	/**
	 * One editor shared by the UI thread and the background tasks, so puts from both accumulate
	 * until the next apply or commit.
	 */
	SharedPreferences.Editor edit = null;
	boolean isSelectedAll = false;
	SharedPreferences prefs = null;
	int tmpPos = 0;
	/**
	 * True only for the moment onItemClick unchecks the toggle in code.
	 */
	boolean isFromItemClick = false;
	String path = null;
	/**
	 * Decoded copy of keyboard_image.png from this app's files directory, or null when that file
	 * does not exist.
	 */
	Bitmap bm = null;
	/**
	 * Package whose assets and color resources supply the themes, read from the launching intent's
	 * "packName" extra.
	 */
	String packName;
	Button Themes;
	/**
	 * Read from the intent's "fromDialog" extra; false when the extra is absent.
	 */
	boolean fromDialog;
	/**
	 * Set to each newly created instance in onCreate.
	 */
	public static OnlineSubThemeActivity acty;
	/**
	 * Hint popup. It is null until showPopup runs, so the timed dismiss relies on a catch and
	 * onBackPressed on a null check.
	 */
	PopupWindow mDropdown = null;

	/**
	 * Removes the keep-screen-on flag added in onCreate and requests a garbage collection before
	 * the normal teardown.
	 */
	@Override
	protected void onDestroy() {

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_sub_theme);
		packName = getIntent().getStringExtra("packName");
		findViewById(R.id.BackButton).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		acty = this;
		fromDialog = getIntent().getBooleanExtra("fromDialog", false);
		selectAll = (ToggleButton) findViewById(R.id.btnkeyboardSetting);
		// Opened in multi-process mode. Every selection made on this screen is written to this
		// prefs file.
		prefs = getSharedPreferences(Utils.THEME_PREFS, MODE_MULTI_PROCESS);
		edit = prefs.edit();
		// Example: prefs hold isSelectedAll=true and folderName=p1. Opening this screen for pack
		// p1 shows the toggle on, opening it for p2 shows it off, and with Utils.isStatic set it
		// is off for any pack.
		isSelectedAll = prefs.getBoolean("isSelectedAll", false);
		String savedFolderName = prefs.getString("folderName", "1galaxy");
		// "select all" only stays on for the pack that enabled it
		if (!isSelectedAll || !packName.equals(savedFolderName) || Utils.isStatic) {
			isSelectedAll = false;
		}
		selectAll.setChecked(isSelectedAll);
		// The listener is attached only after setChecked, so restoring the saved state does not
		// run onCheckedChanged and rewrite the prefs.
		selectAll.setOnCheckedChangeListener(this);
		// An IOException during listing is only logged, leaving names null so the loop below adds
		// nothing.
		try {
			names = getImage("themes");
		} catch (IOException e) {
			e.printStackTrace();
		}

		for (int i = 0; names != null && i < names.length; i++) {
			gridArray.add("themes/" + names[i]);
		}

		gv = (ListView) findViewById(R.id.gridView1);
		// Defaults to an empty string when no theme was ever saved; the adapter receives it to
		// decide which entry starts highlighted.
		String selectedTheme = prefs.getString("selectedTheme", "");
		adapter = new OnlineSubThemeAdapter(this, gridArray, selectedTheme,
				isSelectedAll, packName);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(this);
		if (new File(getFilesDir().getAbsolutePath() + "/keyboard_image.png")
				.exists()) {
			path = getFilesDir().getAbsolutePath() + "/keyboard_image.png";
			BitmapFactory.Options options = new BitmapFactory.Options();
			// ARGB_8888 keeps an alpha channel and 8 bits per color channel in the decoded image.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bm = BitmapFactory.decodeFile(path, options);
		}
		// show the hint popup shortly after start and hide it again later
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Any failure while showing the popup is swallowed, yet popupflg is still saved as
				// true right after.
				try {
					showPopup();
				} catch (Exception e) {
				}
				edit.putBoolean("popupflg", true);
				edit.commit();
			}
		}, 100);
		// Ten seconds after start the hint closes by itself. If showPopup never created it,
		// mDropdown is null and the catch absorbs the failed call.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					mDropdown.dismiss();
				} catch (Exception e) {
				}
			}
		}, 10000);
	}

	/**
	 * Inflates the hint layout into a wrap-content popup whose image button closes it. Because it
	 * is not focusable, key events such as Back still reach the activity.
	 */
	private void showPopup() {
		final LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View popupView = layoutInflater.inflate(
				R.layout.popupwindowscreen, null);
		mDropdown = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		mDropdown.setFocusable(false);
		mDropdown.setOutsideTouchable(true);
		mDropdown.setAnimationStyle(R.style.PausePopupAnimation);

		ImageButton imageButton = (ImageButton) popupView
				.findViewById(R.id.imageButton1);

		imageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDropdown.dismiss();
			}
		});

		// selectAll only supplies the window to attach to. The position comes from top-right
		// gravity plus a vertical offset read from the checkbox_popup_y dimension.
		mDropdown.showAtLocation(selectAll, Gravity.TOP | Gravity.RIGHT, 0,
				(int) getResources().getDimension(R.dimen.checkbox_popup_y));

	}

	/**
	 * The header back button routes here too. It closes the hint if one was created, reports
	 * result code 125 to the caller, and finishes.
	 */
	@Override
	public void onBackPressed() {
		if (mDropdown != null)
			mDropdown.dismiss();
		setResult(125);
		finish();

	}

	/**
	 * Starts the launcher activity of packageName in a new task, clearing any activities above it
	 * and skipping the transition animation. It returns true once startActivity has been called.
	 */
	public static boolean openApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		Intent i = manager.getLaunchIntentForPackage(packageName);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		context.startActivity(i);
		return true;
	}

	/**
	 * Lists the given asset folder from packName's resources rather than this app's. It returns
	 * null when that package is not installed, while a failed listing throws IOException to the
	 * caller.
	 */
	private String[] getImage(String folderName) throws IOException {
		String[] name;
		try {
			name = getPackageManager().getResourcesForApplication(packName)
					.getAssets().list(folderName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			name = null;
		}

		return name;
	}

	/**
	 * Applies the single theme at position. It saves it as packName's selected theme, turns
	 * select-all off, builds a broadcast with the theme number and its colors, then saves and
	 * broadcasts from a background task, asking first when a user photo or color is set.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap does nothing when the pack is not installed.
		Resources resources = null;
		try {
			resources = getPackageManager().getResourcesForApplication(
					packName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		SimpleIME.isChange = true;
		isSelectedAll = false;
		// setChecked calls onCheckedChanged synchronously, so raising the flag around it is enough
		// for that handler to skip this programmatic uncheck.
		isFromItemClick = true;
		selectAll.setChecked(false);
		isFromItemClick = false;
		edit.putBoolean("isColorCodeChange", false);
		edit.putBoolean("isSelectedAll", false);
		edit.putBoolean("staticTheme", false);
		// packName and folderName both hold the package, while selectedTheme holds the asset path
		// at the tapped position, such as "themes/<name>".
		edit.putString("packName", packName);
		edit.putString("folderName", packName);
		edit.putString("selectedTheme", gridArray.get(position));
		edit.putBoolean("isLive", false);
		edit.commit();
		if (Utils.isUpHoneycomb)
			edit.apply();
		else
			edit.commit();
		// Copied into a final local so the anonymous listeners and local task classes below can
		// capture it.
		final int pos = position;
		final Intent intent = new Intent("KEYBOARD_THEME_CHANGED");
		intent.putExtra("isOnline", true);
		intent.putExtra("isSelectAll", false);
		intent.putExtra("onlineSelectedPackageName", packName);
		intent.putExtra("packName", packName);
		intent.putExtra("folderName", packName);
		intent.putExtra("onlineSelectedThemeNo", pos);
		// The color resource is named after the position: tapping position 2 looks up the color
		// "colorCode2" in packName. Only the swipe color below has a fallback.
		intent.putExtra(
				"textColorCode",
				resources.getColor(resources.getIdentifier("colorCode" + pos,
						"color", packName)));

		try {
			// A missing swipeColorCodeN resource lands in the catch, which stores -1 instead; the
			// same value is then put into the intent.
			Utils.swipeColorCode = resources.getColor(resources.getIdentifier(
					"swipeColorCode" + pos, "color", packName));
		} catch (Exception e) {
			Utils.swipeColorCode = -1;
		}
		intent.putExtra("swipeColorCode", Utils.swipeColorCode);

		// With no user photo or background color in either orientation, the theme is applied at
		// once. Otherwise the dialog below decides.
		if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet
				&& !Utils.ispotraitbgcolorchange
				&& !Utils.islandscapebgcolorchange) {
			// Resets key and top-bar transparency to 255 and clears the four photo and color
			// flags, both in Utils and in the prefs. It then marks photochange, saves, broadcasts
			// the prepared intent and stops the alarm.
			class setTheme extends AsyncTask<Void, Void, Void> {
				@Override
				protected Void doInBackground(Void... params) {
					Utils.transparentKey = 255;
					Utils.transparentTopbg = 255;
					edit.putInt("KeyTrans", 255);
					edit.putInt("transparentTopbg", 255);
					if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet
							&& !Utils.ispotraitbgcolorchange
							&& !Utils.islandscapebgcolorchange) {
						Utils.isPhotoSet = false;
						Utils.isLandScapePhotoSet = false;
						edit.putBoolean("isPhotoSet", false);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.ispotraitbgcolorchange = false;
						edit.putBoolean("ispotraitbgcolorchange", false);
						Utils.islandscapebgcolorchange = false;
						edit.putBoolean("islandscapebgcolorchange", false);
					} else if (!Utils.isLandScapePhotoSet
							&& !Utils.islandscapebgcolorchange) {
						Utils.isLandScapePhotoSet = false;
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.islandscapebgcolorchange = false;
						edit.putBoolean("islandscapebgcolorchange", false);
					} else if (!Utils.isPhotoSet
							&& !Utils.ispotraitbgcolorchange) {
						Utils.isPhotoSet = false;
						edit.putBoolean("isPhotoSet", false);
						Utils.ispotraitbgcolorchange = false;
						edit.putBoolean("ispotraitbgcolorchange", false);
					}
					edit.putBoolean("photochange", true);
					if (Utils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
					// Sent from the background thread, and only after the edits above have been
					// handed to apply or commit.
					sendBroadcast(intent);
					Utils.stopAlarm(getApplicationContext());

					return null;

				}
			}
			// From Honeycomb on, execute() runs tasks one at a time, so the thread pool executor
			// is chosen explicitly there; older versions use plain execute().
			if (Utils.isUpHoneycomb)
				new setTheme().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new setTheme().execute();
		} else {
			// the user has an own photo or color; ask whether to replace it
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the dialog closes only through Yes or No, and each button starts
			// its own task.
			builder.setCancelable(false);
			builder.setMessage(R.string.Alert_string)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Yes discards the user's own images: transparency is reset
									// here on the UI thread, and the task clears all four flags
									// before broadcasting.
									Utils.transparentKey = 255;
									Utils.transparentTopbg = 255;
									edit.putInt("KeyTrans", 255);
									edit.putInt("transparentTopbg", 255);
									if (Utils.isUpHoneycomb)
										new setTheme()
												.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
									else
										new setTheme().execute();
								}

								// This local class shadows the outer setTheme and clears every
								// flag without checking them first.
								class setTheme extends
										AsyncTask<Void, Void, Void> {
									@Override
									protected Void doInBackground(
											Void... params) {
										Utils.isPhotoSet = false;
										Utils.isLandScapePhotoSet = false;
										edit.putBoolean("isPhotoSet", false);
										edit.putBoolean("isLandScapePhotoSet",
												false);
										edit.putBoolean("photochange", true);
										Utils.ispotraitbgcolorchange = false;
										edit.putBoolean(
												"ispotraitbgcolorchange", false);
										Utils.islandscapebgcolorchange = false;
										edit.putBoolean(
												"islandscapebgcolorchange",
												false);
										if (Utils.isUpHoneycomb)
											edit.apply();
										else
											edit.commit();
										sendBroadcast(intent);
										Utils.stopAlarm(getApplicationContext());

										return null;

									}
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {

								// No keeps the user's own images. Its task saves photochange as
								// false and takes the theme photo only for orientations the user
								// has not customized.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (Utils.isUpHoneycomb)
										new setTheme()
												.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
									else
										new setTheme().execute();
								}

								class setTheme extends
										AsyncTask<Void, Void, Void> {
									@Override
									protected Void doInBackground(
											Void... params) {
										edit.putBoolean("photochange", false);
										// Example: a portrait photo is set and landscape is
										// untouched. The first test fails on isPhotoSet and the
										// second passes, so only the landscape photo comes from
										// the theme.
										if (!Utils.isPhotoSet
												&& !Utils.isLandScapePhotoSet
												&& !Utils.ispotraitbgcolorchange
												&& !Utils.islandscapebgcolorchange) {
											Utils.setPhotoFromOnlineTheme(getApplicationContext());
											Utils.ispotraitbgcolorchange = false;
											edit.putBoolean(
													"ispotraitbgcolorchange",
													false);
											Utils.islandscapebgcolorchange = false;
											edit.putBoolean(
													"islandscapebgcolorchange",
													false);
										} else if (!Utils.isLandScapePhotoSet
												&& !Utils.islandscapebgcolorchange) {
											Utils.setPhotoFromOnlineThemeLandscapeOnly(getApplicationContext());
											Utils.islandscapebgcolorchange = false;
											edit.putBoolean(
													"islandscapebgcolorchange",
													false);
										} else if (!Utils.isPhotoSet
												&& !Utils.ispotraitbgcolorchange) {
											Utils.ispotraitbgcolorchange = false;
											edit.putBoolean(
													"ispotraitbgcolorchange",
													false);
											Utils.setPhotoFromOnlineThemePortraitOnly(getApplicationContext());
										}
										if (Utils.isUpHoneycomb)
											edit.apply();
										else
											edit.commit();
										sendBroadcast(intent);
										Utils.stopAlarm(getApplicationContext());
										return null;
									}

								}
							}).show();
		}
		// These run immediately, even while the dialog is still waiting for an answer, so the list
		// highlight moves before the theme is saved.
		Utils.selectedOnlineThemeNo = position;
		adapter.setSelectedItem(gridArray.get(position));

	}

	/**
	 * Handles user taps on the select-all toggle. Both states first save the shared prefs, using
	 * the first list entry as selectedTheme and the list size as totalOnlineThemes. Checked then
	 * applies all themes and starts the alarm; unchecked falls back to theme 0 alone and stops it.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Only user taps on the toggle get here. onItemClick sets isFromItemClick while it clears
		// the toggle in code. A pack with no themes listed has nothing to select.
		if (!isFromItemClick && !gridArray.isEmpty()) {

			edit.putBoolean("isColorCodeChange", false);
			isSelectedAll = isChecked;
			edit.putBoolean("isSelectedAll", isSelectedAll);
			edit.putBoolean("staticTheme", false);
			edit.putBoolean("onlineThemeSelected", true);
			edit.putString("selectedTheme", gridArray.get(0));
			adapter.setAllSelected(isSelectedAll);
			edit.putString("folderName", packName);
			edit.putString("packName", packName);
			edit.putString("onlineSelectedThemePackageName", packName);
			// Example: a pack listing 12 assets saves totalOnlineThemes as 12 and restarts from
			// theme 0.
			edit.putInt("totalOnlineThemes", gridArray.size());
			Utils.onlineSelectedThemePackageName = packName;
			Utils.selectedThemeNo = 0;
			Utils.totalOnlineThemes = gridArray.size();
			Utils.onlineThemeSelected = true;
			if (Utils.isUpHoneycomb)
				edit.apply();
			else
				edit.commit();
			if (isSelectedAll) {
				if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet
						&& !Utils.ispotraitbgcolorchange
						&& !Utils.islandscapebgcolorchange) {
					// Performs the same transparency and flag reset as onItemClick and
					// additionally saves isAllRepeat as true. After saving, it loads the theme
					// photo for both orientations and starts the alarm through Utils instead of
					// broadcasting.
					class setAllTheme extends AsyncTask<Void, Void, Void> {
						@Override
						protected Void doInBackground(Void... params) {
							Utils.transparentKey = 255;
							Utils.transparentTopbg = 255;
							edit.putInt("KeyTrans", 255);
							edit.putInt("transparentTopbg", 255);
							if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet
									&& !Utils.ispotraitbgcolorchange
									&& !Utils.islandscapebgcolorchange) {
								Utils.isPhotoSet = false;
								Utils.isLandScapePhotoSet = false;
								edit.putBoolean("isPhotoSet", false);
								edit.putBoolean("isLandScapePhotoSet", false);
								Utils.ispotraitbgcolorchange = false;
								edit.putBoolean("ispotraitbgcolorchange", false);
								Utils.islandscapebgcolorchange = false;
								edit.putBoolean("islandscapebgcolorchange", false);
							} else if (!Utils.isLandScapePhotoSet
									&& !Utils.islandscapebgcolorchange) {
								Utils.isLandScapePhotoSet = false;
								edit.putBoolean("isLandScapePhotoSet", false);
								Utils.islandscapebgcolorchange = false;
								edit.putBoolean("islandscapebgcolorchange", false);
							} else if (!Utils.isPhotoSet
									&& !Utils.islandscapebgcolorchange) {
								Utils.isPhotoSet = false;
								edit.putBoolean("isPhotoSet", false);
								Utils.ispotraitbgcolorchange = false;
								edit.putBoolean("ispotraitbgcolorchange", false);
							}
							edit.putBoolean("isAllRepeat", true);
							if (Utils.isUpHoneycomb)
								edit.apply();
							else
								edit.commit();
							Utils.setPhotoFromOnlineTheme(getApplicationContext());
							Utils.startAlarm(getApplicationContext());
							return null;
						}

					}
					if (Utils.isUpHoneycomb)
						new setAllTheme()
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						new setAllTheme().execute();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setCancelable(false);
					builder.setMessage(R.string.Alert_string)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										// Yes clears every photo and color flag and sets
										// isAllRepeat before loading the theme photo and starting
										// the alarm.
										public void onClick(
												DialogInterface dialog, int id) {
											if (Utils.isUpHoneycomb)
												new setAllTheme()
														.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
											else
												new setAllTheme().execute();
										}

										class setAllTheme extends
												AsyncTask<Void, Void, Void> {
											@Override
											protected Void doInBackground(
													Void... params) {
												Utils.transparentKey = 255;
												Utils.transparentTopbg = 255;
												edit.putInt("KeyTrans", 255);
												edit.putInt("transparentTopbg",
														255);
												Utils.isPhotoSet = false;
												Utils.isLandScapePhotoSet = false;
												edit.putBoolean("isPhotoSet",
														false);
												edit.putBoolean(
														"isLandScapePhotoSet",
														false);
												edit.putBoolean("isAllRepeat",
														true);
												Utils.ispotraitbgcolorchange = false;
												edit.putBoolean(
														"ispotraitbgcolorchange",
														false);
												Utils.islandscapebgcolorchange = false;
												edit.putBoolean(
														"islandscapebgcolorchange",
														false);
												if (Utils.isUpHoneycomb)
													edit.apply();
												else
													edit.commit();
												Utils.setPhotoFromOnlineTheme(getApplicationContext());
												Utils.startAlarm(getApplicationContext());
												return null;
											}
										}

									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										// No keeps the customized orientations, as in onItemClick,
										// and saves isAllRepeat as false; the alarm is started on
										// this path too.
										public void onClick(
												DialogInterface dialog, int id) {
											if (Utils.isUpHoneycomb)
												new setAllTheme()
														.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
											else
												new setAllTheme().execute();
										}

										class setAllTheme extends
												AsyncTask<Void, Void, Void> {
											@Override
											protected Void doInBackground(
													Void... params) {
												if (!Utils.isPhotoSet
														&& !Utils.isLandScapePhotoSet
														&& !Utils.ispotraitbgcolorchange
														&& !Utils.islandscapebgcolorchange) {
													Utils.setPhotoFromOnlineTheme(getApplicationContext());
													Utils.ispotraitbgcolorchange = false;
													edit.putBoolean(
															"ispotraitbgcolorchange",
															false);
													Utils.islandscapebgcolorchange = false;
													edit.putBoolean(
															"islandscapebgcolorchange",
															false);
												} else if (!Utils.isLandScapePhotoSet
														&& !Utils.islandscapebgcolorchange) {
													Utils.setPhotoFromOnlineThemeLandscapeOnly(getApplicationContext());
													Utils.islandscapebgcolorchange = false;
													edit.putBoolean(
															"islandscapebgcolorchange",
															false);
												} else if (!Utils.isPhotoSet
														&& !Utils.ispotraitbgcolorchange) {
													Utils.setPhotoFromOnlineThemePortraitOnly(getApplicationContext());
													Utils.ispotraitbgcolorchange = false;
													edit.putBoolean(
															"ispotraitbgcolorchange",
															false);
												}
												edit.putBoolean("isAllRepeat",
														false);
												if (Utils.isUpHoneycomb)
													edit.apply();
												else
													edit.commit();
												Utils.startAlarm(getApplicationContext());
												return null;
											}
										}

									}).show();
				}

				// This part runs straight after the task is started or the dialog is shown,
				// without waiting for either. If the pack is gone, the method returns here after
				// that work has already been launched.
				Resources resources = null;
				try {
					resources = getPackageManager()
							.getResourcesForApplication(packName);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
					return;
				}
				// The hint color simply copies theme 0's text color, and both are stored in Utils
				// and the prefs alongside the swipe color.
				Utils.textColorCode = resources.getColor(resources
						.getIdentifier("colorCode0", "color", packName));
				Utils.hintColorCode = Utils.textColorCode;

				try {
					Utils.swipeColorCode = resources.getColor(resources
							.getIdentifier("swipeColorCode0", "color",
									packName));
				} catch (Exception e) {
					Utils.swipeColorCode = -1;
				}
				edit.putInt("swipeColorCode", Utils.swipeColorCode);
				edit.putInt("textColorCode", Utils.textColorCode);
				edit.putInt("hintColorCode", Utils.hintColorCode);
				// The broadcast is marked fromAlarm and carries only the isOnline state; the three
				// colors travel through Utils and the prefs instead of the intent.
				Utils.isFromBoot = true;
				final Intent intent = new Intent("KEYBOARD_THEME_CHANGED");
				intent.putExtra("fromAlarm", true);
				intent.putExtra("isOnline", Utils.onlineThemeSelected);
				sendBroadcast(intent);
				if (Utils.isUpHoneycomb)
					edit.apply();
				else
					edit.commit();
			} else {
				// Unchecking moves the highlight back to the first entry and applies theme 0 on
				// its own, much like tapping position 0.
				adapter.setSelectedItem(gridArray.get(0));
				Resources resources = null;
				try {
					resources = getPackageManager().getResourcesForApplication(
							packName);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
					return;
				}
				isSelectedAll = false;
				edit.putBoolean("isSelectedAll", isSelectedAll);
				if (Utils.isUpHoneycomb)
					edit.apply();
				else
					edit.commit();
				final Intent intent = new Intent("KEYBOARD_THEME_CHANGED");
				intent.putExtra("isOnline", true);
				intent.putExtra("isSelectAll", isSelectedAll);
				intent.putExtra("onlineSelectedPackageName", packName);
				intent.putExtra("onlineSelectedThemeNo", 0);
				intent.putExtra(
						"textColorCode",
						resources.getColor(resources.getIdentifier("colorCode"
								+ 0, "color", packName)));
				// The hint color comes from the same colorCode0 resource as the text color.
				intent.putExtra(
						"hintColorCode",
						resources.getColor(resources.getIdentifier("colorCode"
								+ 0, "color", packName)));

				try {
					Utils.swipeColorCode = resources.getColor(resources
							.getIdentifier("swipeColorCode" + 0, "color",
									packName));
				} catch (Exception e) {
					Utils.swipeColorCode = -1;
				}
				intent.putExtra("swipeColorCode", Utils.swipeColorCode);
				if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet
						&& !Utils.ispotraitbgcolorchange
						&& !Utils.islandscapebgcolorchange) {
					// Mirrors onItemClick's setTheme, but also resets Utils.selectedOnlineThemeNo
					// to 0 after broadcasting, before stopping the alarm.
					class setAllTheme extends AsyncTask<Void, Void, Void> {
						@Override
						protected Void doInBackground(Void... params) {
							Utils.transparentKey = 255;
							Utils.transparentTopbg = 255;
							edit.putInt("KeyTrans", 255);
							edit.putInt("transparentTopbg", 255);
							if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet
									&& !Utils.ispotraitbgcolorchange
									&& !Utils.islandscapebgcolorchange) {
								Utils.isPhotoSet = false;
								Utils.isLandScapePhotoSet = false;
								edit.putBoolean("isPhotoSet", false);
								edit.putBoolean("isLandScapePhotoSet", false);
								Utils.ispotraitbgcolorchange = false;
								edit.putBoolean("ispotraitbgcolorchange", false);
								Utils.islandscapebgcolorchange = false;
								edit.putBoolean("islandscapebgcolorchange", false);
							} else if (!Utils.isLandScapePhotoSet
									&& !Utils.islandscapebgcolorchange) {
								Utils.isLandScapePhotoSet = false;
								edit.putBoolean("isLandScapePhotoSet", false);
								Utils.islandscapebgcolorchange = false;
								edit.putBoolean("islandscapebgcolorchange", false);
							} else if (!Utils.isPhotoSet
									&& !Utils.ispotraitbgcolorchange) {
								Utils.isPhotoSet = false;
								edit.putBoolean("isPhotoSet", false);
								Utils.ispotraitbgcolorchange = false;
								edit.putBoolean("ispotraitbgcolorchange", false);
							}
							edit.putBoolean("photochange", true);
							if (Utils.isUpHoneycomb)
								edit.apply();
							else
								edit.commit();
							sendBroadcast(intent);
							Utils.selectedOnlineThemeNo = 0;
							Utils.stopAlarm(getApplicationContext());
							return null;
						}
					}
					if (Utils.isUpHoneycomb)
						new setAllTheme()
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						new setAllTheme().execute();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setCancelable(false);
					builder.setMessage(R.string.Alert_string)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										// Yes clears all four photo and color flags, marks
										// photochange, broadcasts theme 0 and stops the alarm.
										public void onClick(
												DialogInterface dialog, int id) {
											if (Utils.isUpHoneycomb)
												new setAllTheme()
														.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
											else
												new setAllTheme().execute();
										}

										class setAllTheme extends
												AsyncTask<Void, Void, Void> {
											@Override
											protected Void doInBackground(
													Void... params) {
												Utils.transparentKey = 255;
												Utils.transparentTopbg = 255;
												edit.putInt("KeyTrans", 255);
												edit.putInt("transparentTopbg",
														255);
												Utils.isPhotoSet = false;
												Utils.isLandScapePhotoSet = false;
												edit.putBoolean("isPhotoSet",
														false);
												edit.putBoolean(
														"isLandScapePhotoSet",
														false);
												edit.putBoolean("photochange",
														true);
												Utils.ispotraitbgcolorchange = false;
												edit.putBoolean(
														"ispotraitbgcolorchange",
														false);
												Utils.islandscapebgcolorchange = false;
												edit.putBoolean(
														"islandscapebgcolorchange",
														false);
												if (Utils.isUpHoneycomb)
													edit.apply();
												else
													edit.commit();
												sendBroadcast(intent);
												Utils.selectedOnlineThemeNo = 0;
												Utils.stopAlarm(getApplicationContext());
												return null;
											}
										}

									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										// No saves photochange as false and takes the theme photo
										// only for uncustomized orientations, then broadcasts
										// theme 0 and stops the alarm.
										public void onClick(
												DialogInterface dialog, int id) {
											if (Utils.isUpHoneycomb)
												new setAllTheme()
														.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
											else
												new setAllTheme().execute();
										}

										class setAllTheme extends
												AsyncTask<Void, Void, Void> {
											@Override
											protected Void doInBackground(
													Void... params) {
												// Example: a landscape background color is set and
												// portrait is untouched. The first two tests fail
												// and the third passes, so only the portrait photo
												// is taken from the theme.
												if (!Utils.isPhotoSet
														&& !Utils.isLandScapePhotoSet
														&& !Utils.ispotraitbgcolorchange
														&& !Utils.islandscapebgcolorchange) {
													Utils.setPhotoFromOnlineTheme(getApplicationContext());
													Utils.ispotraitbgcolorchange = false;
													edit.putBoolean(
															"ispotraitbgcolorchange",
															false);
													Utils.islandscapebgcolorchange = false;
													edit.putBoolean(
															"islandscapebgcolorchange",
															false);
												} else if (!Utils.isLandScapePhotoSet
														&& !Utils.islandscapebgcolorchange) {
													Utils.setPhotoFromOnlineThemeLandscapeOnly(getApplicationContext());
													Utils.islandscapebgcolorchange = false;
													edit.putBoolean(
															"islandscapebgcolorchange",
															false);
												} else if (!Utils.isPhotoSet
														&& !Utils.ispotraitbgcolorchange) {
													Utils.setPhotoFromOnlineThemePortraitOnly(getApplicationContext());
													Utils.ispotraitbgcolorchange = false;
													edit.putBoolean(
															"ispotraitbgcolorchange",
															false);
												}
												edit.putBoolean("photochange",
														false);
												if (Utils.isUpHoneycomb)
													edit.apply();
												else
													edit.commit();
												sendBroadcast(intent);
												Utils.selectedOnlineThemeNo = 0;
												Utils.stopAlarm(getApplicationContext());
												return null;
											}
										}

									}).show();
				}
			}
		}
	}

}
