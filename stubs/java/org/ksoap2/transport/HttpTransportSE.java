// Stand-in for ksoap2's HttpTransportSE (own code): a SOAP 1.1 client over HttpURLConnection.
// call() POSTs the envelope as text/xml with the SOAPAction header and parses the reply into the
// envelope (a 500 reply is parsed too, for its soap:Fault; other non-2xx statuses throw).
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Has no debug, requestDump or responseDump, unlike ksoap2's transports, which keep the raw
 * request and reply text when debug is set.
 */
public class HttpTransportSE {
    private static final int DEFAULT_TIMEOUT = 20000;

    protected String url;
    protected int timeout;

    public HttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        if (soapAction == null) {
            soapAction = "\"\"";
        }
        byte[] request = createRequestData(envelope);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(request);
            } finally {
                out.close();
            }

            int status = connection.getResponseCode();
            InputStream in;
            if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_ACCEPTED) {
                in = connection.getInputStream();
            } else {
                in = connection.getErrorStream();
                if (status != HttpURLConnection.HTTP_INTERNAL_ERROR || in == null) {
                    throw new IOException("HTTP request failed, HTTP status: " + status);
                }
            }
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, null);
                envelope.parse(parser);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    protected byte[] createRequestData(SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmlSerializer writer = XmlPullParserFactory.newInstance().newSerializer();
        writer.setOutput(bytes, "UTF-8");
        writer.startDocument("UTF-8", null);
        envelope.write(writer);
        writer.endDocument();
        writer.flush();
        return bytes.toByteArray();
    }
}
