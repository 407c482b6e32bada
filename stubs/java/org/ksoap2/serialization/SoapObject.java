// Stand-in for ksoap2's SoapObject (own code): a SOAP element with a namespace, a name and an
// ordered list of properties (child elements); values are SoapObject, SoapPrimitive, or plain
// values for a request.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties are reached only by index, unlike ksoap2's, which also gets them by name and adds
 * them from a name and value.
 */
public class SoapObject {
    protected String namespace;
    protected String name;
    protected List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    /** As ksoap2 prints it: name{prop=value; prop=value; }. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name).append('{');
        for (PropertyInfo property : properties) {
            out.append(property.getName()).append('=').append(property.getValue()).append("; ");
        }
        return out.append('}').toString();
    }
}
