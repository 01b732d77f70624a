/*
 * Stand-in for didihttp.internal.Util of the maker's HTTP client (didihttp), which is not in the
 * repo: closing a stream without throwing.
 */
package didihttp.internal;

import java.io.Closeable;

public final class Util {
    private Util() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do: the stream is finished either way
            }
        }
    }
}
