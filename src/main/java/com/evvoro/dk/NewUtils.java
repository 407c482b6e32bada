/*
 * Static helpers for the theme screens: scaling sizes to the screen width, fitting bitmaps,
 * unpacking a zip into a theme folder with an optional follow-up activity, and a preferences
 * wrapper. width and height are shared static state, and w() returns 0 until width is set. unzip
 * deletes the archive only after every entry is written, so a failed extraction leaves the zip in
 * place.
 */
package com.evvoro.dk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.evvoro.myphotokeyboard.HelperResizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helpers for the downloaded (zip) themes: where they live, unpacking, the selected theme and
 * small screen/text utilities.
 */
public class NewUtils {

    /** Screen size in pixels; set by the screen before w() is used. */
    public static int width = 0;
    public static int height = 0;

    /** Scales a size measured on the 1080 px wide design to the screen width. */
    public static int w(int value) {
        // Example: width 720 and value 100 give 720 * 100 / 1080 = 66, since integer division
        // truncates.
        return width * value / HelperResizer.SCALE_WIDTH;
    }

    public static void FS(Activity activity) {
        HelperResizer.FS(activity);
    }

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** "blue sky" gives "Blue sky". */
    public static String capitaliseOnlyFirstLetter(String text) {
        if (text == null || text.length() == 0)
            return text;
        // "bLUE sKY" becomes "Blue sky"; the case change uses the device's default locale.
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    /** Folder of the downloaded themes, ending with "/": each theme unpacks into a subfolder. */
    public static String getThemePath(Context context) {
        // For example, package com.x gives <external storage>/Android/data/com.x/files/.Theme/.
        return Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName()
                + "/files/.Theme/";
    }

    /** Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio. */
    public static Bitmap bitmapResize(Bitmap image, int maxWidth, int maxHeight) {
        // A non-positive bound returns the same bitmap object, unscaled.
        if (maxWidth <= 0 || maxHeight <= 0)
            return image;
        float ratioBitmap = (float) image.getWidth() / (float) image.getHeight();
        float ratioMax = (float) maxWidth / (float) maxHeight;
        int finalWidth = maxWidth;
        int finalHeight = maxHeight;
        // Example: a 2000x1000 image (ratio 2.0) fitted into 500x500 (ratio 1.0). ratioMax is not
        // greater, so the height becomes 500 / 2 = 250, giving 500x250. A 1000x2000 image instead
        // gives width 500 * 0.5 = 250.
        if (ratioMax > ratioBitmap) {
            finalWidth = (int) (maxHeight * ratioBitmap);
        } else {
            finalHeight = (int) (maxWidth / ratioBitmap);
        }
        // Sizes are floored at 1 px because createScaledBitmap rejects zero sizes, which a very
        // thin image could otherwise produce.
        return Bitmap.createScaledBitmap(image, Math.max(finalWidth, 1), Math.max(finalHeight, 1), true);
    }

    public static void unzip(File zipFile, File targetDir) throws IOException {
        // This overload never opens an activity.
        unzip(null, null, zipFile, targetDir);
    }

    /**
     * Unpacks zipFile into targetDir (entries leaving targetDir are refused) and deletes the zip.
     * With an activity, then opens activityClass with "path" set to the unpacked theme folder,
     * targetDir/zip name without ".zip".
     */
    public static void unzip(Activity activity, Class<?> activityClass, File zipFile, File targetDir) throws IOException {
        // The trailing separator means a sibling such as ".Theme/xy/f" does not pass as inside
        // ".Theme/x".
        String base = targetDir.getCanonicalPath() + File.separator;
        targetDir.mkdirs();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(targetDir, entry.getName());
                // Canonical paths resolve "..", so an entry such as "../f" falls outside base. A
                // directory entry gets a trailing separator, so one naming targetDir itself still
                // matches base.
                String outPath = out.getCanonicalPath() + (entry.isDirectory() ? File.separator : "");
                // The refusal throws midway: entries written so far stay on disk and the zip is
                // not deleted.
                if (!outPath.startsWith(base))
                    throw new IOException("Invalid archive entry " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A zip may list files without their folder entries, so each file's parent folders
                // are created first.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) != -1)
                        os.write(buffer, 0, n);
                }
            }
        }
        zipFile.delete();
        if (activity != null && activityClass != null) {
            String name = zipFile.getName();
            // Case-insensitive, so "Neon.zip" and "Neon.ZIP" both lead to targetDir/Neon; a name
            // without the suffix is used whole.
            if (name.toLowerCase().endsWith(".zip"))
                name = name.substring(0, name.length() - 4);
            Intent intent = new Intent(activity, activityClass);
            intent.putExtra("path", new File(targetDir, name).getAbsolutePath());
            activity.startActivity(intent);
        }
    }

    /** The downloaded theme chosen for the keyboard. */
    public static class AppPreferences {
        private final SharedPreferences prefs;

        public AppPreferences(Context context) {
            prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        }

        public boolean getSelOnline() {
            return prefs.getBoolean("selOnline", false);
        }

        public void setSelOnline(boolean selOnline) {
            prefs.edit().putBoolean("selOnline", selOnline).commit();
        }

        public String getThemeThumb() {
            return prefs.getString("themeThumb", "");
        }

        public void setThemeThumb(String themeThumb) {
            prefs.edit().putString("themeThumb", themeThumb).commit();
        }

        public String getFolderName() {
            return prefs.getString("folderName", "");
        }

        public void setFolderName(String folderName) {
            prefs.edit().putString("folderName", folderName).commit();
        }

        public int getThemeNO() {
            return prefs.getInt("themeNO", 0);
        }

        public void setThemeNO(int themeNO) {
            prefs.edit().putInt("themeNO", themeNO).commit();
        }

        public void setChangeTheme(boolean changeTheme) {
            prefs.edit().putBoolean("changeTheme", changeTheme).commit();
        }
    }
}
