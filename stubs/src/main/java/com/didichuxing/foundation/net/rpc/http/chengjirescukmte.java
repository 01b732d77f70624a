/*
 * Stand-in for the HTTP RPC client of the maker's RPC library
 * (com.didichuxing.foundation.net.rpc.http): sends its requests through OkHttp.
 * chengjikxyijr() gives a builder of a changed copy, chengjimxylmexph(request) a call whose
 * chengjifamjy() runs it and reads the whole answer.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpMethod;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class chengjirescukmte {

    final OkHttpClient okHttp;

    public chengjirescukmte(OkHttpClient okHttp) {
        this.okHttp = okHttp;
    }

    public Builder chengjikxyijr() {
        return new Builder(okHttp.newBuilder());
    }

    public Call chengjimxylmexph(chengjiolyjs request) {
        return new Call(this, request);
    }

    public static final class Builder {
        public OkHttpClient.Builder okHttp;

        Builder(OkHttpClient.Builder okHttp) {
            this.okHttp = okHttp;
        }

        public chengjirescukmte chengjimxylmexph() {
            return new chengjirescukmte(okHttp.build());
        }
    }

    public static final class Call {
        private final chengjirescukmte client;
        private final chengjiolyjs request;

        Call(chengjirescukmte client, chengjiolyjs request) {
            this.client = client;
            this.request = request;
        }

        public chengjirzsqrbevn chengjifamjy() throws IOException {
            RequestBody body = null;
            if (request.body != null) {
                MimeType type = request.body.getContentType();
                try (InputStream in = request.body.getContent()) {
                    body = RequestBody.create(okio.Okio.buffer(okio.Okio.source(in)).readByteArray(), type != null ? MediaType.parse(type.toString()) : null);
                }
            }
            if (body == null && request.method == HttpMethod.POST) {
                body = RequestBody.create(new byte[0], null);
            }
            Request okRequest = new Request.Builder().url(request.url).method(request.method.name(), body).build();
            try (Response response = client.okHttp.newCall(okRequest).execute()) {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return new chengjirzsqrbevn(response.code(), null);
                }
                MediaType mediaType = responseBody.contentType();
                return new chengjirzsqrbevn(response.code(), com.didichuxing.foundation.net.http.chengjirescukmte.chengjimxylmexph(
                        mediaType != null ? MimeType.parse(mediaType.toString()) : null, responseBody.bytes()));
            }
        }
    }
}
