/*
 * Fetches keyboard, theme and sticker data from SOAP web services and turns the replies into
 * string arrays or lists of OnlineThemeModel. Every public method follows the same path: it allows
 * network work on the calling thread, builds a SOAP 1.1 request with named properties, posts it
 * over HTTP, then reads each property of the response object as a string. The two theme-list
 * methods make two calls whose results are matched by index (display names and package names).
 * They drop packages that are already installed and may insert a second entry flagged true for
 * some positions. They share the pm field, which they set first, and the static
 * Utils.addViewPosition list, which they clear and refill on every call.
 */
package com.online;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.util.Log;

import com.evvoro.myphotokeyboard.MyApplication;
import com.evvoro.myphotokeyboard.Utils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class URLsearch {

	/**
	 * Set from the Activity at the start of each theme-list method and read by isAppInsatlled, so
	 * that helper only works after one of those methods has assigned it.
	 */
	PackageManager pm;

	/**
	 * Returns one string per property of the response, in server order; any failure reading the
	 * response gives an empty array rather than null.
	 */
	public String[] get_url_as_asked(String category,String subcatgory) {
		
		
		// On the newer platforms this flag selects, the thread policy is relaxed so the blocking
		// HTTP call below can run on whatever thread calls this method, including the main thread.
		if (Utils.isUpHoneycomb) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);

		}
		
		String URL = MyApplication.URLSearchwsKeyboard;
		String NAMESPACE = "ns_keyboarddictionary";
		String METHOD_NAME = "get_url_as_asked";
		String SOAP_ACTION = "ns_keyboarddictionary/get_url_as_asked";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName("category");
			pi1.setValue(category);
			request.addProperty(pi1);

			pi1 = new PropertyInfo();
			pi1.setName("subcategory");
			// The property name is spelled "subcategory" even though the Java parameter is
			// subcatgory; the server reads the property name, not the parameter name.
			pi1.setValue(subcatgory);
			request.addProperty(pi1);
		
		envelope.setOutputSoapObject(request);
		// The dotNet flag makes the envelope use the serialization style expected by a .NET-style
		// service.
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		
		try {
			
			// Transport errors are only printed here and execution continues; whether the method
			// then returns data or an empty array is decided by the response read below.
			androidHttpTransport.call(SOAP_ACTION, envelope);
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		// try catch to avoid the response failure
		String[] result = null;
		try {
			SoapObject response = (SoapObject) envelope.getResponse();
			// The property count sizes the array, so a response with zero properties yields an
			// empty array, not null.
			result = new String[response.getPropertyCount()];

			for (int i = 0; i < response.getPropertyCount(); i++) {
				result[i] = response.getProperty(i).toString();
			}

		} catch (SoapFault e) {
			result = new String[0];
		} catch (Exception e) {
			// This catch also covers a failed cast when the response is not a SoapObject, so
			// callers always get a non-null array.
			result = new String[0];
		}
		return result;
	}
	
	
	/**
	 * Unlike the two-argument overload, this sends the category under the property name held in
	 * MyApplication.getUrlPackageNameParam and calls the get_sc_as_asked service method.
	 */
	public String[] get_url_as_asked(String category) {

		if (Utils.isUpHoneycomb) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);

		}

		String URL = MyApplication.URLSearchWSMyPhotoKeyboard;
		String NAMESPACE = "ns_myphotokeyboard";
		String METHOD_NAME = "get_sc_as_asked";
		String SOAP_ACTION = "ns_myphotokeyboard/get_sc_as_asked";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		PropertyInfo pi = new PropertyInfo();
		pi.setName(MyApplication.getUrlPackageNameParam);
		pi.setValue(category);		
		request.addProperty(pi);
		
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {

			androidHttpTransport.call(SOAP_ACTION, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		// try catch to avoid the response failure
		String[] result = null;
		try {
			SoapObject response = (SoapObject) envelope.getResponse();
			result = new String[response.getPropertyCount()];

			for (int i = 0; i < response.getPropertyCount(); i++) {
				// Each returned item is joined onto a base string, so the server value is used as
				// a suffix; with prefix P and items "a" and "b" the result is {P+"a", P+"b"}.
				result[i] = MyApplication.URLSearchMyPhotoKeyboardSc
						+ response.getProperty(i).toString();
			}

		} catch (SoapFault e) {
			result = new String[0];
		} catch (Exception e) {
			result = new String[0];
		}
		return result;
	}

	/**
	 *  For Ad data
	 * */
	
	public ArrayList<OnlineThemeModel> get_url_as_asked(Activity activity) {
		
		// pm must be assigned before isAppInsatlled runs inside the loop further down.
		pm = activity.getPackageManager();
		ArrayList<OnlineThemeModel> listOfOnlineTheme = new ArrayList<OnlineThemeModel>();
		if (Utils.isUpHoneycomb) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);

		}

		
		// The two calls below fill these arrays independently, and the loop later pairs name[i]
		// with Pkgname[i] by position.
		String[] Pkgname = null;
		String[] name = null;

		{
			String URL = MyApplication.URLSearchWSMyPhotoKeyboard;
			String NAMESPACE = "ns_myphotokeyboard";
			String METHOD_NAME = "get_name_as_asked";
			String SOAP_ACTION = "ns_myphotokeyboard/get_name_as_asked";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName(MyApplication.getUrlPackageNameParam);
			pi1.setValue(MyApplication.getUrlPackageName);
			request.addProperty(pi1);

			envelope.setOutputSoapObject(request);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			try {

				androidHttpTransport.call(SOAP_ACTION, envelope);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

			// try catch to avoid the response failure

			try {
				SoapObject response = (SoapObject) envelope.getResponse();
				name = new String[response.getPropertyCount()];

				for (int i = 0; i < response.getPropertyCount(); i++) {
					name[i] = response.getProperty(i).toString();
				}

			} catch (SoapFault e) {
				// Only SoapFault and NullPointerException fall back to an empty array here; any
				// other exception thrown while reading the response leaves this method.
				name = new String[0];
			} catch (NullPointerException e) {
				Log.e("main", "null pointer " + e);
				name = new String[0];
			}

		}
		{
			String URL = MyApplication.URLSearchWSMyPhotoKeyboard;
			String NAMESPACE = "ns_myphotokeyboard";
			String METHOD_NAME = "get_url_as_asked";
			String SOAP_ACTION = "ns_myphotokeyboard/get_url_as_asked";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName(MyApplication.getUrlPackageNameParam);
			pi1.setValue(MyApplication.getUrlPackageName);
			request.addProperty(pi1);

			envelope.setOutputSoapObject(request);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			try {

				androidHttpTransport.call(SOAP_ACTION, envelope);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			// try catch to avoid the response failure

			try {
				SoapObject response = (SoapObject) envelope.getResponse();
				Pkgname = new String[response.getPropertyCount()];

				for (int i = 0; i < response.getPropertyCount(); i++) {
					Pkgname[i] = response.getProperty(i).toString();
				}

			} catch (SoapFault e) {
				Pkgname = new String[0];
			} catch (NullPointerException e) {
				Log.e("main", "null pointer " + e);
				Pkgname = new String[0];
			}


		}
		
		
		// Builds the set of indexes that get an extra flagged entry: 0, 10, 20 and so on, one per
		// package, stopping once a value passes the package count. With 25 packages it adds 0, 10,
		// 20, 30; with 3 packages it adds 0 and 10; with none it stays empty.
		Utils.addViewPosition.clear();
		int position = 0;
		for(int i = 0 ; i < Pkgname.length ; i++)		
		{			
			Utils.addViewPosition.add(position);
			if(position > Pkgname.length)
				break;
			position = position + 10 ;
		}			
		
		try {
			
			int index=0;
			
			// The outer catch is empty, so if name has fewer entries than Pkgname, the index error
			// ends the loop and the list built so far is returned.
			for (int i = 0; i < Pkgname.length; i++) {
				// Only packages not found on the device become entries, so installed themes are
				// never listed.
				if (!isAppInsatlled(Pkgname[i])) {

					// The image address is a base string plus the package name plus ".png", and
					// the store link ends with the package name, so both are derived purely from
					// Pkgname[i].
					OnlineThemeModel themeModel = new OnlineThemeModel(name[i],
							MyApplication.URLSearchMyPhotoKeyboard + Pkgname[i]
									+ ".png", "http://play.google.com/store/apps/details?id="
									+ Pkgname[i], false);
					listOfOnlineTheme.add(themeModel);
					
					// The extra entry flagged true is added only when a connection is reported. It
					// is placed straight after the normal entry and carries the same name, image
					// and link.
					if(Utils.isInternetConnected(activity))
					{
						if (Utils.addViewPosition.contains(index)) {
							OnlineThemeModel adTheme = new OnlineThemeModel(
									name[i], MyApplication.URLSearchMyPhotoKeyboard
											+ Pkgname[i] + ".png",
									"http://play.google.com/store/apps/details?id="
											+ Pkgname[i], true);
							listOfOnlineTheme.add(adTheme);
						}
					}
					// index counts only listed (not installed) packages, so the flagged entries
					// fall after every tenth listed theme rather than every tenth package from the
					// server. For example, if package 0 is installed, the flagged copy goes with
					// the next listed package.
					index++;
				}
			}
			
		} catch (Exception e) {
		}


		return listOfOnlineTheme;
	}
	
	/**
	 * Same flow as the Activity overload of get_url_as_asked, but both calls go to the
	 * timezone-based service methods and pass zone alongside the package name.
	 */
	public ArrayList<OnlineThemeModel> get_recommanded_as_asked(Activity activity, String zone) {
			
		pm = activity.getPackageManager();
		ArrayList<OnlineThemeModel> listOfOnlineTheme = new ArrayList<OnlineThemeModel>();
		if (Utils.isUpHoneycomb) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);

		}

		
		String[] Pkgname = null;
		String[] name = null;

		{
			String URL = MyApplication.URLSearchWSMyPhotoKeyboard;
			String NAMESPACE = "ns_myphotokeyboard";
			String METHOD_NAME = "get_name_by_timezone";
			String SOAP_ACTION = "ns_myphotokeyboard/get_name_by_timezone";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName(MyApplication.getUrlPackageNameParam);
			pi1.setValue(MyApplication.getUrlPackageName);
			request.addProperty(pi1);
			
			pi1 = new PropertyInfo();
			pi1.setName("timezone");
			// zone is sent unchanged as the "timezone" property in both calls, so both lists are
			// selected for the same zone and can be paired by index.
			pi1.setValue(zone);
			request.addProperty(pi1);
			
			envelope.setOutputSoapObject(request);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			try {

				androidHttpTransport.call(SOAP_ACTION, envelope);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

			// try catch to avoid the response failure

			try {
				SoapObject response = (SoapObject) envelope.getResponse();
				name = new String[response.getPropertyCount()];

				for (int i = 0; i < response.getPropertyCount(); i++) {
					name[i] = response.getProperty(i).toString();
				}

			} catch (SoapFault e) {
				name = new String[0];
			} catch (NullPointerException e) {
				Log.e("main", "null pointer " + e);
				name = new String[0];
			}

		}
		{
			String URL = MyApplication.URLSearchWSMyPhotoKeyboard;
			String NAMESPACE = "ns_myphotokeyboard";
			String METHOD_NAME = "get_url_by_timezone";
			String SOAP_ACTION = "ns_myphotokeyboard/get_url_by_timezone";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName(MyApplication.getUrlPackageNameParam);
			pi1.setValue(MyApplication.getUrlPackageName);
			request.addProperty(pi1);
			
			pi1 = new PropertyInfo();
			pi1.setName("timezone");
			pi1.setValue(zone);
			request.addProperty(pi1);

			envelope.setOutputSoapObject(request);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			try {

				androidHttpTransport.call(SOAP_ACTION, envelope);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			// try catch to avoid the response failure

			try {
				SoapObject response = (SoapObject) envelope.getResponse();
				Pkgname = new String[response.getPropertyCount()];

				for (int i = 0; i < response.getPropertyCount(); i++) {
					Pkgname[i] = response.getProperty(i).toString();
				}

			} catch (SoapFault e) {
				Pkgname = new String[0];
			} catch (NullPointerException e) {
				Log.e("main", "null pointer " + e);
				Pkgname = new String[0];
			}


		}
		
		
		// Shares the static list with the other theme-list method, so whichever of the two ran
		// last decides the positions in Utils.addViewPosition.
		Utils.addViewPosition.clear();
		int position = 0;
		for(int i = 0 ; i < Pkgname.length ; i++)		
		{			
			Utils.addViewPosition.add(position);
			if(position > Pkgname.length)
				break;
			position = position + 10 ;
		}			
		
		
		
		
		try {
			int index=0;
			for (int i = 0; i < Pkgname.length; i++) {
				if (!isAppInsatlled(Pkgname[i])) {

					OnlineThemeModel themeModel = new OnlineThemeModel(name[i],
							MyApplication.URLSearchMyPhotoKeyboard + Pkgname[i]
									+ ".png", "http://play.google.com/store/apps/details?id="
									+ Pkgname[i], false);
					listOfOnlineTheme.add(themeModel);
					
					if(Utils.isInternetConnected(activity))
					{
						if (Utils.addViewPosition.contains(index)) {
							OnlineThemeModel adTheme = new OnlineThemeModel(
									name[i], MyApplication.URLSearchMyPhotoKeyboard
											+ Pkgname[i] + ".png",
									"http://play.google.com/store/apps/details?id="
											+ Pkgname[i], true);
							listOfOnlineTheme.add(adTheme);
						}
					}
					index++;
				}
			}
			
		} catch (Exception e) {
		}


		return listOfOnlineTheme;
	}



	
	/**
	 * Reports a package as installed when the package manager returns its info, and as not
	 * installed only when it throws NameNotFoundException.
	 */
	private boolean isAppInsatlled(String Pkgname) {
		try {
			pm.getPackageInfo(Pkgname, PackageManager.GET_ACTIVITIES);

		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		return true;
	}

	/**
	 * Sends insertedString under the shared package-name property to the sticker service and
	 * returns the response properties as strings, or an empty array on any read failure.
	 */
	public String[] get_all_detail_by_category(String insertedString) {

		if (Utils.isUpHoneycomb) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);

		}

		String URL = MyApplication.URLSearchSticker;
		String NAMESPACE = "ns_getsticker";
		String METHOD_NAME = "get_all_detail_by_category";
		String SOAP_ACTION = "ns_getsticker/get_all_detail_by_category";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		PropertyInfo pi1 = new PropertyInfo();
		pi1.setName(MyApplication.getUrlPackageNameParam);
		pi1.setValue(insertedString);
		request.addProperty(pi1);

		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {

			androidHttpTransport.call(SOAP_ACTION, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		// try catch to avoid the response failure
		String[] result = null;
		try {
			SoapObject response = (SoapObject) envelope.getResponse();
			result = new String[response.getPropertyCount()];

			for (int i = 0; i < response.getPropertyCount(); i++) {
				result[i] = response.getProperty(i).toString();
			}

		} catch (SoapFault e) {
			result = new String[0];
		} catch (Exception e) {
			result = new String[0];
		}
		// Never null: every path through the read block above assigns an array.
		return result;
	}

	

}
