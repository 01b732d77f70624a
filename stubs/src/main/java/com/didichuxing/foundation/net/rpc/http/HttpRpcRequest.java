/*
 * Stand-in for HttpRpcRequest of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: URL, method, headers and optional body of one request; a Builder makes a
 * GET or POST one, and the request is its own tag for HttpRpcClient.cancel.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpBody;

import java.util.Map;

public class HttpRpcRequest implements HttpRequest {

    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final HttpBody entity;

    public HttpRpcRequest(String url, String method, Map<String, String> headers, HttpBody entity) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.entity = entity;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpBody getEntity() {
        return entity;
    }

    public com.didichuxing.foundation.net.http.HttpMethod method() {
        return com.didichuxing.foundation.net.http.HttpMethod.valueOf(method);
    }

    public HttpBody getBody() {
        return entity;
    }

    public HttpBody entity() {
        return entity;
    }

    /** A builder that starts from this request. */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.headers.putAll(headers);
        builder.url = url;
        builder.method = method;
        builder.entity = entity;
        return builder;
    }

    public Object getTag() {
        return this;
    }

    public static class Builder {
        private final Map<String, String> headers = new java.util.LinkedHashMap<>();
        private String url;
        private String method = "GET";
        private HttpBody entity;

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder removeHeaders(String name) {
            headers.remove(name);
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setEntity(HttpBody entity) {
            this.entity = entity;
            return this;
        }

        public Builder get(String url) {
            this.url = url;
            this.method = "GET";
            this.entity = null;
            return this;
        }

        public Builder post(String url, HttpBody body) {
            this.url = url;
            this.method = "POST";
            this.entity = body;
            return this;
        }

        public HttpRpcRequest build() {
            return new HttpRpcRequest(url, method, headers, entity);
        }
    }
}
