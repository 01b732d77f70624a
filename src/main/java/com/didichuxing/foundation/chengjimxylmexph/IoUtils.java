/*
 * Static helpers that read streams or readers to the end, drain, copy with a byte count, and close
 * without throwing. The reading helpers loop over a fixed buffer until read returns -1. The
 * AndClose variants wrap them and close the source in a finally block, while the plain variants
 * leave closing to the caller.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

@SuppressWarnings("UnusedDeclaration")
public abstract class IoUtils {

    private IoUtils() { }

    public static byte[] readAllBytesAndClose(InputStream in) throws IOException{
        try {
            return readAllBytes(in);
        } finally {
            // Runs even when reading throws, so the stream is closed on every path and the
            // original exception still propagates.
            in.close();
        }
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((read = in.read(buffer)) != -1) {
            baos.write(buffer, 0, read);
        }
        return baos.toByteArray();
    }

    public static String readAllText(Reader reader) throws IOException{
        char[] buffer = new char[1024];
        int read;
        StringWriter writer = new StringWriter();
        while (true) {
            read = reader.read(buffer);
            if (read == -1) { break; }
            writer.write(buffer, 0, read);
        }
        return writer.toString();
    }

    public static String readAllTextAndClose(Reader reader) throws IOException{
        try {
            return readAllText(reader);
        } finally {
            reader.close();
        }
    }

    public static void drain(InputStream in) throws IOException {
        do {
            // skip may stop before the end, so one byte is read to test for end of stream; if data
            // remains, that byte is consumed and the loop skips again.
            in.skip(Long.MAX_VALUE);
        } while (in.read() != -1);
    }

    /**
     * Returns the total number of bytes copied; for example, 10000 bytes arrive as one full
     * 8192-byte chunk and then 1808.
     */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        int count = 0;
        byte[] buffer = new byte[8192];
        int bytesRead;
        try {
            while ((bytesRead = in.read(buffer)) != -1) {
                count += bytesRead;
                out.write(buffer, 0, bytesRead);
            }
            return count;
        } finally {
            // Flushes the output even when a read or write fails; neither stream is closed.
            out.flush();
        }
    }

    /**
     * Ignores null and swallows any IOException from close, so it can be called from finally
     * blocks without masking the first error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // silence
            }
        }
    }
}
