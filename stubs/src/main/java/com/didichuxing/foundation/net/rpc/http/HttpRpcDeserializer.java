/*
 * Stand-in for HttpRpcDeserializer of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: reads an HTTP body as UTF-8 text.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.chengjimxylmexph.IoUtils;
import com.didichuxing.foundation.util.Deserializer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class HttpRpcDeserializer implements Deserializer<String> {
    @Override
    public String deserialize(InputStream in) throws IOException {
        return new String(IoUtils.readAllBytes(in), StandardCharsets.UTF_8);
    }
}
