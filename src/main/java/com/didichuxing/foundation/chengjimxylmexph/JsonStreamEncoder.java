/*
 * Serializes any object to JSON text through JsonUtils and returns the text's bytes as an
 * in-memory stream.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

@Deprecated
public class JsonStreamEncoder extends AbstractStreamEncoder<Object> {

    @Override
    public InputStream encode(Object data) throws IOException {
        String content;
        try {
            content = JsonUtils.toJson(data);
            return new ByteArrayInputStream(content.getBytes());
        } catch (JSONException e) {
            // Rethrowing as IOException keeps to the StreamEncoder contract.
            throw new IOException(e);
        }
    }
}
