/*
 * Lists the stickers that can be downloaded and downloads them one at a time. onCreate records
 * which PNGs are already in the local category folder and, when online, starts
 * PrefetchStickerData. Its listener parses each "name, icon, path" line into a StickerModel of
 * type 2, skipping names that are already stored. Tapping a type-2 row shows the progress overlay
 * and starts DownloadingStickerTask. While the overlay is visible it works as the busy flag: it
 * blocks further downloads and the back button until the task reports that it finished or failed.
 */
package com.evvoro.myphotokeyboard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.StickerModel;
import com.adapter.StickerOnlineAdapter;
import com.bellador.DownloadingStickerTask;
import com.bellador.PrefetchStickerData;
import com.evvoro.myphotokeyboard.lag.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerDownloadActivity extends BaseActivity {

	/**
	 * Last created instance, set in onCreate.
	 */
	public static StickerDownloadActivity act;
	ListView lvStickers;
	/**
	 * Backing list shared with stickerAdapter; it is changed in place and then the adapter is told
	 * with notifyDataSetChanged.
	 */
	ArrayList<StickerModel> stickers = new ArrayList<StickerModel>();
	StickerOnlineAdapter stickerAdapter = null;
	View vDownloading;
	TextView downloadPercent, tvLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity exists; onDestroy clears the flag again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_sticker_download);

		act = this;

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onBackPressed();			
			}
		});
		
		lvStickers = (ListView) findViewById(R.id.stickerList);
		vDownloading = findViewById(R.id.flDownloading);
		downloadPercent = (TextView) vDownloading
				.findViewById(R.id.tvTotalItems);
		tvLoading = (TextView) findViewById(R.id.tvLoading);

		final File categoryDir = new File(Utils.storePath
				+ "/category");
		if (!categoryDir.exists()) {
			categoryDir.mkdirs();
		}
		// mkdirs runs first so the folder exists when it is listed; these names are captured once
		// here and compared later inside the listener.
		final String[] offlineFiles = categoryDir.list();

		stickerAdapter = new StickerOnlineAdapter(getApplicationContext(), stickers, 0);
		lvStickers.setAdapter(stickerAdapter);

		final PrefetchStickerData pData = new PrefetchStickerData(
				getApplicationContext(), getApplicationContext()
						.getPackageName(),
				new PrefetchStickerData.StickerListListener() {

					@Override
					public void onlistLoaded(String[] list) {
						// An empty list shows a toast; in both cases the adapter is refreshed and
						// the loading text is hidden.
						if (list.length >= 1) {

							/**
							 * Prepare to download
							 */
							ArrayList<String> installedAsList = new ArrayList<String>(
									Arrays.asList(offlineFiles));

							String[] names = new String[list.length];
							String[] iconNames = new String[list.length];
							String[] path = new String[list.length];

							int index = 0;
							for (String s : list) {
								// Each entry needs at least three comma-separated fields: name,
								// icon name and download path. E.g. "cats, caticon, catpath" gives
								// the three trimmed values "cats", "caticon" and "catpath". An
								// entry with fewer fields throws ArrayIndexOutOfBoundsException.
								String[] fields = s.split(",");
								names[index] = fields[0].trim();
								iconNames[index] = fields[1].trim();
								path[index] = fields[2].trim();

								index++;

							}

							// index keeps names, iconNames and path in step. A sticker is
							// listed only when "<name>.png" is not already in the category folder.
							index = 0;
							for (String n : names) {
								if (!installedAsList.contains(n + ".png")) {
									// Type 2 marks a downloadable sticker, the only type for which
									// onItemClick starts a download.
									stickers.add(new StickerModel(n, false, 2,iconNames[index],path[index]));
								}

								index++;
							}
						} else {
							Toast.makeText(getApplicationContext(),"No Stickers Available On Store!",Toast.LENGTH_LONG).show();
						}

						stickerAdapter.notifyDataSetChanged();

						tvLoading.setVisibility(View.GONE);
					}

					@Override
					public void onConnectionError() {
						// The loading label is reused for the error message, and the list is
						// hidden.
						tvLoading.setVisibility(View.VISIBLE);
						tvLoading.setText("Connection error...");
						lvStickers.setVisibility(View.GONE);
					}
				});

		// When offline, only a toast is shown and no list is requested.
		if (AppStatus.getInstance(getApplicationContext()).isOnline(
				getApplicationContext())) {
			if (Utils.isUpHoneycomb)
				pData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				pData.execute();
		} else {
			Toast.makeText(getApplicationContext(),"Please Connect to Interner!", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * position indexes stickers directly. A GONE overlay means no download is running; while the
	 * overlay is visible, further taps only show a wait toast.
	 */
	public void onItemClick(int position) {
		if (AppStatus.getInstance(getApplicationContext()).isOnline(
				getApplicationContext())) {
			if (vDownloading.getVisibility() == View.GONE) {
				StickerModel sticker = stickers.get(position);
				if (sticker.type == 2) {
					vDownloading.setVisibility(View.VISIBLE);
					// The row is marked selected and the adapter refreshed before the download
					// starts; both download callbacks reset this flag.
					sticker.isSelected = true;

					stickerAdapter.notifyDataSetChanged();

					downloadStickerBunch(position);
				} else {
					Toast.makeText(getApplicationContext(),
							"use gif from your keyboard",Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Please Wait...",Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "Please Connect to Interner!", Toast.LENGTH_LONG).show();
		}
	}

	public void showDownloadProgress(String percent) {
		// percent is shown as given; e.g. "42" becomes "42% Download".
		downloadPercent.setText(percent + "% " + "Download");
	}

	public void downloadStickerBunch(final int position) {
		// The listener keeps both sticker and position. On error the row stays listed and is only
		// unselected; on success the model is marked available with type 1 and then removed from
		// the list.
		final StickerModel sticker = stickers.get(position);
		final DownloadingStickerTask downloadTask = new DownloadingStickerTask(getApplicationContext(),
				sticker.path, new DownloadingStickerTask.DownloadStickerListener() {

					@Override
					public void onErrorDownloading() {
						vDownloading.setVisibility(View.GONE);
						sticker.isSelected = false;
						stickerAdapter.notifyDataSetChanged();
					}

					@Override
					public void onDownloadCompleted() {
						vDownloading.setVisibility(View.GONE);
						// The text is reset so the next download's overlay starts from
						// "Downloading..." instead of the last percentage.
						downloadPercent.setText("Downloading...");
						sticker.isSelected = false;
						sticker.isAvailable = true;
						sticker.type = 1;
						// position is the one captured at click time.
						stickers.remove(position);

						stickerAdapter.notifyDataSetChanged();

					}
				});

		if (Utils.isUpHoneycomb)
			downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			downloadTask.execute();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the overlay is visible, so the screen stays open until the
		// download reports back.
		if (vDownloading.getVisibility() != View.VISIBLE)
			super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
}
