/*
 * Stand-in for GalleryUtils of the maker's camera and gallery host, which is not in the repo:
 * where a new picture is written.
 */
package com.didichuxing.gallery;

import android.app.Application;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class GalleryUtils {

    private GalleryUtils() {
    }

    /** The pictures directory in the app's files (created when missing), or the temp dir before Gallery.init. */
    public static String getDefaultDir() {
        Application app = Gallery.getApplication();
        File dir = app != null ? new File(app.getFilesDir(), "gallery") : new File(System.getProperty("java.io.tmpdir"));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A new file path IMG_yyyyMMdd_HHmmssSSS.jpg in {@code dir}. */
    public static String buildOutputPath(String dir) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + stamp + ".jpg").getAbsolutePath();
    }
}
