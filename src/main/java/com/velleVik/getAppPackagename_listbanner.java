/*
 * Calls the get_app_package_listbanner SOAP 1.1 operation through ksoap2, sending this app's
 * package name as apppackagename. It returns each property of the response object as a string, and
 * any failure is printed and yields an empty array.
 */
package com.velleVik;

import android.os.AsyncTask;
import android.os.StrictMode;

import com.evvoro.myphotokeyboard.Constants;
import com.evvoro.myphotokeyboard.MyApplication;
import com.evvoro.myphotokeyboard.Utils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class getAppPackagename_listbanner extends AsyncTask<Void, Void, String[]> {
	/**
	 * A permit-all thread policy, built once and shared by every task, turns off StrictMode checks
	 * on the thread that makes the call.
	 */
	static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();

	public getAppPackagename_listbanner() {
		super();

	}

	@Override
	protected String[] doInBackground(Void... params) {
		if (Utils.isUpHoneycomb)
			StrictMode.setThreadPolicy(policy);

		String WEBSERVICE_URL = MyApplication.AllASynctaskBannerAppList;
		String NAMESPACE = "ns_applistby_apppackagename";
		String SOAP_ACTION = NAMESPACE + "/get_app_package_listbanner";
		SoapObject result = null;

		SoapObject requestSoap = new SoapObject(NAMESPACE,
				"get_app_package_listbanner");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("apppackagename"); 
		pi.setValue(Constants.PACKAGE_NAME);
		requestSoap.addProperty(pi);

		envelope.setOutputSoapObject(requestSoap);
		// dotNet makes ksoap2 write the request in the form .NET web services expect, with
		// parameters qualified by the namespace.
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				WEBSERVICE_URL);

		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {

			// A SoapFault returned by the service is thrown here and only printed.
			result = (SoapObject) envelope.getResponse();

		} catch (SoapFault e) {
			e.printStackTrace();
		}
		// A failed call or a SOAP fault leaves no result: the list is then empty.
		if (result == null)
			return new String[0];
		// The array has one slot per property, in response order. A response object with no
		// properties gives an empty array.
		String[] valuesAppPAckages = new String[result.getPropertyCount()];
		for (int i = 0; i < result.getPropertyCount(); i++) {

			valuesAppPAckages[i] = result.getProperty(i).toString();

		}

		return valuesAppPAckages;

	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	
}
