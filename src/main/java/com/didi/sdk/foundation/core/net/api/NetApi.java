/*
 * Contract for the network service: configured once through init, it hands out the requester that
 * sends requests, the request config, controller and logger from that init, and rewrites URLs to
 * https.
 */
package com.didi.sdk.foundation.core.net.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger;
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig;
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController;
import com.didichuxing.foundation.provider.Services;

@Services.Service
public interface NetApi {

    void init(@NonNull NetRequestServiceInitConfig request);

    @NonNull
    NetRequester getRequester();

    @Nullable
    NetRequestConfig getNetReqConfig();

    @Nullable
    NetRequestController getNetReqController();

    @NonNull
    NetLogger getLogger();

    @Nullable
    String resolveToHttpsUrl(@Nullable String url);
}
