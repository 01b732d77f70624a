/*
 * Forces a URL's scheme to https.
 */
package com.peltelin.driver.tnet;

import android.text.TextUtils;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String ensureHttps(String url) {
        // Null or empty input throws instead of returning a bare scheme.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        } else {
            int i = url.indexOf("://");
            return i >= 0 ? String.format("%s://%s", new Object[]{"https", url.substring(i + 3)}) : String.format("%s://%s", new Object[]{"https", url});
        }
    }
}
