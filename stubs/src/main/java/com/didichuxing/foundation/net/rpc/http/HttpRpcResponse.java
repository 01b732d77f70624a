/*
 * Stand-in for HttpRpcResponse of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: the request, status and body of one answer.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpBody;

public class HttpRpcResponse implements HttpResponse {

    private final HttpRpcRequest request;
    private final int status;
    private final HttpBody entity;

    public HttpRpcResponse(HttpRpcRequest request, int status, HttpBody entity) {
        this.request = request;
        this.status = status;
        this.entity = entity;
    }

    public HttpRpcRequest getRequest() {
        return request;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public HttpBody getEntity() {
        return entity;
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    public int getCode() {
        return status;
    }

    public String getReason() {
        return isSuccessful() ? "OK" : "HTTP " + status;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** A copy of a response with another body. */
    public static class Builder {
        private final HttpRpcResponse response;
        private HttpBody entity;

        Builder(HttpRpcResponse response) {
            this.response = response;
            this.entity = response.entity;
        }

        public Builder setEntity(HttpBody entity) {
            this.entity = entity;
            return this;
        }

        public HttpRpcResponse build() {
            return new HttpRpcResponse(response.request, response.status, entity);
        }
    }
}
