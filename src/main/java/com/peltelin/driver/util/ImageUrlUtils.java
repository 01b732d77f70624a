/*
 * Reads facts about an image from its URL alone.
 */
package com.peltelin.driver.util;

import android.net.Uri;

public final class ImageUrlUtils {

    private ImageUrlUtils() {
    }

    /**
     * The file extension of the URL's path without the dot ("png" for
     * "https://h/a/b.png?x=1"), or "" when the path has none.
     */
    public static String getImageType(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
