/*
 * Reads the zip as a stream one entry at a time, resolves each entry name against the target
 * folder, and copies its bytes to a file there. The stream is closed whatever happens, and files
 * written before a failure stay on disk.
 */
package com.evvoro.myphotokeyboard;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of a zip file under a target folder, creating the folders the entries
 * name. An entry whose path leads outside the target folder stops the extraction with an
 * IOException.
 */
public class UnzipUtil {
    String zipFile;
    String location;

    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    public void unzip() throws IOException {
        File target = new File(location);
        // Canonical form resolves ".." and links, so the check below compares real locations; with
        // base /data/x, the entry ../y becomes /data/y, which fails both tests.
        String base = target.getCanonicalPath();
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[4096];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                String path = out.getCanonicalPath();
                // Adding the separator keeps a sibling such as /data/xy from passing as being
                // inside /data/x.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here because a zip may list a file before its directory
                // entry, or without one.
                out.getParentFile().mkdirs();
                FileOutputStream fout = new FileOutputStream(out);
                try {
                    int read;
                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // zip.
                    while ((read = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, read);
                    }
                } finally {
                    fout.close();
                }
                zin.closeEntry();
            }
        } finally {
            zin.close();
        }
    }
}
