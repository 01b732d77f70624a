/*
 * The answer of a POI call: the parsed model, or the failure. The handlers tell it as onResult /
 * onError or onSuccess / onFailure; onResult given the IOException itself is the failure.
 */
package com.sdk.poibase.model;

import java.io.IOException;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(IOException e);

    @SuppressWarnings("unchecked")
    default void onResult(Object result) {
        if (result instanceof IOException) {
            onFailure((IOException) result);
        } else {
            onSuccess((T) result);
        }
    }

    default void onError(IOException e) {
        onFailure(e);
    }

    default void onRecSug(T result) {
        onSuccess(result);
    }
}
