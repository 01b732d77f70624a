/*
 * Stand-in for HttpBody of the maker's HTTP library (com.didichuxing.foundation.net.http), which is
 * not in the repo: a request or response body, its media type and its content.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class HttpBody implements Closeable, HttpEntity {

    public abstract MimeType getContentType();

    public abstract InputStream getContent() throws IOException;

    @Override
    public void close() throws IOException {
    }

    @Override
    public MimeType contentType() {
        return getContentType();
    }

    @Override
    public InputStream content() throws IOException {
        return getContent();
    }

    /** A body over bytes already read. */
    public static HttpBody of(final MimeType type, final byte[] bytes) {
        return new HttpBody() {
            @Override
            public MimeType getContentType() {
                return type;
            }

            @Override
            public InputStream getContent() {
                return new ByteArrayInputStream(bytes);
            }
        };
    }
}
