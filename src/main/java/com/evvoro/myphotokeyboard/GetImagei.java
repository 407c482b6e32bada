/*
 * Runs in the background to get app names, descriptions and package names through URLsearch. It
 * drops this app and every installed app from all three lists together, then builds one icon URL
 * per remaining package into Constants.imageListi. Constants.PACKAGE_NAME and Constants.packages
 * must be set before it runs.
 */
package com.evvoro.myphotokeyboard;

import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

public class GetImagei extends  AsyncTask<Void, Void, Boolean> {
	@Override
	public Boolean doInBackground(Void... params) {

		URLsearch urlsearch = new URLsearch();
		Constants.appnamelist = urlsearch.get_app_name_list();
		Constants.appdesclist = urlsearch.get_app_packagename_desc_list();
		Constants.apppackagtenamelist = urlsearch.get_app_packagename_list();
		// Example: [this app, a, b] with b installed leaves [a]; i stays 0 after the first removal
		// and ends at 1.
		int i = 0;
		// drop this app and apps that are already installed
		while (i < Constants.apppackagtenamelist.size()) {
			if (TextUtils.equals(Constants.apppackagtenamelist.get(i), Constants.PACKAGE_NAME))
			{
				Constants.apppackagtenamelist.remove(i);
				Constants.appnamelist.remove(i);
				Constants.appdesclist.remove(i);
				// the next entry has moved into position i
				continue;
			}
			else
			{
				boolean removed = false;
				// Case-insensitive, unlike the own-package test above.
				for (ApplicationInfo appInfo : Constants.packages) {
					if(appInfo.packageName.equalsIgnoreCase(Constants.apppackagtenamelist.get(i))) 
					{
						Constants.apppackagtenamelist.remove(i);
						Constants.appnamelist.remove(i);
						Constants.appdesclist.remove(i);
						removed = true;
						break;
					}
				}
				if (removed) {
					continue;
				}
			}

			i++;
		}

		// Sized after filtering so index i matches the lists.
		Constants.imageListi = new String[Constants.apppackagtenamelist.size()];
		for(i=0;i<Constants.apppackagtenamelist.size();i++){
			Constants.imageListi[i] = "http://www.appicons.example/applist/appicons/list/"+Constants.apppackagtenamelist.get(i)+".png";
		}
		return true;
	}

	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}
}
