/*
 * Lists the keyboard dictionaries, starting with the .txt files already in the dictionaries folder
 * and then adding online names that are not on disk. Tapping an entry that is not yet on disk
 * streams it over HTTP into that folder on a background task, while a full-screen dialog shows
 * percent progress. On success the entry is marked offline and the list is redrawn. The models
 * list is shared by onCreate, the fetch callback and the download task. offlineFiles must be
 * filled before the fetch reports back, because onlistLoaded filters against it. A toolbar button
 * opens a dropdown with settings, share, rate and social-page links.
 */
package com.evvoro.myphotokeyboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.adapter.DictionaryAdapter;
import com.adapter.DictionaryModel;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.online.OnlineThemeModel;
import com.online.PrefetchData;
import com.online.onDataLoad;
import com.galletro.DonutProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class DictionaryActivity extends BaseActivity implements onDataLoad, OnItemClickListener {

	SharedPreferences prefs;
	ListView lv;
	DictionaryAdapter adapter;
	ArrayList<DictionaryModel> models = new ArrayList<DictionaryModel>();
	ImageButton openPopup;

	/**
	 * Raw file names from the dictionaries folder, kept so the online callback can skip names
	 * already on disk.
	 */
	String offlineFiles[];

	/**
	 * Time of the last accepted back-button tap, in elapsedRealtime milliseconds.
	 */
	private long mLastClickTime = 0;
	public static int dictionary_click_AdFlag;
	public static String dictionary_click_AdFlagOnline = "1";

	@Override
	protected void onDestroy() {
		// Clears the keep-screen-on flag that onCreate adds.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset on every resume; each dropdown menu item sets it true again before leaving this
		// screen.
		MyApplication.needToShow = false;

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dictionary);
		
		SplashScreenActivity.checkads = 0;
		prefs = getSharedPreferences(Utils.THEME_PREFS, MODE_PRIVATE);

		findViewById(R.id.button1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps less than 1000 ms apart are dropped. For example, with a last tap at 5000,
				// a tap at 5600 gives 600 and is ignored, while a tap at 6200 is accepted and
				// stored.
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
					return;
				}
				mLastClickTime = SystemClock.elapsedRealtime();
				onBackPressed();
			}
		});

		openPopup = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		openPopup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPopupMenu(getApplicationContext(), openPopup);
			}
		});
		  

		lv = (ListView) findViewById(R.id.listView1);
		lv.setOnItemClickListener(this);
		File f = new File(Utils.rootPath + "/dictionaries");
		offlineFiles = f.list();

		// Each file becomes an offline entry with ".txt" removed, so "english.txt" gives the id
		// "english".
		for (String s : offlineFiles) {
			String id = s.replace(".txt", "");
			models.add(new DictionaryModel(id, true));
		}
		
		adapter = new DictionaryAdapter(this, models); 
		lv.setAdapter(adapter);

		// This activity is passed as the listener, so the onDataLoad methods below receive the
		// fetch result.
		new PrefetchData(this, "com.evvoro.myphotokeyboard", "dictionary").execute();
	}

	/**
	 * Builds and shows a new dropdown on every call; the context argument is used only for the
	 * package name in the store links.
	 */
	public void openPopupMenu(final Context context,
			final ImageButton openPopup) {

		LayoutInflater theInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View contentView = theInflater.inflate(R.layout.popup, null);

		String[] data = new String[] {
				getString(R.string.setting1),
				getString(R.string.tell_your_friend1),
				getString(R.string.rate_us1),
				getString(R.string.follow_on_facebook1) 
				};

		ListView menuList = (ListView) contentView.findViewById(R.id.listView1);

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.menu_list_items, R.id.textdata, data);
		menuList.setAdapter(arrayAdapter);
		final PopupWindow mDropdown = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// Gives the focusable popup a background drawable so that touches outside it can dismiss
		// it on older platform versions.
		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);

		mDropdown.showAsDropDown(openPopup,
				(int) getResources().getDimension(R.dimen.popup_x),
				(int) getResources().getDimension(R.dimen.popup_y));

		menuList.setOnItemClickListener(new OnItemClickListener() {
 
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				// Positions follow the order of the data array: 0 settings, 1 share, 2 rate, 3
				// social page.
				switch (position) {

				case 0:
					MyApplication.needToShow = true;

					Intent setting = new Intent(getApplicationContext(),
							KeypadSettingActivity.class);
					setting.putExtra("backflg", false);
					startActivity(setting);
					mDropdown.dismiss();
					break;

				case 1:
					MyApplication.needToShow = true;

					try {
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								getResources().getString(R.string.app_name));
						sendIntent
								.putExtra(
										android.content.Intent.EXTRA_TEXT,
										getResources().getString(
												R.string.tell_frnd_link));
						startActivity(Intent.createChooser(sendIntent,
								"Choose one"));


					    // After the share chooser starts, a click-counter request is sent, keyed
					    // by the package name plus ".tellfriend".
					    new Request_clickcounter(getApplicationContext()
								.getPackageName() + ".tellfriend",
								getApplicationContext().getPackageName(),
								"banner").execute();
					} catch (Exception e) {

					}
					mDropdown.dismiss();

					break;
					
				case 2:
					MyApplication.needToShow = true;
					Intent goToMarket = null;
					Uri uri = Uri.parse("market://details?id="
							+ context.getPackageName());
					goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// Tries the market: scheme first; if no app can handle it, the same details
					// page is opened as a web URL.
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
				case 3:
					MyApplication.needToShow = true;

					Intent fb = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Utils.fb_link));
					startActivity(fb);
					mDropdown.dismiss();
					break;

				default:
					break;
				}

			}
		});
		 

	}


	@Override
	public void onlistLoaded(ArrayList<OnlineThemeModel> names) {
	}

	@Override
	public void onlistLoaded(String[] names) {
		// Online names arrive without an extension, so ".txt" is added before comparing. For
		// example, "french" is skipped when "french.txt" was listed.
		ArrayList<String> offfiles = new ArrayList<String>(Arrays.asList(offlineFiles));
		
		for (String s : names) {
			if (!offfiles.contains(s + ".txt")) {
				models.add(new DictionaryModel(s, false));
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void isInternetAvailable(boolean isAvailable) {
		Toast.makeText(this, "Connect Internet to get more dictionaries Online", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When the doRate preference is set, rateCount is set to 2; commit writes the change
		// synchronously.
		if (prefs.getBoolean("doRate", false)) {
			Editor e = prefs.edit();
			e.putInt("rateCount", 2);
			e.commit();
		}
		final DictionaryModel model = (DictionaryModel) parent
				.getItemAtPosition(position); 
		// Only online entries download; tapping an offline entry just shows a toast.
		if (!model.isOffline) {
			AsyncTask<Integer, Integer, Boolean> task = new AsyncTask<Integer, Integer, Boolean>() {
				// Holds the list index passed to execute, so that onPostExecute can flag the same
				// model on the UI thread.
				int position = 0;
				Dialog loadingDialog;
				DonutProgress progressView;

				@Override
				protected void onPreExecute() {
					loadingDialog = new Dialog(DictionaryActivity.this,
							android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					// Not cancelable, so the user cannot dismiss the dialog while the download
					// runs.
					loadingDialog.setCancelable(false);
					View v = getLayoutInflater().inflate(
							R.layout.dict_loading_dialog, null);
					progressView = (DonutProgress) v.findViewById(R.id.donut_prog);
					loadingDialog.setContentView(v);
					loadingDialog.show();
					super.onPreExecute();
				}

				@Override
				protected Boolean doInBackground(Integer... params) {
					position = params[0];
					Log.d("DictionaryDownload", MyApplication.DictionaryActivity + model.fileName + ".txt");
					InputStream input = null;
					OutputStream output = null;
					HttpURLConnection connection = null;
					try {
						File dictDir = new File(Utils.rootPath + "/dictionaries");
						File outFile = new File(Utils.rootPath
								+ "/dictionaries/" + model.fileName + ".txt");
						// Compares canonical paths so the output file stays inside the
						// dictionaries folder. A fileName containing "../" resolves outside it,
						// and the task returns false before any network call.
						if (!outFile.getCanonicalPath().startsWith(
								dictDir.getCanonicalPath() + File.separator)) {
							return false;
						}
						URL url = new URL(MyApplication.DictionaryActivity + model.fileName
								+ ".txt");
						connection = (HttpURLConnection) url.openConnection();
						// Asks for an uncompressed body so that the content length matches the
						// bytes read when computing progress.
						connection.setRequestProperty("Accept-Encoding",
								"identity");
						connection.connect();

						// expect HTTP 200 OK, so we don't mistakenly save
						// error report
						// instead of the file
						if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
							return false;
						}
						int fileLength = connection.getContentLength();

						// download the file
						input = connection.getInputStream();
						// Opens the file with append set to false, so any earlier partial copy is
						// overwritten.
						output = new FileOutputStream(outFile, false);

						byte data[] = new byte[4096];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							// stop if the task was cancelled
							if (isCancelled()) {
								// Cancellation ends the task with false; the finally block still
								// closes the streams.
								Log.i("DownloadTask", "Cancelled");
								input.close();
								return false;
							}
							total += count;
							// publishing the progress....
							if (fileLength > 0)
							// only if total length is known
							{
								// For example, a fileLength of 20000 with 8192 bytes read gives 40
								// percent. When the length is unknown, getContentLength returns -1
								// and no progress is published.
								publishProgress((int) (total * 100 / fileLength));
							}
							output.write(data, 0, count);
						}
						return true;
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// Closes the output before the input. Because a return inside finally wins
						// over an earlier return, a close failure turns even a successful download
						// into false.
						try {
							if (output != null)
								output.close();
							if (input != null)
								input.close();
						} catch (IOException ignored) {
							return false;
						}

						if (connection != null)
							connection.disconnect();
					}
					return false;
				}

				@Override
				protected void onProgressUpdate(Integer... progress) {
					progressView.setProgress(progress[0]);
					super.onProgressUpdate(progress);
				}

				@Override
				protected void onPostExecute(Boolean result) {
					try {
						// Dismissal errors are swallowed, so a dialog whose window is already gone
						// does not crash the task.
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
					} catch (Exception e) {
					}
					if (result) {
						// On success the tapped entry becomes offline, and the redrawn list shows
						// it as downloaded.
						models.get(position).isOffline = true;
						adapter.notifyDataSetChanged();
					}
					super.onPostExecute(result);
				}

			};
			// executeOnExecutor runs the download on the thread pool, alongside other AsyncTasks
			// such as the list fetch, because plain execute runs tasks one at a time on newer
			// platforms.
			if (Utils.isUpHoneycomb) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, position);
			} else {
				task.execute(position);
			}
		} else {
			showtoast(model.fileName + " Dictionary was already downloaded");

		}
	}

	private void showtoast(String string) {

		// Prefixing with "" turns a null argument into the text "null" instead of passing null to
		// makeText.
		Toast.makeText(getApplicationContext(), "" + string, Toast.LENGTH_SHORT)
				.show();

	}

}
