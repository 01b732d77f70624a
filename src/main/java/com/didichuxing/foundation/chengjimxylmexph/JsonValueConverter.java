/*
 * Reads a stream as text and parses the first JSON value in it, which may be an object, array,
 * string, number, boolean or null.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONTokener;

@SuppressWarnings("UnusedDeclaration")
public class JsonValueConverter extends AbstractInputStreamConverter<Object> {

    @Override
    public Object convert(InputStream in) throws IOException {
        String literal = IoUtils.readAllText(new InputStreamReader(in));
        JSONTokener tokener = new JSONTokener(literal);
        try {
            // Only the first value is read, so any trailing text is not examined; JSON errors are
            // rethrown as IOException.
            return tokener.nextValue();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
