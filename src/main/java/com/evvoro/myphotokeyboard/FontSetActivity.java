/*
 * Shows fonts on three pager pages with matching tabs, and keeps one shared list of fonts for the
 * online page. At startup the names of files already in the fontFiles folder go into
 * fontitemsonline, and len is set to one more than their count. Two seconds later, if the device
 * is online, a PrefetchData task hands the server's file names to onlistLoaded. That method
 * appends each font not yet on disk as a "name:online" entry and keeps its file name at the same
 * offset in filepaths. Tapping an online entry calls onitemClickEvent, which downloads the file
 * into fontFiles behind a progress dialog and then moves the entry into the local part of the
 * list.
 */
package com.evvoro.myphotokeyboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.adapter.FontsAdapter;
import com.example.material_lib.MaterialTab;
import com.example.material_lib.MaterialTabHost;
import com.example.material_lib.MaterialTabListener;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.online.OnlineThemeModel;
import com.online.PrefetchData;
import com.online.onDataLoad;
import com.galletro.DonutProgress;
import com.system.fonts.FreeFontFragment;
import com.system.fonts.OnlineFontFragment;
import com.system.fonts.SystemFontFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Font picker screen with a pager and matching tabs: free, system and online fonts. Local fonts and
 * downloadable fonts share one list, fontitemsonline, shown on the online page.
 */
