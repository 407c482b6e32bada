package com.system.fonts;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fonts installed on the device: file path (e.g. "/system/fonts/Roboto-Regular.ttf") to the
 * full name written in the font's name table, or the file name without extension when the file
 * has none. Sorted by path, so the order is the same on every call.
 */
public class FontManager {

    private static final String[] FONT_DIRS = {"/system/fonts", "/system/font", "/data/fonts"};

    private static Map<String, String> fonts;

    public static synchronized Map<String, String> enumerateFonts() {
        if (fonts != null)
            return fonts;
        fonts = new TreeMap<String, String>();
        for (String dir : FONT_DIRS) {
            File[] files = new File(dir).listFiles();
            if (files == null)
                continue;
            for (File f : files) {
                String name = f.getName();
                if (!name.toLowerCase().endsWith(".ttf") && !name.toLowerCase().endsWith(".otf"))
                    continue;
                String fontName = readFullName(f);
                fonts.put(f.getAbsolutePath(),
                        fontName != null ? fontName : name.substring(0, name.lastIndexOf(".")));
            }
        }
        return fonts;
    }

    /**
     * Name record 4 (full font name) of a TrueType/OpenType file: a Windows (UTF-16BE) record is
     * preferred to a Macintosh (single-byte) one. Null when the file has no readable record.
     */
    static String readFullName(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            in.seek(4);
            int numTables = in.readUnsignedShort();
            for (int i = 0; i < numTables; i++) {
                in.seek(12 + i * 16);
                byte[] tag = new byte[4];
                in.readFully(tag);
                if (!"name".equals(new String(tag, "US-ASCII")))
                    continue;
                in.skipBytes(4);
                long table = in.readInt() & 0xFFFFFFFFL;
                in.seek(table + 2);
                int count = in.readUnsignedShort();
                long strings = table + in.readUnsignedShort();
                String mac = null;
                for (int r = 0; r < count; r++) {
                    in.seek(table + 6 + r * 12);
                    int platform = in.readUnsignedShort();
                    in.skipBytes(4);
                    int nameId = in.readUnsignedShort();
                    int length = in.readUnsignedShort();
                    int offset = in.readUnsignedShort();
                    if (nameId != 4 || (platform != 3 && platform != 1))
                        continue;
                    byte[] text = new byte[length];
                    in.seek(strings + offset);
                    in.readFully(text);
                    if (platform == 3)
                        return new String(text, "UTF-16BE");
                    mac = new String(text, "ISO-8859-1");
                }
                return mac;
            }
        } catch (Exception e) {
            // unreadable font file: the caller falls back to the file name
        }
        return null;
    }
}
