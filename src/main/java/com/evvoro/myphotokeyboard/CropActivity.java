/*
 * Lets the user crop a picked image to a fixed aspect ratio and saves the result as the keyboard
 * background. onCreate decodes the file named by the path extra and picks portrait (120:85) or
 * landscape (10:4) from the flg extra. It also fills in shared defaults that are still unset. Save
 * crops on the UI thread and hands the bitmap to saveImage, which writes a PNG to app storage in
 * the background. saveImage then records the choice in Utils and preferences, deletes the temp
 * photo, schedules the notification alarm and finishes with a result code.
 */
package com.evvoro.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;

@SuppressLint({ "InlinedApi", "NewApi" })
public class CropActivity extends BaseActivity implements View.OnClickListener{

	CropImageView civ;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	
	RectF rect;
	RectF rect1;
	RectF rect2;
	Bitmap imageBitmap;
	int screenWidth;
	int screenHeight;
	boolean ispotraitImage=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_crop);
		edit = getSharedPreferences(Utils.THEME_PREFS, MODE_PRIVATE).edit();
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Defaults are a third of the display height and half its width, set only while the Utils
		// values are still -1. A 1080×1920 display gives 640 and 540.
		int keyboardHeight = (int) (outMetrics.heightPixels / 3.0);
		int keyboardHeightLandScape = outMetrics.widthPixels / 2;
		if (Utils.DynamicKeyboardHeight == -1) {
            Utils.DynamicKeyboardHeight = keyboardHeight;
        }
		if (Utils.DynamicKeyboardHeightLandScape == -1) {
            Utils.DynamicKeyboardHeightLandScape = keyboardHeightLandScape;
        }
		
		// Picks the shared temp file if none is set. It reuses ChoosePhotoActivity's file if there
		// is one. Otherwise it uses temp_photo.jpeg in an app-named Downloads folder on Android R
		// and later, the storage root below R, or private files when external storage is not
		// mounted.
		if(StartActivity.mFileTemp==null){
			if(ChoosePhotoActivity.mFileTemp!=null){
				StartActivity.mFileTemp=ChoosePhotoActivity.mFileTemp;
			}else
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
						StartActivity.mFileTemp = new File(path, "temp_photo.jpeg");
						Log.i("TAG123", "onCreate: " + StartActivity.mFileTemp.getAbsolutePath());
					} else {
						StartActivity.mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
					}
				} else {
			StartActivity.mFileTemp = new File(getFilesDir(), "temp_photo.jpeg");
			}
		}
		// decodeFile returns null for a missing or unreadable path. That leads to the error toast
		// below, and the screen stays open.
		imageBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		findViewById(R.id.BackButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		
		// true ^ flg is !flg, so flg true selects landscape.
		ispotraitImage = true ^ getIntent().getExtras().getBoolean("flg");
		civ = (CropImageView)findViewById(R.id.imageView1);
		civ.setFixedAspectRatio(true);
		if(ispotraitImage){
			 civ.setAspectRatio(120, 85);
		}else{
			 civ.setAspectRatio(10, 4);
		}
		if(imageBitmap!=null){
			
			civ.setImageBitmap(imageBitmap);
			
		}
		else{
			Toast.makeText(getApplicationContext(), "Error crop image", Toast.LENGTH_LONG).show();
		}
		findViewById(R.id.save_btn).setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.save_btn) {
			Bitmap bitmap = null;
			try {
				// A crop failure leaves bitmap null. The toast is shown and the screen finishes
				// without setResult, so the caller receives the default canceled result.
				bitmap = civ.getCroppedImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(bitmap!=null){
				try {
					new saveImage(bitmap).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getApplicationContext(), "error cropping image", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	class saveImage extends AsyncTask<Void, Void, Boolean> {
		ProgressDialog pd;
		Bitmap bmp;
		public saveImage(Bitmap bitmap) {
			bmp = bitmap;
		}
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(CropActivity.this);
			pd.setMessage("Saving...");
			pd.setCancelable(false);
			pd.show();
			super.onPreExecute();
		}
		@SuppressLint("ApplySharedPref")
		@Override
		protected Boolean doInBackground(Void... params){
			File portraitImagePath = new File(getFilesDir().getAbsolutePath() + "/keyboard_image.png");
			File landscapeImagePath = new File(getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
			try{
				if(ispotraitImage){
					// Portrait passes screenWidth, screenHeight to NewUtils.bitmapResize, and
					// landscape passes the pair swapped, both as measured in onCreate. Each
					// orientation writes its own file and leaves the other file untouched.
					bmp = NewUtils.bitmapResize(bmp, screenWidth, screenHeight);
					try (FileOutputStream out = new FileOutputStream(portraitImagePath)) {
						bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
				}else{
					bmp = NewUtils.bitmapResize(bmp, screenHeight, screenWidth);
					try (FileOutputStream out = new FileOutputStream(landscapeImagePath)) {
						bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
				}
			}catch(FileNotFoundException e){
				return false;
			}catch (Exception e) {
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "Image Set failed. try again", Toast.LENGTH_LONG).show();
						finish();
					}
				});
				return false;
			}
			// Drops Picasso's cached copy of the portrait file, so later loads read the file just
			// written.
			Picasso.with(getApplicationContext()).invalidate(portraitImagePath);
            return true;
		}
		@SuppressLint("ApplySharedPref")
		@Override
		protected void onPostExecute(Boolean success)
		{
			if(success){
				// The temp photo is deleted only after a successful save.
				if(StartActivity.mFileTemp.exists()){
					StartActivity.mFileTemp.delete();
				}
				// Setting a photo for an orientation also clears that orientation's
				// background-colour flag, both in Utils and in preferences.
				if(ispotraitImage){
					Utils.isPhotoSet=true;
					edit.putBoolean("isPhotoSet", true);
					
					Utils.ispotraitbgcolorchange=false;
					edit.putBoolean("ispotraitbgcolorchange", false);
				}
				else{
					Utils.isLandScapePhotoSet=true;
					edit.putBoolean("isLandScapePhotoSet", true);
					
					Utils.islandscapebgcolorchange=false;
					edit.putBoolean("islandscapebgcolorchange", false);
				}
				if (Utils.isUpHoneycomb) {
					edit.apply();
		          }else{
		        	  edit.commit();
		          }
				if(pd!=null && pd.isShowing())
				{
					pd.dismiss();
				}
				startImageAlarm();
				setResult(RESULT_OK);
			}
			else{
				setResult(RESULT_CANCELED);
			}
			finish();
			super.onPostExecute(success);
		}
	}

	 // Cancels any earlier ShowNotification alarm with the same request code, then sets a daily
	 // repeating one. The first alarm falls Utils.sevendayMillisecond from now, with the clock
	 // time then set to the Utils notification hour, minute and second. For example, saving at
	 // 15:00 with hour 10 moves the first alarm to 10:00 on the target day, earlier than the full
	 // offset. The save time is stored as CurrentMiliSeconds.
	 private void startImageAlarm() {
		 Intent i = new Intent(getApplicationContext(), ShowNotification.class);
		 PendingIntent pIntent = PendingIntent.getService(getApplicationContext(), 0, i, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
		 AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		 alarmManager.cancel(pIntent);
		 Calendar start = Calendar.getInstance();
		 start.setTimeInMillis(System.currentTimeMillis()+Utils.sevendayMillisecond);
		 edit.putLong("CurrentMiliSeconds", System.currentTimeMillis());
		 edit.commit();
		 start.set(Calendar.HOUR_OF_DAY, Utils.HourNotification);
		 start.set(Calendar.MINUTE, Utils.MinuteNotification);
		 start.set(Calendar.SECOND, Utils.SecondNotification);
		 alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, start.getTimeInMillis(), AlarmManager.INTERVAL_DAY,  pIntent);
	}
	
	@Override
	protected void onDestroy() {
		// Frees the decoded source bitmap's pixels when the screen is destroyed.
		if(imageBitmap!=null){
			imageBitmap.recycle();
			imageBitmap=null;
			System.gc();
		}
		super.onDestroy();
	}
}
