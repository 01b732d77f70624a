/*
 * Reads a stream as text and parses it as a JSON array. Parse failures are rethrown as
 * IOException, so callers handle a single exception type.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("UnusedDeclaration")
public class JsonArrayConverter extends AbstractInputStreamConverter<JSONArray> {

    @Override
    public JSONArray convert(InputStream in) throws IOException {
        return readJsonArray(in);
    }

    public JSONArray readJsonArray(InputStream in) throws IOException {
        try {
            // The reader decodes with the platform default charset, and neither the reader nor the
            // stream is closed here.
            String text = IoUtils.readAllText(new InputStreamReader(in));
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
