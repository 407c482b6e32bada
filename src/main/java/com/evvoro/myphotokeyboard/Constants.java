/*
 * Holds static state shared across the app's classes: the library's image loader singleton and its
 * display options, the parallel app lists and icon URLs that GetImagei writes and ImageAdapter
 * reads, and the installed packages and own package name that GetImagei filters against. Writers
 * must finish before readers run.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Constants {
	/**
	 * Resolved when the class first loads, to the same singleton that initImageLoader configures.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static DisplayImageOptions options;
	public static boolean isloadcomplete = false;
	protected Constants() {}

	public static class Config {
		public static final boolean DEVELOPER_MODE = false;
	}

	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
		public static final String MENU_ITEMS = "com.nostra13.example.universalimageloader.MENU_ITEMS";
	}
	public static Context mContext;
	/**
	 * Parallel lists: one index names the same app in all three.
	 */
	public static ArrayList<String> appnamelist,appdesclist,apppackagtenamelist;
	public static List<ApplicationInfo> packages = null;
	public static String PACKAGE_NAME;
	public static String[] imageListi = null;
	public static String[] imageListbenner = null;  
	public static String[] appnamelistbanner = null;
	public static String[] appdesclistbanner = null;
	public static String[] apppackagtenamelistbenner = null;
	public static int next=0;

	public static String[] MENU_ITEMS=null;
	public static String[] IMAGES=null;
	public static boolean flg_bottom_img=false;


	public static class variables {
		public static String APP_NAME = "";

		public static void setappname(String _appname){
			APP_NAME = _appname;

		}
		public static String getappname(){
			return APP_NAME;
		}


	}

}
