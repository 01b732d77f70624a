/*
 * Stand-in for Rpc of the maker's RPC library (com.didichuxing.foundation.rpc), which is not in the
 * repo: one call of a request, run in the background with its answer given to a callback.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface Rpc<Req, Resp> {

    void enqueue(Callback<Req, Resp> callback);

    interface Callback<Req, Resp> {
        void onSuccess(Resp response);

        void onFailure(Req request, IOException e);
    }
}
