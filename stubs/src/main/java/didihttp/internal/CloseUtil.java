/*
 * Stand-in for didihttp.internal.CloseUtil of the maker's HTTP client (didihttp), which is not in
 * the repo: closing a stream without throwing.
 */
package didihttp.internal;

import java.io.Closeable;

public final class CloseUtil {
    private CloseUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }
}
