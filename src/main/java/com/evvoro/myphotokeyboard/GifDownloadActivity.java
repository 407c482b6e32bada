/*
 * Lists GIF videos from the server that are not yet stored locally and downloads the one the user
 * taps. The names of the files in appDataPath/video are read once in onCreate. PrefetchGifData
 * then reports the server's names, and each one without a matching ".mp4" file becomes a GifModel
 * of type 2 in the grid. The visibility of the downloading overlay is shared state: it blocks a
 * second download and the back button until DownloadingTask reports completion or an error.
 */
package com.evvoro.myphotokeyboard;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.GIFOnlineAdapter;
import com.adapter.GifModel;
import com.bellador.DownloadingTask;
import com.teldarel.notification.count.ShortcutBadger;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.galletro.PrefetchGifData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GifDownloadActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	GridView gvGif;
	ArrayList<GifModel> gifs = new ArrayList<GifModel>();
	GIFOnlineAdapter gifAdapter = null;
	
	TextView tvLoading;
	
	SharedPreferences prefs;
	SharedPreferences.Editor edit;

	View vDownloading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_gif_download);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		edit=prefs.edit();
		
		try {
			getIntent().getBooleanExtra("frmPushNotification", false);
			// Opening this screen resets the saved "nCount" to 0 and removes the launcher badge;
			// apply writes in the background, commit writes synchronously.
			edit.putInt("nCount",0);
			ShortcutBadger.with(getApplicationContext()).remove();
			if(Utils.isUpHoneycomb){
			    edit.apply();
			} else{
			    edit.commit();
			}
		} catch (Exception e) {
		}
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		gvGif=(GridView)findViewById(R.id.gridView1);
		vDownloading = findViewById(R.id.flDownloading);
		tvLoading = (TextView) findViewById(R.id.tvLoading);
		// Both folders are created up front so videoDir.list() below has a directory to read.
		final File gifDir = new File(Utils.appDataPath + "/gif");
		if (!gifDir.exists()) {
			gifDir.mkdirs();
		}
		final File videoDir = new File(Utils.appDataPath+"/video");
		if(!videoDir.exists()){
			videoDir.mkdirs();
		}
		
		final String[] offlineFiles = videoDir.list();
		try {
			gifAdapter = new GIFOnlineAdapter(getApplicationContext(), gifs,0);
    		gvGif.setAdapter(gifAdapter);
    		gvGif.setOnItemClickListener(this);
    		PrefetchGifData prf=new PrefetchGifData(getApplicationContext(), "com.evvoro.myphotokeyboard", "video", new PrefetchGifData.GifListListener() {
				@Override
				public void onlistLoaded(String[] filelist) {
					ArrayList<String> list = new ArrayList<String>(Arrays.asList(offlineFiles));
					for (String file : filelist) {
						// A server name matches a local file once ".mp4" is added, e.g. "cat" is
						// skipped when "cat.mp4" is in the video folder.
						if (!list.contains(file+".mp4")) {
							gifs.add(new GifModel(file, false, 2));
						}
					}
					gifAdapter.notifyDataSetChanged();
					tvLoading.setVisibility(View.GONE);
				}
				@Override
				public void onConnectionError() {
					// On failure the grid is hidden and the loading text becomes the error
					// message.
					tvLoading.setVisibility(View.VISIBLE);
					tvLoading.setText("Sorry!Internet Connection failed.");
					gvGif.setVisibility(View.GONE);
				}
			});
    		if(Utils.isUpHoneycomb){
    		    prf.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    		} else{
    		    prf.execute();
    		}
		} catch (Exception e) {
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		if(AppStatus.getInstance(getApplicationContext()).isOnline(getApplicationContext())){
			// The overlay doubles as a lock: while it is visible a tap only shows "Please
			// Wait...", so one download runs at a time.
			if (vDownloading.getVisibility() == View.GONE) {
				final GifModel model = gifs.get(position);
				// Only type 2 entries are downloaded; others, such as those set to type 1 after a
				// download, only show a toast.
				if (model.type==2) {
					vDownloading.setVisibility(View.VISIBLE);
					model.isSelected = true;
					gifAdapter.notifyDataSetChanged();
					downloadGifAndVideo(position);
				}
				else{
					Toast.makeText(getApplicationContext(), "use gif from your keyboard", Toast.LENGTH_LONG).show();
				}
			}
			else{
				Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_LONG).show();
			}
		}
		else{
			Toast.makeText(getApplicationContext(), "Please Connect to Interner!", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * Downloads model.path with DownloadingTask; either callback hides the overlay and clears
	 * isSelected, releasing the lock taken in onItemClick.
	 */
	public void downloadGifAndVideo(final int pos) {
		final GifModel model = gifs.get(pos);
		new DownloadingTask(getApplicationContext(),
				model.path, new DownloadingTask.DownloadGifListener() {

					@Override
					public void onErrorDownloading() {
						// The type stays 2, so the same item can be tapped again.
						vDownloading.setVisibility(View.GONE);
						model.isSelected = false;
						gifAdapter.notifyDataSetChanged();
					}
					@Override
					public void onDownloadCompleted() {
						vDownloading.setVisibility(View.GONE);
						model.isSelected = false;
						model.isAvailable = true;
						// Type 1 makes further taps on this item show the toast instead of
						// downloading.
						model.type=1;
						gifAdapter.notifyDataSetChanged();
					}
				}).execute();
	}
	@Override
	public void onBackPressed() {
		// stay on screen while a download is running
		if (vDownloading.getVisibility() != View.VISIBLE) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Removes the keep-screen-on flag added in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

}
