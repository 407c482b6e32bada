// Stand-in for ksoap2's PropertyInfo (own code): the name, namespace and value of one property of
// a SoapObject.
package org.ksoap2.serialization;

/**
 * Has no type field, unlike ksoap2's, so xsi:type comes from the value's class.
 */
public class PropertyInfo {
    public String name;
    public String namespace;
    public Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name + " : " + value;
    }
}
