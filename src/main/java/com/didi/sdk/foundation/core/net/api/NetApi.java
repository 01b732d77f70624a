/*
 * Contract for a network service that is configured once through init and then queried for
 * configuration objects, model objects and named string parameters.
 */
package com.didi.sdk.foundation.core.net.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.provider.Services;

@Services.Service
public interface NetApi {

    void init(@Nullable NetRequestServiceInitConfig request);

    @Nullable
    ServiceConfig getServiceConfig();

    @Nullable
    NetModels.NetLogger getEnvType();

    @NonNull
    NetModels.NetRequestConfig getCommonParams();

    @NonNull
    NetModels.NetRequestController getAppInfo();

    /**
     * Declared non-null, so implementations must return a string for any type key.
     */
    @NonNull
    String getParam(@NonNull String type);
}
