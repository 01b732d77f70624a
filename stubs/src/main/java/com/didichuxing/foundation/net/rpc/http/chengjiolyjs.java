/*
 * Stand-in for the HTTP request of the maker's RPC library
 * (com.didichuxing.foundation.net.rpc.http): URL, method and body, made by its builder.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;

public final class chengjiolyjs {

    final String url;
    final HttpMethod method;
    final HttpBody body;

    chengjiolyjs(String url, HttpMethod method, HttpBody body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public static final class chengjimxylmexph_2 {
        private String url;
        private HttpMethod method = HttpMethod.GET;
        private HttpBody body;

        /** The URL. */
        public chengjimxylmexph_2 chengjizcocqdp(String url) {
            this.url = url;
            return this;
        }

        /** The method and its body (null for none). */
        public chengjimxylmexph_2 chengjimxylmexph(HttpMethod method, HttpBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        /** Builds the request. */
        public chengjiolyjs chengjiuwrfsse() {
            return new chengjiolyjs(url, method, body);
        }
    }
}
