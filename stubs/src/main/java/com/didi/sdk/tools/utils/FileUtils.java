/*
 * Stand-in for the maker's tools SDK class com.didi.sdk.tools.utils.FileUtils (not in the repo):
 * only the members the app calls, deleting a file or a whole directory tree, by file or by path.
 */
package com.didi.sdk.tools.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file, or the directory with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path == null || deleteFile(new File(path));
    }
}
