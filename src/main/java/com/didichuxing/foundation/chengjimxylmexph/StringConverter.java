/*
 * Reads an entire stream into a String by way of IoUtils.readAllBytes.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.IOException;
import java.io.InputStream;

public class StringConverter extends AbstractInputStreamConverter<String> {

    @Override
    public String convert(InputStream inputStream) throws IOException {
        return readString(inputStream);
    }

    public String readString(InputStream inputStream) throws IOException {
        byte[] content = IoUtils.readAllBytes(inputStream);
        // Empty input yields an empty string; new String decodes with the platform default
        // charset.
        return (content == null) ? "" : new String(content);
    }
}
