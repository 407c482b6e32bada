/*
 * Reports one click to a SOAP counter service: method clickcount_bypackagename in
 * ns_allclickcounter, at the address in MyApplication.requestClickCounter. It sends three string
 * properties taken from the constructor. The task is fire-and-forget: it logs the first property
 * of the reply under the tag code and returns null on success and failure alike, so nothing
 * downstream can learn the outcome.
 */
package com.zalnevan;

import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import com.evvoro.myphotokeyboard.MyApplication;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class Request_clickcounter extends AsyncTask<Void, Void, String> {

    /**
     * Built for each instance and applied in doInBackground to the worker thread, which permits
     * the blocking network call whatever policy that thread had before.
     */
    final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    String package_name, checkAppOrIcon, AppPackgeName;

    /**
     * Argument order differs from the request fields: package_name is sent as packageto, and
     * AppPackgeName is sent as packagefrom.
     */
    public Request_clickcounter(String package_name, String AppPackgeName, String checkAppOrIcon) {
        this.package_name = package_name;
        this.AppPackgeName = AppPackgeName;
        this.checkAppOrIcon = checkAppOrIcon;
    }

    @Override
    protected String doInBackground(Void... params) {
        StrictMode.setThreadPolicy(policy);
        String SOAP_SCHEMA = "ns_allclickcounter";
        String SOAP_METHOD_NAME = "clickcount_bypackagename";
        String SOAP_ACTION = SOAP_SCHEMA + "/" + SOAP_METHOD_NAME;
        String SOAP_URL = MyApplication.requestClickCounter;

        SoapObject request = new SoapObject(SOAP_SCHEMA, SOAP_METHOD_NAME);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        PropertyInfo pinfo1 = new PropertyInfo();
        pinfo1.setName("packagefrom");
        pinfo1.setValue(AppPackgeName);
        request.addProperty(pinfo1);

        PropertyInfo pinfo2 = new PropertyInfo();
        pinfo2.setName("packageto");
        pinfo2.setValue(package_name);
        request.addProperty(pinfo2);

        PropertyInfo pinfo3 = new PropertyInfo();
        pinfo3.setName("type");
        pinfo3.setValue(checkAppOrIcon);
        request.addProperty(pinfo3);

        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        try {

            HttpTransportSE androidTransport = new HttpTransportSE(SOAP_URL);
            androidTransport.call(SOAP_ACTION, envelope);

        } catch (IOException | XmlPullParserException e1) {
            return null;
        }

        try {
            SoapObject response = (SoapObject) envelope.getResponse();
            // A reply that is not an object, or that has no properties, throws here and is
            // silently ignored. Only the log line depends on this value.
            String code = response.getProperty(0).toString();

            Log.d("code", response.getProperty(0).toString());
        } catch (Exception e) {
        }

        return null;
    }

}
