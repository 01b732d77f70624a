/*
 * Stand-in for Call of the maker's RPC library (com.didichuxing.foundation.rpc), which is not in
 * the repo: a request paired with its response type.
 */
package com.didichuxing.foundation.rpc;

public interface Call<Req, Resp> {
    Req request();
}
