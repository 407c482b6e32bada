package com.evvoro.myphotokeyboard;

import android.annotation.TargetApi;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wraps three fetchers and returns each result as a mutable ArrayList, so callers can remove
 * entries.
 */
@TargetApi(9)
public class URLsearch {
	static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();


	@TargetApi(9)
	public ArrayList<String> get_app_name_list(){

		getAppNameList myCompany = new getAppNameList();
		// Copied because Arrays.asList gives a fixed-size list whose remove would throw.
		ArrayList<String> aaa = new ArrayList<String>(Arrays.asList(myCompany.doInBackground()));

		return aaa;
	}

	public ArrayList<String> get_app_packagename_list(){
		getAppPackagename_list myComp = new getAppPackagename_list();
		String[] aaa = myComp.doInBackground();
		ArrayList<String> aaaa = new ArrayList<String>(Arrays.asList(aaa));
		return aaaa;
	}

	public ArrayList<String> get_app_packagename_desc_list(){
		get_app_packagename_desc_list myComp = new get_app_packagename_desc_list();
		ArrayList<String> aaa = new ArrayList<String>(Arrays.asList(myComp.doInBackground()));
		return aaa;
	}

}
