/*
 * Config callback bound to an outer ServerConfig instance; it runs the base ConfigCallback
 * handling first and then forwards the same success or failure to an optional NetRequestCallback.
 */
package com.peltelin.driver.config;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;

class DelegatingStringCallback extends ServerConfig.ConfigCallback<String> {
    final ConfigFetcher fetcher;
    final NetRequestCallback callback;

    DelegatingStringCallback(ConfigFetcher fetcher, ServerConfig config, NetRequestCallback callback) {
        // Qualified superclass call: the ServerConfig argument becomes the enclosing instance of
        // the inner ConfigCallback.
        config.super();
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onReceiveError(@Nullable String key,
                          @Nullable BaseNetResponse netError,
                          @Nullable Throwable throwable1) {
        super.onReceiveError(key, netError, throwable1);
        // A null callback is allowed; the base handling still runs in that case.
        if (callback != null) {
            callback.onReceiveError(key, netError, throwable1);
        }
    }

    @Override
    public void onReceiveResponse(String key, String result) {
        super.onReceiveResponse(key, result);
        if (callback != null) {
            callback.onReceiveResponse(key, result);
        }
    }

}
