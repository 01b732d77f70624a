/*
 * HTTP entity that sends a parameter map as a URL-encoded form. It builds the body lazily, through
 * a FormSerializer, each time openStream is called.
 */
package com.peltelin.driver.tnet;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

class FormRequestBody extends HttpBody {
    final OneNetAdapter client;
    final FormSerializer serializer;
    /**
     * Kept as the caller's map reference, so changes made to the map after construction show up in
     * later bodies.
     */
    final Map params;

    FormRequestBody(OneNetAdapter client, FormSerializer serializer, Map params) {
        this.client = client;
        this.serializer = serializer;
        this.params = params;
    }

    @Override
    public MimeType getContentType() {
        return MimeType.parse("application/x-www-form-urlencoded");
    }

    @Override
    public InputStream getContent() throws IOException {
        // Each call serializes params again and returns a new stream.
        return this.serializer.serialize(this.params);
    }

    @Override
    public void close() throws IOException {
    }
}
