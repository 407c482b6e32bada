/*
 * Makes the same kind of SOAP 1.1 call as the package-list task, but to the
 * get_app_desc_listbanner operation at another endpoint. It again sends this app's package name
 * and returns the response properties as strings, or an empty array on failure. Unlike that task,
 * it sets no StrictMode policy.
 */
package com.velleVik;

import android.os.AsyncTask;

import com.evvoro.myphotokeyboard.Constants;
import com.evvoro.myphotokeyboard.MyApplication;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class get_app_packagename_desc_listbanner extends
		AsyncTask<Void, Void, String[]> {

	public get_app_packagename_desc_listbanner() {
		super();

	}

	@Override
	protected String[] doInBackground(Void... params) {

		String WEBSERVICE_URL = MyApplication.AllAsyncTaskExporterpapplist;
		String NAMESPACE = "ns_applistby_apppackagename";
		String SOAP_ACTION = NAMESPACE + "/get_app_desc_listbanner";
		SoapObject result = null;

		SoapObject requestSoap = new SoapObject(NAMESPACE,
				"get_app_desc_listbanner");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("apppackagename"); 
		pi.setValue(Constants.PACKAGE_NAME);
		requestSoap.addProperty(pi);

		envelope.setOutputSoapObject(requestSoap);
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				WEBSERVICE_URL);

		try {
			// Network, timeout and parse errors are printed and not rethrown, so the code goes on
			// to read the response.
			androidHttpTransport.call(SOAP_ACTION, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {

			// A SoapFault returned by the service is thrown here and printed.
			result = (SoapObject) envelope.getResponse();

		} catch (SoapFault e) {
			e.printStackTrace();
		}
		// A failed call or a SOAP fault leaves no result: the list is then empty.
		if (result == null)
			return new String[0];
		// One string per property, in response order. For example, a response with three child
		// values gives a three-element array.
		String[] valuesAppPackagesDesc = new String[result.getPropertyCount()];
		for (int i = 0; i < result.getPropertyCount(); i++) {

			valuesAppPackagesDesc[i] = result.getProperty(i).toString();

		}

		return valuesAppPackagesDesc;

	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

}
