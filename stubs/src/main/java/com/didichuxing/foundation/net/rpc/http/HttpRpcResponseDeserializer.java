/*
 * Stand-in for HttpRpcResponseDeserializer of the maker's RPC library
 * (com.didichuxing.foundation.net.rpc.http), which is not in the repo: reads an HTTP body as bytes.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.chengjimxylmexph.IoUtils;
import com.didichuxing.foundation.util.Deserializer;

import java.io.IOException;
import java.io.InputStream;

public class HttpRpcResponseDeserializer implements Deserializer<byte[]> {
    @Override
    public byte[] deserialize(InputStream in) throws IOException {
        return IoUtils.readAllBytes(in);
    }
}
