/*
 * Lets the user pick a photo from the camera or gallery as a keyboard background, preview it under
 * the selected keyboard overlay in portrait or landscape, or clear it. selectImage launches the
 * picker, onActivityResult downsamples the photo, fixes its EXIF rotation, rewrites it to
 * mFileTemp and hands that path to CropActivity, and the crop result comes back through the
 * default branch to reload the preview. The field tmpflg is the orientation in use and is read by
 * the preview, the clear task and the crop launch alike. The static Utils.isPhotoSet and
 * Utils.isLandScapePhotoSet flags decide which of the choose, change and clear buttons show. When
 * opened from a notification, leaving the screen reschedules a daily reminder alarm.
 */
package com.evvoro.myphotokeyboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ChooseImageActivity extends Activity {

	/**
	 * At most one of btnChooseBg and btnChangeBg is visible at a time, and both share
	 * onclickbtnChooseBg. btnClearBg is shown together with btnChangeBg.
	 */
	ImageButton btnChooseBg, btnChangeBg, btnClearBg;
	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them, and any other
	 * code, such as the crop request 7, falls to its default branch.
	 */
	public static final int RESULT_FROM_GALLERY = 98;
	public static final int RESULT_FROM_CAMERA = 99;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpeg";
	ImageView ivImage, ivKB;
	RelativeLayout keyboardPreview;
	LinearLayout.LayoutParams param;
	Drawable selectedKeyboard_trans;
	ImageButton setting;
	/**
	 * Static and set in onCreate. The camera writes its photo here through EXTRA_OUTPUT, and both
	 * picker branches overwrite it with the rotated JPEG before CropActivity reads it.
	 */
	public static File mFileTemp;
	boolean isOnlineThemeSelected;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	ArrayList<String> gridArray = new ArrayList<String>();
	String[] names;
	boolean NotificationFlg;
	/**
	 * false means portrait and true means landscape. It selects keyboard_image.png or
	 * keyboard_image_land.png and the matching Utils flag everywhere in this class.
	 */
	boolean tmpflg = false;
	/**
	 * The order must match the switch cases 0, 1 and 2 in openPopupMenu's item listener.
	 */
	String[] arr = { "Setting", "Tell Your Friend", "Rate Us" };
	
	/**
	 * Indexed by the "tmpPos" preference, so that value has to stay within 0 to 20 for these 21
	 * entries.
	 */
	int[] res = { R.drawable.kbd_trans10, R.drawable.kbd_trans11, R.drawable.kbd_trans12, R.drawable.kbd_trans13, R.drawable.kbd_trans14, R.drawable.kbd_trans15, R.drawable.kbd_trans16, R.drawable.kbd_trans20, R.drawable.kbd_trans21, R.drawable.kbd_trans22, R.drawable.kbd_trans23, R.drawable.kbd_trans24, R.drawable.kbd_trans25, R.drawable.kbd_trans26, R.drawable.kbd_trans30, R.drawable.kbd_trans31, R.drawable.kbd_trans32, R.drawable.kbd_trans33, R.drawable.kbd_trans34, R.drawable.kbd_trans35, R.drawable.kbd_trans36 };
	
	/**
	 * Shown as soon as it finishes loading. Its listener is removed in onPause and onBackPressed
	 * so that a late load cannot pop up after the user has left.
	 */
	private InterstitialAd iad;
	
	/**
	 * Paired with activityStop in onStop so Analytics sees each visible session of this screen.
	 */
	public void onStart() {
		super.onStart();
		// Report the activity start to Analytics
		EasyTracker.getInstance(this).activityStart(this);
	}

	// Stop the tracker when it is no longer needed.
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The listener is not attached again on resume, so an interstitial that loads after a
		// pause is never shown.
		if(iad!=null)
			iad.setAdListener(null);
	}

	// create file for camera picker image save
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//keep screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.image_choose_activity);

		//Admob banner part
		AdView adView = (AdView) this.findViewById(R.id.adView);
        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest.Builder().build());
        
      //Admob interstitial part
        	iad = new InterstitialAd(this);
			// The listener below calls show() from onAdLoaded, so the interstitial appears as soon
			// as it is ready rather than at a chosen moment.
			iad.setAdUnitId(getString(R.string.myphotointerstitial));
			AdRequest adRequest = new AdRequest.Builder().build();
			iad.loadAd(adRequest);
			iad.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (iad.isLoaded()) {
						iad.show();
					}
				}
			});
		
		// for getting notification flag on backpress for showing notification
		// again
		NotificationFlg = getIntent().getBooleanExtra("NotificationFlg", false);

		// add photo to SD path if mounted
		String state = Environment.getExternalStorageState();
		// Uses the external storage root when it is mounted, so the camera app can write there
		// through the file URI, and falls back to the app's private files directory otherwise.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// view references
		btnChooseBg = (ImageButton) findViewById(R.id.btnChooseBg);
		btnChangeBg = (ImageButton) findViewById(R.id.btnChangeBg);
		btnClearBg = (ImageButton) findViewById(R.id.btnClearBg);
		keyboardPreview = (RelativeLayout) findViewById(R.id.keyboardPreview);
		// Preview height starts at the portrait keyboard height, matching tmpflg's initial false
		// value.
		param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(R.dimen.keyboard_height));
		keyboardPreview.setLayoutParams(param);

		setting = (ImageButton) findViewById(R.id.btnkeyboardSetting);

		// Button for keyboard setting
		setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				openPopupMenu(getApplicationContext(), setting);
			}
		});
		//button functionality.
		btnChooseBg.setOnClickListener(onclickbtnChooseBg);

		btnClearBg.setOnClickListener(onclickbtnClear);
		btnChangeBg.setOnClickListener(onclickbtnChooseBg);
		
		// The buttons start in portrait state, so only isPhotoSet is checked here.
		if (!Utils.isPhotoSet) {
			btnClearBg.setVisibility(View.GONE);
			btnChooseBg.setVisibility(View.VISIBLE);
			btnChangeBg.setVisibility(View.GONE);
		} else {
			btnClearBg.setVisibility(View.VISIBLE);
			btnChooseBg.setVisibility(View.GONE);
			btnChangeBg.setVisibility(View.VISIBLE);
		}

		ivImage = (ImageView) findViewById(R.id.iv_image);
		// tmpflg still holds its initial false on a new instance, so the portrait image is loaded.
		// decodeFile yields null when the file is missing, which leaves the preview empty.
		if(!tmpflg)
			ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir()
					+ "/keyboard_image.png"));
		else
			ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir()
					+ "/keyboard_image_land.png"));
		ivKB = (ImageView) findViewById(R.id.iv_keyboard);

		
		prefs = getSharedPreferences(Utils.THEME_PREFS,
				Context.MODE_PRIVATE);
		edit = prefs.edit();
		// With a built-in theme the overlay comes from res[tmpPos]. With an online theme it is
		// looked up by the name "kbd_trans" plus the theme number in the other installed package's
		// resources. If that package is not found, selectedKeyboard_trans stays null and the
		// preview gets no overlay.
		if(!Utils.onlineThemeSelected)
		selectedKeyboard_trans = getResources().getDrawable(
				res[prefs.getInt("tmpPos", 0)]);
		else
		{
			try
			{
				Resources sharedRes = getPackageManager().getResourcesForApplication(Utils.onlineSelectedThemePackageName);
				selectedKeyboard_trans = sharedRes.getDrawable(sharedRes.getIdentifier("kbd_trans" + Utils.selectedOnlineThemeNo, "drawable", Utils.onlineSelectedThemePackageName));
				
			}
			catch (PackageManager.NameNotFoundException e)
			{
				
			}
		}
		
			// setBackground exists only from API 16, so older devices use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				
				ivKB.setBackground(selectedKeyboard_trans);
			} else {
				ivKB.setBackgroundDrawable(selectedKeyboard_trans);
			}
		
		final ImageButton potrait=(ImageButton)findViewById(R.id.potraitButton);
		final ImageButton landscape=(ImageButton)findViewById(R.id.landscapeButton);
		// Each orientation button makes itself unclickable and the other clickable, so tapping the
		// active orientation again does nothing.
		potrait.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				tmpflg=false;
				setOrientationPreview(tmpflg);
				potrait.setBackgroundResource(R.drawable.port_presed);
				landscape.setBackgroundResource(R.drawable.landscape_unpresed);
				potrait.setClickable(false);
				landscape.setClickable(true);
				// Portrait buttons follow isPhotoSet, while the landscape handler below uses
				// isLandScapePhotoSet instead.
				if (!Utils.isPhotoSet) {
					btnClearBg.setVisibility(View.GONE);
					btnChooseBg.setVisibility(View.VISIBLE);
					btnChangeBg.setVisibility(View.GONE);
				} else {
					btnClearBg.setVisibility(View.VISIBLE);
					btnChooseBg.setVisibility(View.GONE);
					btnChangeBg.setVisibility(View.VISIBLE);
				}
				
			}
		});
		landscape.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				tmpflg=true;
				setOrientationPreview(tmpflg);

				potrait.setBackgroundResource(R.drawable.port_unpresed);
				landscape.setBackgroundResource(R.drawable.landscape_presed);
				potrait.setClickable(true);
				landscape.setClickable(false);
				if (!Utils.isLandScapePhotoSet) {
					btnClearBg.setVisibility(View.GONE);
					btnChooseBg.setVisibility(View.VISIBLE);
					btnChangeBg.setVisibility(View.GONE);
				} else {
					btnClearBg.setVisibility(View.VISIBLE);
					btnChooseBg.setVisibility(View.GONE);
					btnChangeBg.setVisibility(View.VISIBLE);
				}

				
			}
		});
		
		//back button functionality
		findViewById(R.id.btnBack).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						onBackPressed();
					}
				});
		
		
	}
	
	
	//Landscape or portrait for preview.
	private void setOrientationPreview(boolean flg) {
		// Switches the preview height between the keyboard_height and land_keyboard_height
		// dimensions and shows the stored image for that orientation. A missing file decodes to
		// null and blanks the image view.
		if(!flg)
		{
			param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(
							R.dimen.keyboard_height));
			keyboardPreview.setLayoutParams(param);
			ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir().getAbsolutePath()+"/keyboard_image.png"));
		}
		else
		{
			param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(
							R.dimen.land_keyboard_height));
			keyboardPreview.setLayoutParams(param);
			ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir().getAbsolutePath()+"/keyboard_image_land.png"));
		}
		
	}

	//function for unset alaram notification
	public void unsetAlarm() {
		// The intent and request code 0 match the service PendingIntent built in onBackPressed and
		// onDestroy, so AlarmManager.cancel removes that repeating alarm.
		Intent myIntent = new Intent(getApplicationContext(),
				ShowNotification.class);
		PendingIntent pendingIntent = PendingIntent.getService(
				getApplicationContext(), 0, myIntent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		Log.v("StopAlaram", "cancelling notification");
	}

	
	//OnClick part of button
	
	View.OnClickListener onclickbtnChooseBg = new View.OnClickListener() {
		// Both the choose and change buttons open the same camera-or-gallery dialog.
		public void onClick(View v) {
			selectImage();

		}
	};
	
	//Clear photo from preview or reset keyboard
	View.OnClickListener onclickbtnClear = new View.OnClickListener() {
		public void onClick(View v) {
			
			// Resets the background for the current orientation only. The Utils reset call and the
			// preference write run off the UI thread behind a progress dialog, and onPostExecute
			// then refreshes the preview and buttons on the UI thread.
			class imagechoosetask extends AsyncTask<Void, Void, Void>
			{
				ProgressDialog pd;
				@Override
				protected void onPreExecute()
				{
					pd = new ProgressDialog(ChooseImageActivity.this);
					pd.setTitle("Please Wait..");
					pd.setMessage("Setting Theme Background");
					pd.show();
					super.onPreExecute();
				}
				
				@Override
				protected Void doInBackground(Void... params)
				{					
					// The built-in theme index is passed so the reset can rebuild the image from
					// that theme. The online branch needs no index.
					int tmpPos = prefs.getInt("tmpPos", 0);
					
					if(!Utils.onlineThemeSelected)
					{
						if(tmpflg)
							Utils.setPhotoLandscapeOnly(getApplicationContext(), tmpPos);
						else
							Utils.setPhotoPortraitOnly(getApplicationContext(), tmpPos);
					}
					else
					{
						if(tmpflg)
							Utils.setPhotoFromOnlineThemeLandscapeOnly(getApplicationContext());
						else
							Utils.setPhotoFromOnlineThemePortraitOnly(getApplicationContext());
					}
					
					// Only the flag for the orientation being cleared is reset, so a photo set for
					// the other orientation stays in place.
					if(!tmpflg)
					{
						Utils.isPhotoSet = false;
						edit.putBoolean("isPhotoSet", false);
					}
					else
					{
						Utils.isLandScapePhotoSet = false;
						edit.putBoolean("isLandScapePhotoSet", false);
					}
					// apply writes asynchronously from Honeycomb on. commit is the synchronous
					// form for older versions.
					if(Utils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
					

					return null;
				}
				
				@Override
				protected void onPostExecute(Void result) {
					if(!tmpflg)
						ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir()
								+ "/keyboard_image.png"));
					else
						ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir()
								+ "/keyboard_image_land.png"));
					// The flag for this orientation was just cleared in doInBackground, so the
					// branches below normally end with only the choose button visible.
					btnClearBg.setVisibility(View.GONE);
					if(!tmpflg)
					{
						if(!Utils.isPhotoSet)
						{
							btnClearBg.setVisibility(View.GONE);
							btnChooseBg.setVisibility(View.VISIBLE);
							btnChangeBg.setVisibility(View.GONE);
						}
						else
						{
							btnClearBg.setVisibility(View.VISIBLE);
							btnChooseBg.setVisibility(View.GONE);
							btnChangeBg.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						if(!Utils.isLandScapePhotoSet)
						{
							btnClearBg.setVisibility(View.GONE);
							btnChooseBg.setVisibility(View.VISIBLE);
							btnChangeBg.setVisibility(View.GONE);
						}
						else
						{
							btnClearBg.setVisibility(View.VISIBLE);
							btnChooseBg.setVisibility(View.GONE);
							btnChangeBg.setVisibility(View.VISIBLE);
						}
					}
					// Cancels the reminder alarm only when neither orientation has a photo now that
					// the cleared flag is set.
					if(!Utils.isPhotoSet && !Utils.isLandScapePhotoSet)
						unsetAlarm();
					pd.dismiss();
					super.onPostExecute(result);
				}
			}
			
			// From Honeycomb on, AsyncTask.execute runs tasks one at a time on a shared serial
			// executor. The thread pool keeps this task from waiting behind others.
			if(Utils.isUpHoneycomb)
				new imagechoosetask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new imagechoosetask().execute();

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed result changes nothing, including the crop result, so the preview
		// is only refreshed on RESULT_OK.
		if (resultCode == RESULT_OK) {
			// This local editor shadows the field edit. Any successful result sets rateCount to 2
			// while doRate is on.
			if (prefs.getBoolean("doRate", false)) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putInt("rateCount", 2);
				edit.commit();
			}
			switch (requestCode) {

			case RESULT_FROM_GALLERY:

				Uri selectedImageUri = data.getData();
				String realPath = null;

				// Tries getRealPathFromURI first and getPathFromUriLolipop on failure. If both
				// throw, realPath stays null, the decode block below throws into its catch, and
				// CropActivity is not started.
				try
				{
					realPath = Utils.getRealPathFromURI(getApplicationContext(),
							selectedImageUri);
				}
				catch(Exception e)
				{
					try 
					{
						realPath = Utils.getPathFromUriLolipop(getApplicationContext(), selectedImageUri);
					} 
					catch (Exception e1) 
					{
						Toast.makeText(getApplicationContext(), "Load Image failed.try again", Toast.LENGTH_LONG).show();
					}
				}
								
				// Two-pass decode: the first pass fills only outWidth and outHeight, and the
				// second decodes at the chosen sample size. For example, an inSampleSize of 4
				// turns a 4000x3000 photo into a 1000x750 bitmap, which keeps memory near screen
				// size.
				try {
					Bitmap selectedImage;
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(realPath,opts);
					opts.inSampleSize = Utils.calculateInSampleSize(opts, Utils.w, Utils.h-100);
					opts.inJustDecodeBounds = false;
					selectedImage = BitmapFactory.decodeFile(realPath,opts);
					// adjustImageOrientation returns null on an IOException, in which case
					// compress throws and the catch below ends without cropping.
					selectedImage	=adjustImageOrientation(new File(realPath), selectedImage);
					
					// Writes a JPEG at quality 100 into mFileTemp, replacing its contents, so
					// CropActivity always reads the same path whichever source the photo came
					// from. try-with-resources closes the stream even when compress throws.
					try (FileOutputStream fos=new FileOutputStream(mFileTemp)) {
						selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Load Image failed.try again", Toast.LENGTH_LONG).show();
					// break skips the CropActivity launch below, so a failed load leaves the
					// current background untouched.
					break;
				}

				Intent newIntent1 = new Intent(this, CropActivity.class);
				newIntent1.putExtra("flg", tmpflg);
				newIntent1.putExtra("path", mFileTemp.getAbsolutePath());
				// Request code 7 is not one of the named cases, so the crop result is handled by
				// the default branch.
				startActivityForResult(newIntent1, 7);

				break;

			// The camera has already written its full-size photo to mFileTemp. It is read back
			// from there, rotated and written over the same file.
			case RESULT_FROM_CAMERA:
				try {
					Bitmap selectedImage;
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(mFileTemp.getAbsolutePath(),opts);
					opts.inSampleSize = Utils.calculateInSampleSize(opts, Utils.w, Utils.h-100);
					opts.inJustDecodeBounds = false;
					selectedImage = BitmapFactory.decodeFile(mFileTemp.getAbsolutePath(),opts);
					selectedImage	=adjustImageOrientation(mFileTemp, selectedImage);
					try (FileOutputStream fos=new FileOutputStream(mFileTemp)) {
						selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Load Image failed.try again", Toast.LENGTH_LONG).show();
					break;
				}
				Intent newIntent = new Intent(this, CropActivity.class);
				newIntent.putExtra("flg", tmpflg);
				newIntent.putExtra("path", mFileTemp.getAbsolutePath());
				startActivityForResult(newIntent, 7);
				break;

			// Reached on the crop result (request 7) or any other unlisted code. It reloads the
			// saved image for the current orientation and rebuilds the buttons from the Utils
			// flags as they stand now.
			default:
				if(!tmpflg)
					ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir()
						+ "/keyboard_image.png"));
				else
					ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir()
							+ "/keyboard_image_land.png"));
				
				if(!tmpflg)
					{
						if(!Utils.isPhotoSet)
						{
							btnClearBg.setVisibility(View.GONE);
							btnChooseBg.setVisibility(View.VISIBLE);
							btnChangeBg.setVisibility(View.GONE);
						}
						else
						{
							btnClearBg.setVisibility(View.VISIBLE);
							btnChooseBg.setVisibility(View.GONE);
							btnChangeBg.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						if(!Utils.isLandScapePhotoSet)
						{
							btnClearBg.setVisibility(View.GONE);
							btnChooseBg.setVisibility(View.VISIBLE);
							btnChangeBg.setVisibility(View.GONE);
						}
						else
						{
							btnClearBg.setVisibility(View.VISIBLE);
							btnChooseBg.setVisibility(View.GONE);
							btnChangeBg.setVisibility(View.VISIBLE);
						}
					}

				break;
			}
		}
	}

	//popup menu 
	@SuppressLint("NewApi")
	public void openPopupMenu(Context context, ImageButton btn) {

		// The context argument is used only for the package name in the share text and store
		// links. Views and the adapter use the application context.
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popup, null);
		final ListView ls = (ListView) layout.findViewById(R.id.listView1);

		ls.setAdapter(new ArrayAdapter<String>(
				getApplicationContext(), R.layout.menu_list_items,
				R.id.textdata, arr));

		// The final true makes the popup focusable, so it takes touches and key presses while
		// open.
		final PopupWindow mDropdown = new PopupWindow(layout,
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
		
		mDropdown.showAsDropDown(btn, (int) getResources().getDimension(
				R.dimen.popup_x), (int) getResources().getDimension(
				R.dimen.popup_y));
		ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the order of arr: 0 is settings, 1 is share and 2 is rate.
				switch (position) {
				
				case 0:
					Intent settingIntent = new Intent(
							getApplicationContext(),
							KeypadSettingActivity.class);
					// Opens settings with backflg false.
					settingIntent.putExtra("backflg",false);
					startActivity(settingIntent);
					mDropdown.dismiss();
					break;
					
				case 1:
					// Any failure while building or launching the share chooser is ignored, and
					// the popup is still dismissed.
					try {
						final Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_SUBJECT,
								getResources().getString(R.string.app_name));
						String sAux = "\nLet me recommend you this application\n\n";
						sAux = sAux
								+ "https://play.google.com/store/apps/details?id="
								+ context.getPackageName() + " \n\n";
						i.putExtra(Intent.EXTRA_TEXT, sAux);
						startActivity(Intent.createChooser(i, "Choose one"));
					} catch (Exception e) {

					}
					mDropdown.dismiss();
					break;

				case 2:
					Uri uri = Uri.parse("market://details?id="
							+ context.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// The market scheme needs a store app. Without one, ActivityNotFoundException
					// triggers the web URL for the same package instead.
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ context.getPackageName())));
					}
					mDropdown.dismiss();
					break;

				}
			}
		});

	}

	//when opened from a notification, reschedule the reminder and return to the start screen
	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		
		if(iad!=null)
			iad.setAdListener(null);
		
		// Only when started from a notification: the old alarm is cancelled and a new repeating
		// daily alarm is set. onDestroy repeats this after finish(), and because each run cancels
		// first with the same PendingIntent, the second run replaces the first alarm rather than
		// adding one.
		if (NotificationFlg) {
			edit.putBoolean("fiveMinNoti", false);
			Intent notificationIntent = new Intent(getApplicationContext(),
					ShowNotification.class);
			PendingIntent contentIntent = PendingIntent.getService(
					getApplicationContext(), 0, notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
			am.cancel(contentIntent);

			Calendar calendar = Calendar.getInstance();
			// The first trigger is now plus Utils.sevendayMillisecond, with the time of day on
			// that date then replaced. For example, if the offset lands at 15:40 and the
			// configured hour is 10 with minute and second 0, the alarm first fires at 10:00:00
			// that same day, earlier than the raw offset.
			calendar.setTimeInMillis(System.currentTimeMillis()
					+ Utils.sevendayMillisecond);
			// The scheduling moment is stored before the alarm is set, so other screens can
			// measure elapsed time from it.
			edit.putLong("CurrentMiliSeconds", System.currentTimeMillis());
			edit.commit();
			calendar.set(Calendar.HOUR_OF_DAY, Utils.HourNotification);
			calendar.set(Calendar.MINUTE, Utils.MinuteNotification);
			calendar.set(Calendar.SECOND, Utils.SecondNotification);

			// schedules the alarm to repeat
			am.setRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
					contentIntent);
			// NEW_TASK with CLEAR_TASK drops the existing task so the start screen becomes its
			// only activity. finish() below then runs on both paths.
			Intent it = new Intent(getApplicationContext(), StartActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(it);
		}
		finish();

	}

	
	// To correct the rotation of image
	public static Bitmap adjustImageOrientation(File f, Bitmap image) {
		try {
			// Only EXIF rotations of 90, 180 and 270 degrees are applied. Normal, undefined and
			// mirrored orientations leave rotate at 0 and the pixels unrotated.
			ExifInterface exif = new ExifInterface(f.getAbsolutePath());
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			int rotate = 0;

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}

			// Rotating swaps the dimensions, so a 4000x3000 bitmap tagged ROTATE_90 becomes
			// 3000x4000. A null image throws NullPointerException here, and that is not caught by
			// the IOException handler.
			if (rotate != 0) {
				int w = image.getWidth();
				int h = image.getHeight();

				// Setting pre rotate
				Matrix mtx = new Matrix();
				mtx.preRotate(rotate);

				// Rotating Bitmap
				image = Bitmap.createBitmap(image, 0, 0, w, h, mtx, false);
			}
			// Always returns a mutable ARGB_8888 copy, even when no rotation was needed. An
			// unreadable EXIF block returns null instead.
			image = image.copy(Bitmap.Config.ARGB_8888, true);
		} catch (IOException e) {
			return null;
		}
		return image;
	}
	
	
	/* =========== Pop up of select Image ============ */
	private void selectImage() {
		// The click handler below compares these labels as strings, so renaming one here means
		// changing the matching equals check too.
		final CharSequence[] items = { "Take Photo", "Choose from Library",
				"Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				if (items[item].equals("Take Photo")) {
					// EXTRA_OUTPUT makes the camera write a full-size photo to mFileTemp instead
					// of returning a thumbnail, and the RESULT_FROM_CAMERA branch reads it from
					// there.
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(mFileTemp));
					startActivityForResult(intent,
							RESULT_FROM_CAMERA);

				} else if (items[item].equals("Choose from Library")) {
					// The picked image comes back as a content Uri in the result data, and the
					// gallery branch resolves it to a file path.
					Intent photoPickerIntent = new Intent(
							Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent,
							RESULT_FROM_GALLERY);

				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}

		});
		builder.show();

	}

	
	@Override
	protected void onDestroy() {
		// Repeats the reminder scheduling from onBackPressed, so it also applies when the activity
		// is destroyed without the back button.
		if (NotificationFlg) {
			edit.putBoolean("fiveMinNoti", false);
			Intent notificationIntent = new Intent(getApplicationContext(),
					ShowNotification.class);
			PendingIntent contentIntent = PendingIntent.getService(
					getApplicationContext(), 0, notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
			am.cancel(contentIntent);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis()
					+ Utils.sevendayMillisecond);
			edit.putLong("CurrentMiliSeconds", System.currentTimeMillis());
			edit.commit();
			calendar.set(Calendar.HOUR_OF_DAY, Utils.HourNotification);
			calendar.set(Calendar.MINUTE, Utils.MinuteNotification);
			calendar.set(Calendar.SECOND, Utils.SecondNotification);

			// schedules the alarm to repeat
			am.setRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
					contentIntent);			
		}
		// Removes the keep-screen-on flag added in onCreate before the window goes away.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Only a request to the collector to run. It frees nothing itself, and the preview bitmaps
		// become collectable only once this activity is released.
		System.gc();
		super.onDestroy();
	}

	

}
