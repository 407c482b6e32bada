/*
 * Runs the start screen. On creation it may show an entry interstitial, picks a temp photo file
 * location, configures the shared image loader, records display metrics into Utils and wires five
 * buttons. It writes keyboard_image.png from the first background asset when that file is absent,
 * then previews it with the saved theme. Results from the image and theme screens refresh the
 * preview.
 */
package com.evvoro.myphotokeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Created only when onCreate sees the flag at 1; otherwise it stays null, which onPause and
	 * onBackPressed check.
	 */
	private InterstitialAd interstitialAd;
	ImageView ivImage, ivKB;
	public static Activity act;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpeg";
	public static File mFileTemp;

	/**
	 * Keyboard backgrounds indexed by theme number; the saved theme_no and the returned selected
	 * index must be between 0 and 11.
	 */
	int[] res = {
			R.drawable.kbd_trans, R.drawable.kbd_trans1,
			R.drawable.kbd_trans2, R.drawable.kbd_trans3,
			R.drawable.kbd_trans4, R.drawable.kbd_trans5,
			R.drawable.kbd_trans6, R.drawable.kbd_trans7,
			R.drawable.kbd_trans8, R.drawable.kbd_trans9,
			R.drawable.kbd_trans10, R.drawable.kbd_trans11 };

	String fileNames[];

	@Override
	protected void onPause() {

		// Dropping the listener means an ad that finishes loading after the pause no longer calls
		// show.
		if (interstitialAd != null) {
			interstitialAd.setAdListener(null);
		}

		super.onPause();	
	}
	
	@Override
	public void onBackPressed() {


		if (interstitialAd != null) {
			interstitialAd.setAdListener(null);
		}

		// Set to 1 so the screen shown next loads its own interstitial.
		firstentryadverds.keyboardstaticv.setkeyboardstaticv(1);
		setResult(RESULT_OK);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.start_activity);

		// interstitial ad on entry

		if(firstentryadverds.keyboardstaticv.keyboardstaticv == 1)
		{
			// Cleared before loading so a recreated activity loads no second ad until the flag is
			// set to 1 again.
			firstentryadverds.keyboardstaticv.setkeyboardstaticv(0);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.entry));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {
				public void onAdLoaded() {
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}
			});
		}


		// temp photo file on external storage when it is mounted
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		act = MainActivity.this;
		// Configures the shared loader with the application context before any image is displayed.
		initImageLoader(getApplicationContext());
		// current display height and width
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Utils.h and Utils.w receive heightPixels and widthPixels; ThemeActivity reads Utils.w
		// for its size tiers, and the bitmap code below scales to it.
		Utils.h = metrics.heightPixels;
		Utils.w = metrics.widthPixels;
		Button enableKeyboardbtn = (Button) findViewById(R.id.enableKeyboard);
		enableKeyboardbtn.setOnClickListener(this);
		Button setInputMethodbtn = (Button) findViewById(R.id.setInput);
		setInputMethodbtn.setOnClickListener(this);
		Button chooseIMage = (Button) findViewById(R.id.choose_image);
		chooseIMage.setOnClickListener(this);
		Button BtnLang = (Button) findViewById(R.id.btnLang);
		BtnLang.setOnClickListener(this);

		Button changestyle = (Button) findViewById(R.id.change_style_btn);
		changestyle.setOnClickListener(this);

		ivImage = (ImageView) findViewById(R.id.iv_image);
		ivKB = (ImageView) findViewById(R.id.iv_keyboard);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		try {
			// Asset names under themes; on failure fileNames stays null.
			fileNames = getAssets().list("themes");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The generated image is written once and reused on later creations; deleting the file
		// makes the next creation regenerate it.
		File file = new File(getFilesDir() + "/keyboard_image.png");
		if (!file.exists()) {
			try {
				// Opening and closing the first background asset throws IOException, caught below,
				// before any decoding.
				getAssets().open(
						"background/" + getAssets().list("background")[0]).close();

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Bounds-only pass: decodeStream returns no bitmap but fills opts.outWidth and
				// outHeight for the sample-size calculation.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(getAssets().open("background/" + getAssets().list("background")[0]), new Rect(
						0, 0, 0, 0), opts);

				// Calculate inSampleSize
				opts.inSampleSize = Utils.calculateInSampleSize(opts, Utils.w,
						(int) getResources().getDimension(
								R.dimen.keyboard_height));

				// Decode bitmap with inSampleSize set
				opts.inJustDecodeBounds = false;
				// Decodes with the sample size, then scales to exactly Utils.w by the
				// keyboard_height dimension in pixels, with getDimension's float cast to int.
				Bitmap bmp = Bitmap.createScaledBitmap(
						BitmapFactory.decodeStream(getAssets().open("background/" + getAssets().list("background")[0]), new Rect(
								0, 0, 0, 0), opts), Utils.w,
						(int) getResources().getDimension(
								R.dimen.keyboard_height), false);
				FileOutputStream out = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (IOException e) {
				Toast.makeText(getApplicationContext(), "Exception", 5000)
						.show();
			}

		}
		// Falls back to theme 0 when no theme has been saved.
		ivKB.setBackgroundResource(res[prefs.getInt("theme_no", 0)]);
		// decodeFile returns null if the file is still missing, which leaves the image view empty.
		ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir()+ "/keyboard_image.png"));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enableKeyboard:

			firstentryadverds.keyboardstaticv.setkeyboardstaticv(1);		
			Intent i = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
			startActivity(i);
			break;
		case R.id.setInput:

			firstentryadverds.keyboardstaticv.setkeyboardstaticv(1);
			InputMethodManager imeManager = (InputMethodManager) this.getSystemService(
	                Context.INPUT_METHOD_SERVICE);
			if (imeManager != null) {
			    imeManager.showInputMethodPicker();
			} else {
			    Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.choose_image:

			firstentryadverds.keyboardstaticv.setkeyboardstaticv(1);
			Intent it = new Intent(getApplicationContext(), ChooseImageActivity.class);
			startActivityForResult(it, 7);
			break;
		case R.id.change_style_btn:

			firstentryadverds.keyboardstaticv.setkeyboardstaticv(1);
			Intent itTheme = new Intent(getApplicationContext(),
					ThemeActivity.class);
			startActivityForResult(itTheme, 6);
			break;
		case R.id.btnLang :

			firstentryadverds.keyboardstaticv.setkeyboardstaticv(1);
			Intent languageActivity = new Intent(MainActivity.this,LangActivity.class);
			startActivity(languageActivity);
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 7 reloads the preview from keyboard_image.png; request 6 applies the theme index
		// that ThemeActivity returns in the selected extra, defaulting to 0.
		if(resultCode == RESULT_OK && requestCode == 7)
			ivImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
		if (resultCode == RESULT_OK && requestCode == 6 && data !=null) {		
			ivKB.setBackgroundResource(res[data.getIntExtra("selected", 0)]);	
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Priority NORM_PRIORITY - 2 is 3; memory keeps one size per image URI; disk cache files are
	 * named by MD5; LIFO loads the most recent request first. ImageLoader keeps the first
	 * configuration it receives, so repeated calls leave it unchanged.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
}
