/*
 * Stand-in for HttpResponse of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: an HTTP answer's status.
 */
package com.didichuxing.foundation.net.rpc.http;

public interface HttpResponse {
    int getStatus();
}
