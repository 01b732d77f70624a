/*
 * Config callback bound to an outer ServerConfig instance; it runs the base ConfigCallback
 * handling first and then forwards the same success or failure to an optional NetRequestCallback.
 */
package com.peltelin.driver.config;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetError;

class DelegatingStringCallback extends ServerConfig.ConfigCallback<String> {
    final ConfigFetcher fetcher;
    final NetRequestCallback callback;

    DelegatingStringCallback(ConfigFetcher obj, ServerConfig obj1, NetRequestCallback callback) {
        // Qualified superclass call: the ServerConfig argument becomes the enclosing instance of
        // the inner ConfigCallback.
        obj1.super();
        fetcher = obj;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String key,
                          @Nullable NetError netError,
                          @Nullable Throwable throwable1) {
        super.onFailure(key, netError, throwable1);
        // A null callback is allowed; the base handling still runs in that case.
        if (callback != null) {
            callback.onFailure(key, netError, throwable1);
        }
    }

    @Override
    public void onSuccess(String key, String result) {
        super.onSuccess(key, result);
        if (callback != null) {
            callback.onSuccess(key, result);
        }
    }

}
