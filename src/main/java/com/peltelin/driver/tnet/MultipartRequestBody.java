/*
 * Adapts a multipart body object and its parts map to the library's request-body type. The content
 * type carries the boundary from body.chengjimxylmexph(), and the stream comes from
 * body.chengjimxylmexph(parts). Both are produced by the same body object.
 */
package com.peltelin.driver.tnet;

import com.didichuxing.foundation.net.http.chengjimogdoukel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Multipart request body.
 */
class MultipartRequestBody extends com.didichuxing.foundation.net.http.chengjirescukmte {

    final TheOneNet client;
    final chengjimogdoukel body;
    final Map parts;

    MultipartRequestBody(TheOneNet client, chengjimogdoukel body, Map parts) {
        this.client = client;
        this.body = body;
        this.parts = parts;
    }

    @Override
    public com.didichuxing.foundation.net.chengjiuwrfsse chengjizcocqdp() {
        return com.didichuxing.foundation.net.chengjiuwrfsse.chengjimxylmexph("multipart/form-data; boundary="
                + body.chengjimxylmexph());
    }

    @Override
    public InputStream chengjikxyijr() throws IOException {
        return body.chengjimxylmexph(parts);
    }

    @Override
    public void close() throws IOException {

    }

}
