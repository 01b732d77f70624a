/*
 * Reads a stream as text and parses it as a JSON object. Parse failures are rethrown as
 * IOException, so callers handle a single exception type.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("UnusedDeclaration")
public class JsonObjectConverter extends AbstractInputStreamConverter<JSONObject> {

    @Override
    public JSONObject convert(InputStream in) throws IOException {
        return readJsonObject(in);
    }

    public JSONObject readJsonObject(InputStream in) throws IOException {
        try {
            // The reader decodes with the platform default charset, and neither the reader nor the
            // stream is closed here.
            String text = IoUtils.readAllText(new InputStreamReader(in));
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
