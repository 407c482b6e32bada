/*
 * Fetches a list of strings from a SOAP service in the background. It sends Constants.PACKAGE_NAME
 * as apppackagename to get_app_name_listbanner at the URL in
 * MyApplication.AllAsyncTaskExporterpapplist, and returns each response property as a string. It
 * returns an empty array when the call or the response fails.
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

class getAppNameListbanner extends AsyncTask<Void, Void, String[]> {
    /**
     * A permit-all thread policy, applied to the worker thread when Utils.isUpHoneycomb is set.
     */
    static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
            .permitAll().build();

    @Override
    protected String[] doInBackground(Void... params) {
        if (Utils.isUpHoneycomb) {
            StrictMode.setThreadPolicy(policy);
        }

        String[] imageListbenner = null;
        String url = MyApplication.AllAsyncTaskExporterpapplist;
        SoapObject requestbenner = new SoapObject("ns_applistby_apppackagename",
                "get_app_name_listbanner");

        // request parameter: the app's package name
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("apppackagename");
        pi2.setValue(Constants.PACKAGE_NAME);
        requestbenner.addProperty(pi2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(requestbenner);
        // Tells ksoap2 to serialise the request in the style .NET web services expect.
        envelope.dotNet = true;
        SoapObject result;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url);

        try {
            // The SOAP action is the namespace, a slash and the method name. Transport errors are
            // only printed, so execution still reaches getResponse.
            androidHttpTransport.call("ns_applistby_apppackagename" + "/" + "get_app_name_listbanner", envelope);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        try {
            result = (SoapObject) envelope.getResponse();
        } catch (SoapFault e) {
            result = null;
            e.printStackTrace();
        }
        // A failed call or a SOAP fault leaves no result: the list is then empty.
        if (result == null)
            return new String[0];

        // One entry per response property, in order; for example, three child properties give an
        // array of length 3.
        imageListbenner = new String[result.getPropertyCount()];
        for (int i = 0; i < result.getPropertyCount(); i++) {
            imageListbenner[i] = result.getProperty(i).toString();
        }
        return imageListbenner;
    }

    @Override
    protected void onProgressUpdate(Void... progress) {
        super.onProgressUpdate(progress);
    }

}
