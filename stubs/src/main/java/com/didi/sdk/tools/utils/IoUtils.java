/*
 * Stand-in for the maker's tools SDK class com.didi.sdk.tools.utils.IoUtils (not in the repo):
 * only the member the app calls, closing a stream without throwing.
 */
package com.didi.sdk.tools.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    public static final IoUtils instance = new IoUtils();

    private IoUtils() {
    }

    public void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more can be done with a stream that fails to close
        }
    }
}
