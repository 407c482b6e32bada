/*
 * Sends one SOAP 1.1 request on a background thread to report a click, giving the source package,
 * the target package and a type string. doInBackground builds a request object with those three
 * named properties and wraps it in a .NET-style envelope. It posts the envelope to the URL in
 * MyApplication.requestClickCounter and reads the first property of the reply only to log it.
 * Network and parse failures are swallowed, and the task returns null on every path, so callers
 * receive no result.
 */
package com.evvoro.myphotokeyboard;

import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class Request_clickcounter extends AsyncTask<Void, Void, String> {
    /**
     * Built once per task with permitAll, so network I/O is not flagged on any thread that applies
     * it.
     */
    final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    String  package_name,AppPackgeName;
    String checkAppOrIcon;

    public Request_clickcounter(String package_name, String AppPackgeName, String checkAppOrIcon) {
        this.package_name = package_name;
        this.AppPackgeName = AppPackgeName;
        this.checkAppOrIcon = checkAppOrIcon;
    }

    @Override
    protected String doInBackground(Void... params) {
        StrictMode.setThreadPolicy(policy);
        String NAMESPACE = "ns_allclickcounter";
        String METHOD_NAME_TEST = "clickcount_bypackagename";
         String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME_TEST;

        String URL = MyApplication.requestClickCounter;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_TEST);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        PropertyInfo piPackageFrom = new PropertyInfo();
        piPackageFrom.setName("packagefrom");
        piPackageFrom.setValue(AppPackgeName);
        request.addProperty(piPackageFrom);


        PropertyInfo piPackageTo = new PropertyInfo();
        piPackageTo.setName("packageto");
        piPackageTo.setValue(package_name);
        request.addProperty(piPackageTo);

        PropertyInfo piType = new PropertyInfo();
        piType.setName("type");
        piType.setValue(checkAppOrIcon);
        request.addProperty(piType);


        soapEnvelope.setOutputSoapObject(request);
        // Setting dotNet to true makes ksoap2 write the parameters qualified by the namespace, in
        // the form .NET SOAP services expect.
        soapEnvelope.dotNet = true;
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION, soapEnvelope);
        } catch (IOException | XmlPullParserException e) {
           return null;
        }
        try {
            // A reply that is not a SoapObject, or that has no properties, throws here and falls
            // into the empty catch. The result is only logged.
            SoapObject response = (SoapObject) soapEnvelope.getResponse();
            String result = response.getProperty(0).toString();
            Log.d("code",response.getProperty(0).toString());
        } catch (Exception e) {

        }
        return null;
    }
}
