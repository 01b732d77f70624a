/*
 * The short name of ByteArrayConverter that the map SDK's HTTP helper uses: reads a whole stream
 * into bytes.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.IOException;
import java.io.InputStream;

public class chengjikxyijr extends ByteArrayConverter {

    public byte[] chengjizcocqdp(InputStream in) throws IOException {
        return readBytes(in);
    }
}
