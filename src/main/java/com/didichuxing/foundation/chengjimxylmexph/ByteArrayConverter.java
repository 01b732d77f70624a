/*
 * Reads a stream fully into a byte array through IoUtils.readAllBytes and leaves closing the
 * stream to the caller.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.IOException;
import java.io.InputStream;

public class ByteArrayConverter extends AbstractInputStreamConverter<byte[]> {

    @Override
    public byte[] convert(InputStream in) throws IOException {
        return readBytes(in);
    }

    public byte[] readBytes(InputStream in) throws IOException {
        return IoUtils.readAllBytes(in);
    }
}
