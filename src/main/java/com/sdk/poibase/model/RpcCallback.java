/*
 * The reply of one POI server call: the answer read into T, or the transport failure.
 */
package com.sdk.poibase.model;

import java.io.IOException;

public interface RpcCallback<T> {

    void onSuccess(T result);

    void onFailure(IOException e);
}
