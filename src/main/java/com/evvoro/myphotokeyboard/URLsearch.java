/*
 * Wraps URLsearchBanner, whose three getters return arrays, and copies each one into a new
 * ArrayList on every call.
 */
package com.evvoro.myphotokeyboard;

import android.annotation.TargetApi;
import android.os.StrictMode;

import com.teldarel.banners.URLsearchBanner;

import java.util.ArrayList;
import java.util.Arrays;

@TargetApi(9)
public class URLsearch {
	static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();


	@TargetApi(9)
	public ArrayList<String> get_app_name_list(){

		URLsearchBanner myCompany = new URLsearchBanner();
		// Copied into an ArrayList because Arrays.asList alone is fixed-size, and GetImagei
		// removes entries.
		return new ArrayList<String>(Arrays.asList(myCompany.get_app_name_listbanner()));
	}

	public ArrayList<String> get_app_packagename_list(){
		// Each method builds its own URLsearchBanner, so the three calls are independent.
		URLsearchBanner myComp = new URLsearchBanner();
		return new ArrayList<String>(Arrays.asList(myComp.get_app_packagename_listbanner()));
	}

	public ArrayList<String> get_app_packagename_desc_list(){
		URLsearchBanner myComp = new URLsearchBanner();
		return new ArrayList<String>(Arrays.asList(myComp.get_app_packagename_desc_listbanner()));
	}

}
