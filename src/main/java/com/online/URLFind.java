package com.online;

import android.content.pm.PackageManager;
import android.os.StrictMode;

import com.evvoro.myphotokeyboard.MyApplication;
import com.evvoro.myphotokeyboard.Utils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class URLFind {
	PackageManager pm;
	
	//get URLs as asked category and sub-category
		public String[] get_url_as_askedDictinary(String category, String subcategory){
			//added for android 3.0 or above
			if (Utils.isUpHoneycomb) {
				// Relaxes StrictMode on the calling thread so the blocking SOAP call below is not
				// rejected when made from the main thread.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			
			String URL = MyApplication.URLFindkeyboard;
			// Create request
			SoapObject request = new SoapObject("ns_keyboarddictionary", "get_url_as_asked");


			// Property which holds input parameters
			PropertyInfo categoryProp = new PropertyInfo();

			// Set Properties and method for envelope
			// for 1st parameter

			// Set name
			categoryProp.setName("category");
			// Set value
			categoryProp.setValue(category);
			// Add the property to request object            
			request.addProperty(categoryProp);
			
			PropertyInfo subcategorytypeProp = new PropertyInfo();

			// for 2nd parameter

			// Set name
			subcategorytypeProp.setName("subcategory");
			// Set value
			subcategorytypeProp.setValue(subcategory);
			// Add the property to request object            
			request.addProperty(subcategorytypeProp);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			// Assign it as Input property of envelope place request object
			envelope.setOutputSoapObject(request);
			// Serialises the request in the form expected by a .NET SOAP service.
			envelope.dotNet = true;
			HttpTransportSE httpTransport = new HttpTransportSE(URL);

			// Transport errors are only logged. The envelope then holds no usable response, so the
			// read below fails and an empty array is returned. The method never returns null.
			try {
				// Invoke call
				httpTransport.call("ns_keyboarddictionary/" + "get_url_as_asked", envelope);

			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {

				e.printStackTrace();
			}
						
			String[] stringValues;
			
			try {
				
				SoapObject result = (SoapObject)envelope.getResponse();
				
				
				// One entry per property of the response, each converted with toString.
				stringValues = new String[result.getPropertyCount()];

				for(int i = 0; i < result.getPropertyCount(); i++){
					stringValues[i] = result.getProperty(i).toString();
				}
			} 
			catch (SoapFault e) {
				stringValues = new String[0];
			} 
			
			catch (Exception e) {
				stringValues = new String[0];
			}         
			
			return stringValues;
		}
		
		//get URLs as asked category and sub-category
		public String[] get_url_as_asked(String category, String subcategory){
			//added for android 3.0 or above
			if (Utils.isUpHoneycomb) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			
			// Same call as get_url_as_askedDictinary, but against the ns_pipcameraeffect endpoint
			// and namespace.
			String URL = MyApplication.URLFindPipCameraEffect;
			// Create request
			SoapObject request = new SoapObject("ns_pipcameraeffect", "get_url_as_asked");


			// Property which holds input parameters
			PropertyInfo categoryProp = new PropertyInfo();

			// Set Properties and method for envelope
			// for 1st parameter

			// Set name
			categoryProp.setName("category");
			// Set value
			categoryProp.setValue(category);
			// Add the property to request object            
			request.addProperty(categoryProp);
			
			PropertyInfo subcategorytypeProp = new PropertyInfo();

			// for 2nd parameter

			// Set name
			subcategorytypeProp.setName("subcategory");
			// Set value
			subcategorytypeProp.setValue(subcategory);
			// Add the property to request object            
			request.addProperty(subcategorytypeProp);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			// Assign it as Input property of envelope place request object
			envelope.setOutputSoapObject(request);
			envelope.dotNet = true;
			HttpTransportSE httpTransport = new HttpTransportSE(URL);

			try {
				// Invoke call
				httpTransport.call("ns_pipcameraeffect/" + "get_url_as_asked", envelope);

			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {

				e.printStackTrace();
			}
						
			String[] stringValues;
			
			try {
				
				SoapObject result = (SoapObject)envelope.getResponse();
				
				
				stringValues = new String[result.getPropertyCount()];

				for(int i = 0; i < result.getPropertyCount(); i++){
					stringValues[i] = result.getProperty(i).toString();
				}
			} 
			catch (SoapFault e) {
				stringValues = new String[0];
			} 
			
			catch (Exception e) {
				stringValues = new String[0];
			}         
			
			return stringValues;
		}
	
	/**
	 * Resolves a folder by its first three letters, lower-cased. The last entry starting with them
	 * wins, and any entry whose name is under three characters replaces the candidate outright. If
	 * foldername itself is shorter than three characters, substring throws and each entry's name
	 * is taken in turn, leaving the last one. A null listing leaves foldername as passed.
	 */
	private boolean isFolderExist(String foldername) {
		File outputDir = null;
		String valName = foldername.toLowerCase();

		outputDir = new File(Utils.appDataPath);
		try {
			File[] files = outputDir.listFiles();

			for(File file : files){
				try{
					if (file.getName().length()>=3) {
						if(file.getName().startsWith(valName.substring(0, 3))) {
							valName = file.getName();
						}
					}else valName = file.getName();

				}catch (Exception e) {
					valName = file.getName();
				}
			}
			foldername = valName;
		} catch (Exception e) {
		}

		// The path is built by plain concatenation, so appDataPath must end with a separator.
		File file = new File(Utils.appDataPath+foldername);
		if(file.isDirectory())
			if(file.exists())
				return true;
			else
				return false;
		else
			return false;
	}
}
