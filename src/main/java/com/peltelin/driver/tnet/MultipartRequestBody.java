/*
 * Adapts a multipart body object and its parts map to the library's request-body type. The content
 * type carries the boundary from body.chengjimxylmexph(), and the stream comes from
 * body.chengjimxylmexph(parts). Both are produced by the same body object.
 */
package com.peltelin.driver.tnet;

import com.didichuxing.foundation.net.http.MultipartSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Multipart request body.
 */
class MultipartRequestBody extends com.didichuxing.foundation.net.http.HttpBody {

    final OneNetAdapter client;
    final MultipartSerializer body;
    final Map parts;

    MultipartRequestBody(OneNetAdapter client, MultipartSerializer body, Map parts) {
        this.client = client;
        this.body = body;
        this.parts = parts;
    }

    @Override
    public com.didichuxing.foundation.net.MimeType getContentType() {
        return com.didichuxing.foundation.net.MimeType.parse("multipart/form-data; boundary="
                + body.getBoundary());
    }

    @Override
    public InputStream getContent() throws IOException {
        return body.serialize(parts);
    }

    @Override
    public void close() throws IOException {

    }

}
