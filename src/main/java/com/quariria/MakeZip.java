/*
 * Packs a list of files from one folder into a flat zip archive in that same folder, and extracts
 * an archive back into a folder. zip reads every name relative to resFolder, optionally leaving
 * out templates.txt, and stores each entry under its bare file name. unzip recreates directory
 * entries through dirChecker and copies file entries byte by byte, skipping any whose canonical
 * path falls outside the target folder. Both methods print and swallow exceptions, so callers
 * receive no signal of failure.
 */
package com.quariria;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class MakeZip {
    /**
     * Size in bytes of both the read buffer and each input file's BufferedInputStream.
     */
    int BUFFER = 100000;

    /**
     * resFolder is prefixed directly to fileOutput and to each name, so it must end with a path
     * separator.
     */
    @SuppressWarnings({"resource", "unused"})
    public void zip(String[] _files, String fileOutput, String resFolder, boolean includeTemplates) {
        String[] files = _files;

        try {
            // For {"a.png", "templates.txt", "b.png"} the loop fills a three-slot array with a.png
            // and b.png, leaving i = 2; the name comparison ignores case.
            if (!includeTemplates) {
                files = new String[files.length];
                int i = 0;

                for (String fileName : _files)
                    if (!fileName.equalsIgnoreCase("templates.txt"))
                        files[i++] = fileName;

                // drop the unused slots left by skipped entries
                files = Arrays.copyOf(files, i);
            }

            BufferedInputStream origin = null;
            // Opened without append, so an existing archive with the same name is overwritten.
            FileOutputStream dest = new FileOutputStream(resFolder + fileOutput);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[BUFFER];

            for (int i = 0; i < files.length; i++) {
                Log.v("Compress", "Adding: " + resFolder + files[i]);
                FileInputStream fi = new FileInputStream(resFolder + files[i]);
                origin = new BufferedInputStream(fi, BUFFER);

                // Keeps only the text after the last '/', so "sub/pic.png" becomes the entry
                // "pic.png" and the archive holds no folder paths.
                ZipEntry entry = new ZipEntry(
                        ((resFolder + files[i]).substring((resFolder + files[i])
                                .lastIndexOf("/") + 1)));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            // Closing the outer stream writes the archive's central directory, which a reader
            // needs to open it.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The archive is read from folderDir + _zipFile, so it lives inside the folder it is extracted
     * into; folderDir must end with a separator.
     */
    public void unzip(String _zipFile, String folderDir) {
        dirChecker(folderDir);
        try {
            FileInputStream fin = new FileInputStream(folderDir + _zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    // Nested directories are created one level at a time, so each parent must
                    // appear earlier in the archive or already exist.
                    dirChecker(folderDir + entry.getName());
                } else {
                    File outFile = new File(folderDir + entry.getName());
                    // skip entries that would be written outside the target folder
                    if (!outFile.getCanonicalPath().startsWith(new File(folderDir).getCanonicalPath() + File.separator)) {
                        zin.closeEntry();
                        continue;
                    }
                    FileOutputStream fout = new FileOutputStream(folderDir
                            + entry.getName());

                    int c;
                    // Reads one byte per call until the current entry ends and read returns -1.
                    while ((c = zin.read()) != -1) {
                        fout.write(c);
                    }
                    zin.closeEntry();
                    fout.close();
                }
            }

            zin.close();
        } catch (Exception e) {
            System.out.println(e);
        }

    }

    /**
     * Creates the directory only if it is absent, and only its last path component, since mkdir
     * does not create parents; a failed mkdir goes unreported.
     */
    private void dirChecker(String dir) {
        File f = new File(dir);
        if (!f.exists())
            f.mkdir();
    }

}
