/*
 * Sends one SOAP 1.1 request, get_app_name_listbanner in the ns_applistby_apppackagename
 * namespace, to the address in MyApplication.AllASynctaskBannerVideoAppList. The request carries
 * ConstantsBanner.PACKAGE_NAME as apppackagename, and the reply's child properties are flattened
 * into a String array. Any transport, parse or reply-shape failure gives null, so callers must
 * check for null.
 */
package com.teldarel.banners;

import android.os.AsyncTask;
import android.os.StrictMode;

import com.evvoro.myphotokeyboard.MyApplication;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class getAppNameListbanner extends AsyncTask<Void, Void, String[]> {

    static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    @Override
    protected String[] doInBackground(Void... params) {

        String[] slots = null;

        // Relaxes StrictMode on the current thread so the blocking HTTP call below is allowed even
        // when doInBackground is called directly from the main thread.
        StrictMode.setThreadPolicy(policy);
        String SOAP_SCHEMA = "ns_applistby_apppackagename";
        String SOAP_METHOD_NAME = "get_app_name_listbanner";
        String SOAP_ACTION = SOAP_SCHEMA + "/" + SOAP_METHOD_NAME;
        String SOAP_URL = MyApplication.AllASynctaskBannerVideoAppList;

        SoapObject request = new SoapObject(SOAP_SCHEMA, SOAP_METHOD_NAME);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        PropertyInfo pinfo1 = new PropertyInfo();
        pinfo1.setName("apppackagename");
        pinfo1.setValue(ConstantsBanner.PACKAGE_NAME);
        request.addProperty(pinfo1);

        envelope.setOutputSoapObject(request);
        // Makes ksoap2 serialise the request in the .NET-compatible style.
        envelope.dotNet = true;
        try {

            HttpTransportSE androidTransport = new HttpTransportSE(SOAP_URL);
            androidTransport.call(SOAP_ACTION, envelope);

        } catch (IOException | XmlPullParserException e1) {
            return null;
        }

        try {
            // If the reply is a primitive instead of an object, the cast fails and null is
            // returned. A reply object with no children gives an empty array, not null.
            SoapObject response = (SoapObject) envelope.getResponse();
            slots = new String[response.getPropertyCount()];
            for (int i = 0; i < response.getPropertyCount(); i++) {
                slots[i] = response.getProperty(i).toString();
            }
        } catch (Exception e) {
            return null;
        }

        return slots;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
