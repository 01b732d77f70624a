/*
 * File helpers that write streams and byte arrays to paths, open or resolve content Uris through
 * the application's ContentResolver, and tidy a log-style directory. Failures come back as false,
 * null or a printed stack trace rather than as thrown exceptions. cleanUpFiles first runs
 * collectStaleFiles, which lists expired entries and, if there are any, builds a name-to-size map
 * in kilobytes. It then deletes files older than the given age and moves files over 10 MB to a
 * "-1.txt" backup.
 */
package com.peltelin.driver.sdk.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.peltelin.driver.sdk.DriverApplication;
import com.didichuxing.foundation.chengjimxylmexph.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public abstract class FileUtils {

    public static boolean writeStreamToFile(String savePath,
                                            InputStream inputStream) {

        // A null or empty path or a null stream returns false without touching the file system;
        // any exception while opening or copying also yields false.
        if (savePath == null || savePath.length() <= 0 || inputStream == null) {
            return false;
        }

        try {
            FileOutputStream out = new FileOutputStream(savePath);

            try {
                IoUtils.copy(inputStream, out);
                return true;
            } finally {
                // The output is closed even when the copy throws; the input stream is not closed
                // here.
                IoUtils.closeQuietly(out);
            }
        } catch (Exception e) {
            return false;
        }

    }

    public static void writeBytesToUri(Uri uri, byte[] value) {
        FileOutputStream output = null;
        // Only the Uri's path is used, so the bytes go to a local file at that path whatever the
        // scheme.
        String path = uri.getPath();
        try {
            output = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(output);
            bos.write(value);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                IoUtils.closeQuietly(output);
            }
        }
    }

    public static InputStream openInputStream(Uri uri) {
        try {
            return DriverApplication
                    .getInstance()
                    .getContentResolver()
                    .openInputStream(uri);
        } catch (FileNotFoundException e) {
            // Callers get null instead of an exception when the Uri cannot be opened.
            return null;
        }
    }


    public static String getPathFromUri(Uri uri) {
        String path;
        // File Uris are answered directly. Other Uris are queried for their file path column, and
        // its value in the first row is returned; the result is null when there is no cursor or no
        // row.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        } else {
            ContentResolver resolver = DriverApplication.getInstance().getContentResolver();
            Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            try {
                path = cursor.getString(0);
            } finally {
                cursor.close();
            }
            return path;
        }
    }


    public static void cleanUpFiles(File dir, long aliveAge) {
        if (dir == null || !dir.exists()) {
            return;
        }

        // A plain file passed as dir is deleted; listFiles then yields null and the method returns
        // before the loop.
        if (dir.isFile()) {
            dir.delete();
        }

        collectStaleFiles(dir, aliveAge);

        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                continue;
            }

            // aliveAge is compared against the milliseconds elapsed since the file was last
            // modified.
            if (TimeUtils.getNowMillis() - file.lastModified() > aliveAge) {
                file.delete();
            }

            // files above 10 MB are moved aside to a "-1.txt" backup
            String filePath = file.getAbsolutePath();
            // Example: a 12 MB app.log is 12288 KB, over the 10240 KB limit, so it is renamed
            // app.log-1.txt, replacing any older backup. Files already ending in -1.txt are left
            // as they are.
            if (file.length() / 1024 > 10 * 1024 && !filePath.endsWith("-1.txt")) {
                filePath += "-1.txt";
                File backupFile = new File(filePath);
                if (backupFile.exists() && backupFile.isFile()) {
                    backupFile.delete();
                }
                if (file.exists()) {
                    file.renameTo(backupFile);
                }
            }
        }

    }

    private static void collectStaleFiles(File dir, long expireDay) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }

        // StaleFileFilter receives expireDay, which cleanUpFiles passes in as aliveAge.
        File[] staleFiles = dir.listFiles(new StaleFileFilter(expireDay));
        if (staleFiles == null || staleFiles.length == 0) {
            return;
        }

        buildFileSizeMap(dir);
    }

    private static void buildFileSizeMap(@NonNull File dir) {
        File[] allFiles = dir.listFiles(new FileOnlyFilter());
        if (allFiles == null) {
            return;
        }
        String name;
        long size;
        HashMap<String, Long> fileSizeMap = new HashMap<>();
        for (File f : allFiles) {
            if (null == f || f.isDirectory()) {
                continue;
            }
            // Sizes are whole kilobytes from integer division, so a 1500-byte file maps to 1.
            size = f.length() / 1024;
            name = f.getName();
            fileSizeMap.put(name, size);
        }
    }
}
