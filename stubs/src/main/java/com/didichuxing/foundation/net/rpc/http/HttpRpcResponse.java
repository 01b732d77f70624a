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
}
