/*
 * Stand-in for FormSerializer of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: writes a parameter map as an application/x-www-form-urlencoded body.
 */
package com.didichuxing.foundation.net.rpc.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FormSerializer {

    public InputStream serialize(Map<?, ?> params) {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(String.valueOf(entry.getKey()))).append('=')
                        .append(encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
            }
        }
        return new ByteArrayInputStream(form.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
