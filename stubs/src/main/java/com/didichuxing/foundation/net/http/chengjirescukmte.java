/*
 * Stand-in for the HTTP entity of the maker's network library
 * (com.didichuxing.foundation.net.http): a body of bytes with its MIME type.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.IOException;
import java.io.InputStream;

public abstract class chengjirescukmte extends HttpBody {

    /** The body's content. */
    public InputStream chengjikxyijr() throws IOException {
        return getContent();
    }

    public static chengjirescukmte chengjimxylmexph(MimeType type, byte[] bytes) {
        HttpBody body = HttpBody.of(type, bytes);
        return new chengjirescukmte() {
            @Override
            public MimeType getContentType() {
                return body.getContentType();
            }

            @Override
            public InputStream getContent() throws IOException {
                return body.getContent();
            }
        };
    }
}
