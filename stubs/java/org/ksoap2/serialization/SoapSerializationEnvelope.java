// Stand-in for ksoap2's SoapSerializationEnvelope (own code). Writes the SoapObject set with
// setOutputSoapObject as the body element (with dotNet, unprefixed with xmlns="namespace", as .NET
// services expect), its properties as child elements; reads the reply body into SoapObject /
// SoapPrimitive trees: an element with child elements becomes a SoapObject, one with only text a
// SoapPrimitive, an empty one an empty SoapObject, an xsi:nil one null.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Writes the body element the way .NET web services expect. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The reply: throws the SoapFault if the body was a fault; otherwise the single property of the
     * reply element (SoapObject or SoapPrimitive), null if it has none, or a Vector of them all.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject reply = (SoapObject) bodyIn;
        if (reply.getPropertyCount() == 0) {
            return null;
        }
        if (reply.getPropertyCount() == 1) {
            return reply.getProperty(0);
        }
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < reply.getPropertyCount(); i++) {
            all.add(reply.getProperty(i));
        }
        return all;
    }

    @Override
    public void writeBody(XmlSerializer writer) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            return;
        }
        SoapObject body = (SoapObject) bodyOut;
        if (dotNet) {
            writer.startTag("", body.getName());
            writer.attribute(null, "xmlns", body.getNamespace());
        } else {
            writer.startTag(body.getNamespace(), body.getName());
        }
        writer.attribute(null, "id", "o0");
        writer.attribute(ENC, "root", "1");
        writeProperties(writer, body);
        writer.endTag(dotNet ? "" : body.getNamespace(), body.getName());
    }

    private void writeProperties(XmlSerializer writer, SoapObject object) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo property = object.getPropertyInfo(i);
            Object value = property.getValue();
            writer.startTag(property.getNamespace(), property.getName());
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value);
            } else {
                writer.attribute(XSI, "type", "d:" + xsdType(value));
                writer.text(value.toString());
            }
            writer.endTag(property.getNamespace(), property.getName());
        }
    }

    /**
     * xsi:type comes only from this fixed list of classes, and anything else goes out as its
     * toString() typed string; ksoap2 instead resolves types through mappings added with
     * addMapping.
     */
    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        } else if (value instanceof Double) {
            return "double";
        } else if (value instanceof Float) {
            return "float";
        }
        return "string";
    }

    @Override
    protected Object readBodyElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElement(parser, parser.getNamespace(), parser.getName());
    }

    /** Reads the element at the parser's start tag, ending on its end tag. */
    private Object readElement(XmlPullParser parser, String namespace, String name)
            throws IOException, XmlPullParserException {
        // href references are not followed here, unlike ksoap2, which resolves an href to the
        // element with the matching id.
        String nil = parser.getAttributeValue(XSI, "nil");
        if ("true".equals(nil) || "1".equals(nil)) {
            skip(parser);
            return null;
        }
        String elementNamespace = parser.getNamespace();
        String elementName = parser.getName();
        StringBuilder text = new StringBuilder();
        SoapObject object = null;
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                PropertyInfo property = new PropertyInfo();
                property.setNamespace(parser.getNamespace());
                property.setName(parser.getName());
                // Nested untyped objects are named as ksoap2 names them.
                property.setValue(readElement(parser, XSD, "anyType"));
                object.addProperty(property);
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
        if (object != null) {
            return object;
        }
        if (text.length() == 0) {
            return new SoapObject(namespace, name);
        }
        return new SoapPrimitive(elementNamespace, elementName, text.toString());
    }
}
