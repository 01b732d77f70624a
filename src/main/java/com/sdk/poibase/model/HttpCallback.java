/*
 * The reply of a home/company server call: the answer, or the failure (told as onFailure, which
 * the home/company callbacks take as onFail).
 */
package com.sdk.poibase.model;

import java.io.IOException;

public interface HttpCallback<T> extends ResultCallback<T> {

    default void onFail(IOException e) {
    }

    @Override
    default void onFailure(IOException e) {
        onFail(e);
    }
}
