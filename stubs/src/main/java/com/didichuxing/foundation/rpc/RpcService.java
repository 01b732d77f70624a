/*
 * Stand-in for RpcService of the maker's RPC library (com.didichuxing.foundation.rpc): the base of
 * the annotated service interfaces RpcServiceFactory.newRpcService implements, and their callbacks.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    /** A call's read answer, or its transport failure. */
    interface Callback<T> {
        void onSuccess(T response);

        void onFailure(IOException exception);
    }

    /** A call's answer, or its transport failure. */
    interface CallbackV2<T> {
        void onSuccess(RpcResponseProxy<T> response);

        void onFailure(RpcRequest request, IOException exception);
    }

    /** A call's answer content, or its transport failure. */
    interface RpcCallback<T> {
        void onSuccess(T content);

        void onFailure(IOException exception);
    }
}
