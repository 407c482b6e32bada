/*
 * Fetches a list of online item addresses in the background and delivers it to an onDataLoad
 * listener. Connectivity is checked once in the constructor; when offline, doInBackground fetches
 * nothing and onPostExecute calls isInternetAvailable(false). The Boolean result picks the
 * callback: false delivers the String[] from a folder or subfolder lookup, and true delivers the
 * OnlineThemeModel list from the activity-based lookup.
 */
package com.online;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.ArrayList;

public class PrefetchData extends AsyncTask<Void, Void, Boolean> {
	String[] imageUrls;
	ArrayList<OnlineThemeModel> imageUrlsOnline;
	onDataLoad loadInterface;
	Activity activity;
	boolean available = false;
	String folderName;
	String subFolderName;

	public PrefetchData(Activity a) {
		activity = a;
		available = isNetworkAvailable();
		// The listener is the static OnlineFragment.of, which must already be set when this
		// constructor runs.
		loadInterface = OnlineFragment.of;
	}

	public PrefetchData(Activity a, String folderName, String subFolderName) {
		activity = a;
		available = isNetworkAvailable();
		// The activity itself must implement onDataLoad, or this cast throws ClassCastException.
		loadInterface = (onDataLoad) a;
		this.folderName = folderName;
		this.subFolderName = subFolderName;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		if (Looper.myLooper() == null)
			Looper.prepare();
		if (!available) {
		} else {
			// Both names given selects the subfolder lookup, folderName alone the folder lookup,
			// and neither the theme list.
			if (folderName != null && subFolderName != null) {
				imageUrls = new URLsearch().get_url_as_asked(folderName, subFolderName);
				return false;
			} else if (folderName != null) {
				imageUrls = new URLsearch().get_url_as_asked(folderName);
				return false;
			} else {
				imageUrlsOnline = new URLsearch().get_url_as_asked(activity);
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// available was fixed in the constructor, so a connection lost or gained during the fetch
		// does not change which callback runs.
		if (available) {
			if (!result) {
				loadInterface.onlistLoaded(imageUrls);
			} else {
				loadInterface.onlistLoaded(imageUrlsOnline);
			}
		} else {
			loadInterface.isInternetAvailable(available);
		}
	}

	@SuppressWarnings("null")
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		boolean isAvailable = false;
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			isAvailable = true;
		}
		return isAvailable;
	}
}
