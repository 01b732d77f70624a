/*
 * Stand-in for HttpRequest of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: an HTTP request's URL.
 */
package com.didichuxing.foundation.net.rpc.http;

public interface HttpRequest {
    String getUrl();
}