public class FontSetActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener,
		MaterialTabListener, onDataLoad {
	/**
	 * Adapter over fontitemsonline; like the list, len and filepaths it is public and static, so
	 * code outside this activity can reach it, and every change made to the list here is followed
	 * by notifyDataSetChanged on it.
	 */
	public static FontsAdapter adp;
	MaterialTabHost tabHost;
	MyPagerAdapter adapter;
	ViewPager pager;
	ImageButton back, setting;
	/**
	 * Read from the "fontflg" extra in onCreate; stays false when that extra or the whole extras
	 * bundle is missing.
	 */
	boolean flg = false;

	/**
	 * Local font file names come first, then "name:online" entries for fonts still on the server;
	 * index len-1 is where the online part starts.
	 */
	public static ArrayList<String> fontitemsonline;
	/**
	 * One more than the number of local entries, e.g. 3 local files give len 4; onitemClickEvent
	 * subtracts it to turn a list index into a filepaths index, and each finished download raises
	 * it by one.
	 */
	public static int len;
	/**
	 * Server file names, with extension, for fonts not yet on disk, in the same order as the
	 * online entries of fontitemsonline; rebuilt on each onlistLoaded(String[]).
	 */
	public static ArrayList<String> filepaths;

	SharedPreferences prefs;
	public SharedPreferences.Editor edit;

	/**
	 * Set to the running instance in onCreate so this activity can be reached statically.
	 */
	public static FontSetActivity act;

	@Override
	protected void onDestroy() {
		// Undoes the keep-screen-on flag added in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_font_set);
		SplashScreenActivity.checkads = 0;

		prefs = getSharedPreferences(Utils.THEME_PREFS, MODE_PRIVATE);
		edit = prefs.edit();
		act = this;
		try {
			flg = getIntent().getExtras().getBoolean("fontflg");
		} catch (Exception e) {
			flg = false;
		}
		// A fresh list and adapter each time the activity is created, so entries from an earlier
		// instance are not carried over through the static fields.
		fontitemsonline = new ArrayList<String>();
		fontitemsonline.clear();
		adp = new FontsAdapter(getApplicationContext(),fontitemsonline, "online");
		tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
		pager = (ViewPager) this.findViewById(R.id.viewPager);
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		// One tab per pager page, titled by getPageTitle; tab taps and page swipes are then
		// mirrored through onTabSelected and onPageSelected.
		for (int i = 0; i < adapter.getCount(); i++) {
			tabHost.addTab(tabHost.newTab().setText(adapter.getPageTitle(i))
					.setTabListener(this));
		}
		// Runs synchronously before the delayed fetch below, so the local entries and len are in
		// place before any online entry is appended.
		addFreeList();
		// After two seconds, and only if AppStatus reports a connection, the font list is fetched
		// with this activity as the onDataLoad listener, whose onlistLoaded(String[]) receives the
		// file names.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (AppStatus.getInstance(getApplicationContext())
						.isOnline(getApplicationContext())) {
					new PrefetchData(FontSetActivity.this, "com.evvoro.myphotokeyboard", "fonts").execute();
				}
			}
		}, 2000);

		back = (ImageButton) findViewById(R.id.BackButton);
		setting = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ignore repeated taps within one second
				if (SystemClock.elapsedRealtime() - mLastClickTime < HelperResizer.NEXT_CLICK_TIME){
			        return;
			    }
			    mLastClickTime = SystemClock.elapsedRealtime();
				FontSetActivity.this.onBackPressed();
			}
		});
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPopupMenu(getApplicationContext(), (ImageButton) v);

			}
		});
	}

	/**
	 * Builds a dropdown menu offset from the settings button by popup_x and popup_y; each of the
	 * four rows starts another screen or app, sets MyApplication.needToShow (cleared again in
	 * onResume) and dismisses the popup.
	 */
	public void openPopupMenu(final Context context,
			final ImageButton anchorButton) {
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup, null);
		final ListView listView = (ListView) popupView
				.findViewById(R.id.listView1);

		String[] listContent = { getString(R.string.setting1),
				getString(R.string.tell_your_friend1),
				getString(R.string.rate_us1),
				getString(R.string.follow_on_facebook1) };

		listView.setAdapter(new ArrayAdapter<String>(
				getApplicationContext(), R.layout.menu_list_items, R.id.textdata,
				listContent));
		// Focusable popup; the background drawable is what lets a touch outside dismiss it.
		final PopupWindow mDropdown = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
		mDropdown.showAsDropDown(anchorButton,(int) getResources().getDimension(R.dimen.popup_x), (int) getResources().getDimension(R.dimen.popup_y));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Positions follow the order of listContent: settings, share, rate, follow.
				switch (position) {
				case 0:
					MyApplication.needToShow = true;
					Intent settingIntent = new Intent(getApplicationContext(),
							KeypadSettingActivity.class);
					settingIntent.putExtra("backflg", false);
					startActivity(settingIntent);
					mDropdown.dismiss();

					break;

				case 1:
					MyApplication.needToShow = true;
					// Any failure while sharing or sending the click counter request is swallowed,
					// and the popup still closes.
					try {

						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
								.getString(R.string.app_name));
						sendIntent.putExtra(Intent.EXTRA_TEXT, getResources()
								.getString(R.string.tell_frnd_link));
						startActivity(Intent.createChooser(sendIntent,
								"Choose one"));
						// Sends a click-count request tagged with the package name plus
						// ".tellfriend" after the chooser is shown.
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
					Uri uri = Uri
							.parse("market://details?id="
									+ context.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// Tries the store app's market: URI first and falls back to the web store page
					// when no activity can handle it.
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
					Intent facebookin = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Utils.fb_link));
					startActivity(facebookin);
					mDropdown.dismiss();
					break;

				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on return; the menu actions set it to true just before leaving this screen.
		MyApplication.needToShow = false;
	}

	/**
	 * Three fixed pages: getCount, the getItem cases and the title array must stay the same
	 * length, since onCreate builds one tab per count.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				return new FreeFontFragment();
			case 1:
				return new SystemFontFragment();
			case 2:
				return new OnlineFontFragment();
			default:
				// Not reached while getCount returns 3.
				return new FreeFontFragment();

			}

		}

		@Override
		public CharSequence getPageTitle(int position) {
			String tab_titles[] = new String[] { getString(R.string.free),
					getString(R.string.system), getString(R.string.online) };
			// Titles are upper-cased with the default locale.
			return tab_titles[position].toString().toUpperCase();
		}
	}

	@Override
	public void onBackPressed() {
		// Opened for a result (ChoosePhotoActivity), back returns to the caller. Otherwise it starts
		// StartActivity instead of finishing, so this activity stays on the back stack.
		if (getCallingActivity() != null) {
			finish();
			return;
		}
		startActivity(new Intent(FontSetActivity.this, StartActivity.class));

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab strip in step when the page changes by swiping.
		tabHost.setSelectedNavigationItem(position);

	}

	@Override
	public void onTabReselected(MaterialTab tab) {
	}

	@Override
	public void onTabSelected(MaterialTab tab) {
		// Tab taps move the pager; the pager then calls onPageSelected, which selects the same
		// tab.
		pager.setCurrentItem(tab.getPosition());

	}

	@Override
	public void onTabUnselected(MaterialTab tab) {

	}

	/**
	 * Receives the server's font file names. Names already present in fontFiles are skipped, so a
	 * downloaded font is never listed twice. Each of the others is appended after the local
	 * entries with its extension dropped, e.g. "abc.ttf" becomes "abc:online", and "abc.ttf" goes
	 * into filepaths at the matching position.
	 */
	@Override
	public void onlistLoaded(String[] filelist) {
		filepaths = new ArrayList<String>();
		for (String file : filelist) {
			if (!(new File(Utils.rootPath + "/fontFiles/" + file).exists())) {
				String showname = file.substring(0, file.lastIndexOf("."));
				fontitemsonline.add(showname + ":" + "online");
				filepaths.add(file);
			}
		}
		// Refreshes the list view once, after the whole batch.
		adp.notifyDataSetChanged();

	}

	@Override
	public void onlistLoaded(ArrayList<OnlineThemeModel> listOfThemes) {

	}

	@Override
	public void isInternetAvailable(boolean isOnline) {
		// Shows the same connection toast whatever value isOnline has.
		Toast.makeText(getApplicationContext(),
				"Please Connect to internet for more fonts", Toast.LENGTH_LONG)
				.show();
	}

	public static String font_set_AdFlagOnline = "1";
	public static int font_set_AdFlag;
	public int totalfree = 0;
	public int totalsystem = 0;

	/**
	 * Creates fontFiles if needed, adds every file name in it to fontitemsonline and sets len.
	 */
	private void addFreeList() {
		File root = new File(Utils.rootPath + "/fontFiles");
		if (!root.exists())
			root.mkdirs();
		String[] fonts = root.list();
		// A saved style index past the last asset font, with no downloaded font to fall back on,
		// is reset to 0 and saved, e.g. index 7 with 5 asset fonts and an empty folder.
		if (Utils.CurrentFontStyle > Utils.fontFromAsset.size() - 1
				&& fonts.length <= 0) {
			Utils.CurrentFontStyle = 0;
			edit.putInt("CurrFontStyle", Utils.CurrentFontStyle);
			edit.commit();
		}

		for (String f : fonts) {
			fontitemsonline.add(f);
		}
		len = fontitemsonline.size() + 1;
	}

	/**
	 * Time of the last accepted back tap, compared against HelperResizer.NEXT_CLICK_TIME.
	 */
	private long mLastClickTime = 0;

	/**
	 * Downloads the online font shown at list index. Index len-1 is the first online entry and
	 * maps to filepaths index 0; e.g. len 4 and index 5 give 5+1-4 = 2. When AppStatus reports no
	 * connection, nothing starts and a toast is shown instead.
	 */
	public void onitemClickEvent(int index) {
		final int position = index + 1;
		try {
			AsyncTask<Integer, Integer, Boolean> at = new AsyncTask<Integer, Integer, Boolean>() {
				DonutProgress cp;
				Dialog d;
				// Shadows the outer position; it is set from indexes[0] so onPostExecute uses the
				// filepaths index.
				int position = 0;

				@Override
				protected void onPreExecute() {
					// Full-screen translucent dialog that cannot be cancelled, holding the
					// DonutProgress that onProgressUpdate advances.
					d = new Dialog(FontSetActivity.this,
							android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					d.setCancelable(false);
					View localView = getLayoutInflater().inflate(
							R.layout.dict_loading_dialog, null);
					cp = (DonutProgress) localView.findViewById(R.id.donut_prog);
					d.setContentView(localView);
					d.show();
					super.onPreExecute();
				}

				@Override
				protected Boolean doInBackground(Integer... indexes) {
					position = indexes[0];
					InputStream input = null;
					OutputStream output = null;
					HttpURLConnection connection = null;
					// The file being written; cleared once every byte is in, so a cut-off download
					// is deleted below and offered again.
					File partial = null;
					try {
						File fontDir = new File(Utils.rootPath + "/fontFiles");
						// The file name comes from the server list, so the resolved path must lie
						// inside fontFiles; a name that escapes the folder, such as one containing
						// "../", is refused before any request is made.
						File target = new File(Utils.rootPath
								+ "/fontFiles/" + filepaths.get(indexes[0]));
						if (!target.getCanonicalPath().startsWith(
								fontDir.getCanonicalPath() + File.separator)) {
							return false;
						}
						// The download URL is MyApplication.FontsSetActivity followed by the file
						// name.
						URL url = new URL(MyApplication.FontsSetActivity
								+ filepaths.get(indexes[0]));
						connection = (HttpURLConnection) url.openConnection();
						// Asks for an uncompressed body so getContentLength matches the bytes
						// read, which both the percentage and the short-read check rely on.
						connection.setRequestProperty("Accept-Encoding",
								"identity");
						connection.connect();
						if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
							return false;
						}
						// -1 when the server gives no length; then no progress is published and
						// the short-read check is skipped.
						int fileLength = connection.getContentLength();
						input = connection.getInputStream();
						output = new FileOutputStream(target);
						partial = target;
						byte data[] = new byte[4096];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							// Cancelling returns false with partial still set, so finally deletes
							// the half-written file.
							if (isCancelled()) {
								Log.i("DownloadTask", "Cancelled");
								input.close();
								return false;
							}
							total += count;
							// E.g. 2048 of 8192 bytes publishes 25.
							if (fileLength > 0)
								publishProgress((int) (total * 100 / fileLength));
							output.write(data, 0, count);
						}
						// A connection dropped early ends the stream as if it were complete.
						if (fileLength > 0 && total < fileLength)
							return false;
						partial = null;
					} catch (MalformedURLException e) {
						e.printStackTrace();
						return false;
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					} finally {
						try {
							if (output != null)
								output.close();
							if (input != null)
								input.close();
						} catch (IOException ignored) {
							// A failure while closing also reports false, replacing any earlier
							// result.
							return false;
						}
						if (connection != null)
							connection.disconnect();
						if (partial != null)
							partial.delete();
					}
					return true;
				}

				@Override
				protected void onProgressUpdate(Integer... values) {
					cp.setProgress(values[0]);
					super.onProgressUpdate(values);
				}

				@Override
				protected void onPostExecute(Boolean result) {
					try {
						// Exceptions from dismissing the dialog are swallowed so the list update
						// below still runs.
						if (d != null && d.isShowing()) {
							d.dismiss();
						}
					} catch (Exception e) {
					}
					if (result) {
						// On success the file name is inserted at len-1, the end of the local
						// part. The matching "name:online" entry is then removed by value and the
						// filepaths entry at position is dropped, so both lists stay aligned, and
						// len grows by one. E.g. with len 4, "abc.ttf" lands at index 3 and the
						// online part now starts at 4.
						fontitemsonline.add(len - 1, filepaths.get(position));
						fontitemsonline
								.remove(filepaths.get(position).substring(
										0,
										filepaths.get(position).lastIndexOf("."))
												+ ":" + "online");
						filepaths.remove(position);
						len++;
						adp.notifyDataSetChanged();
					}
					super.onPostExecute(result);
				}
			};
			if (AppStatus.getInstance(getApplicationContext()).isOnline(
					getApplicationContext())) {
				// On Honeycomb and later the task runs on the thread pool, so it is not queued
				// behind other AsyncTasks on the serial executor.
				if (Utils.isUpHoneycomb) {
					at.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							position - len);
				} else {
					at.execute(position - len);
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Connect to internet!", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
		}
	}

}
