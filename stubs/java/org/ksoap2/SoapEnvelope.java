// Stand-in for ksoap2's SoapEnvelope (own code, written from the app's calls): a SOAP 1.1 envelope
// that writes bodyOut into <v:Envelope><v:Header/><v:Body>..., and parses a reply envelope into
// bodyIn (a SoapFault when the body holds a soap:Fault).
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The parsed body of the reply: a SoapFault, or what the subclass reads from the body. */
    public Object bodyIn;
    /** The body to send. */
    public Object bodyOut;
    public int version;

    /**
     * Only stores version; ksoap2's constructor also picks the env, enc, xsd and xsi namespaces by
     * version, while here they are fixed SOAP 1.1 constants.
     */
    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        // Always writes an empty Header, unlike ksoap2, which writes the headerOut elements into
        // it.
        writer.startTag(ENV, "Header");
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    /** Writes bodyOut; overridden by SoapSerializationEnvelope. */
    public void writeBody(XmlSerializer writer) throws IOException {
    }

    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
                && "Header".equals(parser.getName())) {
            // The header is skipped, unlike ksoap2, which reads its elements into headerIn.
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        parseBody(parser);
        parser.require(XmlPullParser.END_TAG, ENV, "Body");
    }

    /** Called on the Body start tag; returns on the Body end tag. */
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
                && "Fault".equals(parser.getName())) {
            SoapFault fault = new SoapFault();
            fault.parse(parser);
            bodyIn = fault;
            parser.nextTag();
            return;
        }
        // The first element of the body is the reply; any further ones are read and dropped.
        boolean first = true;
        while (parser.getEventType() == XmlPullParser.START_TAG) {
            Object element = readBodyElement(parser);
            if (first) {
                bodyIn = element;
                first = false;
            }
            parser.nextTag();
        }
    }

    /** Reads one body element, ending on its end tag. Here it is skipped; subclasses read it. */
    protected Object readBodyElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        skip(parser);
        return null;
    }

    /** From a start tag, moves to its matching end tag. */
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
    }
}
