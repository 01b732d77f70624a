/*
 * Stand-in for RpcService of the maker's RPC library (com.didichuxing.foundation.rpc): the base of
 * the annotated service interfaces RpcServiceFactory.newRpcService implements, and their callback.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    /** A call's parsed answer, or its transport failure. */
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException exception);
    }

    /** A call's answer, or its transport failure. */
    interface CallbackV2<T> {
        void onSuccess(RpcResponseProxy<T> response);

        void onFailure(RpcRequest request, IOException exception);
    }
}
