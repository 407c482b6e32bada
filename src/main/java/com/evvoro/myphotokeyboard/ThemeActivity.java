/*
 * Shows one list row per file in the themes asset folder, each drawing that file over the
 * background asset at the same position inside a bordered frame sized by width tier. Tapping a row
 * stores its position as theme_no in default shared preferences and returns it as the selected
 * extra with RESULT_OK, which MainActivity uses to index its background array. Creation loads a
 * banner ad and, when the shared keyboardstaticv flag is 1, one interstitial.
 */
package com.evvoro.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;
import java.util.ArrayList;

public class ThemeActivity extends Activity implements AdapterView.OnItemClickListener {

	private InterstitialAd interstitialAd;
	ListView lv;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;

	ArrayList<String> gridArray = new ArrayList<String>();
	ArrayList<String> themeArray = new ArrayList<String>();
	String names[], themenames[];
	/**
	 * Built in onCreate and shared by both image loads in every row.
	 */
	DisplayImageOptions options;
	Button Themes;
	/**
	 * Set in onCreate before the adapter is attached, and read for every row.
	 */
	int padding, borderPadding, imageHeight;

	@Override
	protected void onPause() {

		if (interstitialAd != null) {
			// Prevents a late-loading interstitial from showing after the activity pauses.
			interstitialAd.setAdListener(null);
		}

		super.onPause();	
	}
	
	@Override
	public void onBackPressed() {


		if (interstitialAd != null) {
			interstitialAd.setAdListener(null);
		}

		// Back also returns RESULT_OK but with no data, so MainActivity leaves the theme
		// unchanged.
		firstentryadverds.keyboardstaticv.setkeyboardstaticv(1);
		setResult(RESULT_OK);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);

		if(firstentryadverds.keyboardstaticv.keyboardstaticv == 1)
		{
			// Cleared before loading so recreation does not load another interstitial.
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

		// The banner loads on every creation, whatever the flag.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Three tiers by Utils.w, which MainActivity sets: under 480, 480 to 699, and 700 or more.
		// Example: a 720 px wide screen gets padding 20, borderPadding 1, imageHeight 430.
		if (Utils.w < 480) {
			padding = 5;
			borderPadding = 1;
			imageHeight = 197;
		} else if (Utils.w < 700) {
			padding = 10;
			borderPadding = 2;
			imageHeight = 290;
		} else {
			padding = 20;
			borderPadding = 1;
			imageHeight = 430;
		}
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		edit = prefs.edit();
		// Same configuration as MainActivity; the loader keeps whichever arrives first.
		initImageLoader(getApplicationContext());
		// Nothing is shown while loading (resource 0), and a solid color shows for an empty URI or
		// a failure. Caching in memory and on disk avoids reloading on scroll, and RGB_565 uses 2
		// bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(0)
				.showImageForEmptyUri(new ColorDrawable(0xFF00FF00))
				.showImageOnFail(new ColorDrawable(0xFF000000)).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		try {
			names = getImage("themes");
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < names.length; i++) {
			gridArray.add("assets://" + "themes" + "/" + names[i]);
		}
		try {
			themenames = getImage("background");
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < themenames.length; i++) {
			themeArray.add("assets://" + "background" + "/" + themenames[i]);
		}
		lv = (ListView) findViewById(R.id.listView1);
		lv.setAdapter(new CustomAdapter());
		lv.setOnItemClickListener(this);
	}

	class CustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return gridArray.size();
		}

		@Override
		public Object getItem(int position) {
			return gridArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new row on every call and ignores convertView; the nesting is padding
			// layout, then bordered frame, then two stretched images.
			LinearLayout llout = new LinearLayout(getApplicationContext());
			llout.setPadding(padding, padding, padding, padding);
			RelativeLayout rl = new RelativeLayout(getApplicationContext());
			rl.setBackgroundResource(R.drawable.white_border1);
			rl.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);
			rl.setGravity(Gravity.CENTER);
			ImageView iv = new ImageView(getApplicationContext());
			ImageView ivtheme = new ImageView(getApplicationContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ivtheme.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
			ivtheme.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
			// Themes image, faded in once loaded; the other callbacks do nothing.
			ImageLoader.getInstance().displayImage(gridArray.get(position), iv,
					options, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@SuppressLint("NewApi")
						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
						}

						@SuppressLint("NewApi")
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							Animation anim = AnimationUtils.loadAnimation(
									ThemeActivity.this,

									android.R.anim.fade_in);
							view.setAnimation(anim);
							anim.start();
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
						}
					});
			// Background image for the same position, loaded the same way.
			ImageLoader.getInstance().displayImage(themeArray.get(position),
					ivtheme, options, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@SuppressLint("NewApi")
						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
						}

						@SuppressLint("NewApi")
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							Animation anim = AnimationUtils.loadAnimation(
									ThemeActivity.this,

									android.R.anim.fade_in);
							view.setAnimation(anim);
							anim.start();
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
						}
					});

			// Added in this order so the themes image draws above the background image in the
			// frame.
			rl.addView(ivtheme);
			rl.addView(iv);
			llout.addView(rl);
			return llout;
		}
	}

	private void openStorePage(String pname) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + pname));
		startActivity(intent);
	}

	/**
	 * Returns bare file names in the asset folder, not paths, which onCreate prefixes.
	 */
	private String[] getImage(String folderName) throws IOException {
		return getAssets().list(folderName);
	}

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// commit writes synchronously, so theme_no is stored before this activity finishes.
		edit.putInt("theme_no", position);
		edit.commit();
		Intent it = new Intent();
		Utils.flg_lang_change = 0;
		// MainActivity reads this under request code 6 and indexes its 12-entry background array
		// with it.
		it.putExtra("selected", position);
		setResult(Activity.RESULT_OK, it);
		finish();

	}
}
