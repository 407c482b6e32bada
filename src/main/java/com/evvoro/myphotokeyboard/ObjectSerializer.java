package com.evvoro.myphotokeyboard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable object into a hex string that fits in SharedPreferences, and back.
 */
public class ObjectSerializer {

    private ObjectSerializer() {
    }

    public static String serialize(Serializable obj) throws IOException {
        if (obj == null)
            return "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        out.close();
        byte[] data = bytes.toByteArray();
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append((char) ('a' + ((b >> 4) & 0xF)));
            sb.append((char) ('a' + (b & 0xF)));
        }
        return sb.toString();
    }

    /** Null for an empty or null string. */
    public static Object deserialize(String str) throws IOException {
        if (str == null || str.length() == 0)
            return null;
        byte[] data = new byte[str.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int hi = str.charAt(2 * i) - 'a';
            int lo = str.charAt(2 * i + 1) - 'a';
            data[i] = (byte) ((hi << 4) + lo);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}
