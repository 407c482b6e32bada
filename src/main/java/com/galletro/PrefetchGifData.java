/*
 * Checks connectivity once when the task is built. Then, on a background thread, it asks URLsearch
 * for the image URLs of one folder and subfolder. Back on the main thread, it hands the URLs to a
 * GifListListener or reports a connection error.
 */
package com.galletro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.online.OnlineThemeModel;
import com.online.URLsearch;

import java.util.ArrayList;

public class PrefetchGifData extends AsyncTask<Void, Void, Boolean> {

	boolean available;

	String folderName;
	String subFolderName;
	GifListListener loadInterface;

	public PrefetchGifData(Context context, String folderName,
			String subFolderName, GifListListener gifListListener) {
		this.context = context;
		// The network check runs here in the constructor, so context must be assigned first. A
		// network lost or gained after construction does not change the outcome.
		available = isNetworkAvailable();
		this.loadInterface = gifListListener;
		this.folderName = folderName;
		this.subFolderName = subFolderName;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		// Looper.prepare is called only when this thread has no Looper yet, since preparing a
		// thread twice throws.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}

		if (available && folderName != null && subFolderName != null) {
			URLsearch search = new URLsearch();

			imageUrls = search.get_url_as_asked(folderName, subFolderName);
			return true;
		} else {

			return false;
		}

	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);


		// A true result means imageUrls was assigned in doInBackground. A false result covers both
		// no network and a null folder or subfolder.
		if (result)
			loadInterface.onlistLoaded(imageUrls);
		else
			loadInterface.onConnectionError();

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null
				&& activeNetwork.isConnected();
	}

	Context context;
	ArrayList<OnlineThemeModel> imageUrlsOnline;
	String imageUrls[];

	public interface GifListListener {

		void onlistLoaded(String[] imageUrls);

		void onConnectionError();
	}
}
