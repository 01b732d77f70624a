/*
 * Singleton facade that forwards every NetApi call to one implementation, which ProviderLoader
 * finds when the instance is created. All callers share that delegate. When the delegate is null,
 * init does nothing and every getter returns null.
 */
package com.didi.sdk.foundation.core.net.api;

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger;
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig;
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController;
import com.didichuxing.foundation.provider.ProviderLoader;

public final class NetApiProvider implements NetApi {

    private final NetApi netApi;

    private static final class Holder {

        /**
         * JVM class initialisation runs this at most once, on the first getInstance call, with no
         * explicit locking.
         */
        static final NetApiProvider INSTANCE = new NetApiProvider();
    }

    private NetApiProvider() {
        // The lookup happens only here, and every method below checks whether its result is null.
        netApi = ProviderLoader.load(NetApi.class).get();
    }

    public static final NetApiProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void init(NetRequestServiceInitConfig netRequestConfig) {
        if (null != netApi) {
            netApi.init(netRequestConfig);
        }
    }

    @Override
    public final NetRequester getRequester() {
        return null != netApi ? netApi.getRequester() : null;
    }

    /** The requester under the name the request classes of StationApi's shape use (getApi().request). */
    public final NetRequester getApi() {
        return getRequester();
    }

    @Override
    public final NetRequestConfig getNetReqConfig() {
        return null != netApi ? netApi.getNetReqConfig() : null;
    }

    /** The common params (the request config) under the name the log interceptor uses. */
    public final NetRequestConfig getCommonParams() {
        return getNetReqConfig();
    }

    @Override
    public final NetRequestController getNetReqController() {
        return null != netApi ? netApi.getNetReqController() : null;
    }

    @Override
    public final NetLogger getLogger() {
        return null != netApi ? netApi.getLogger() : null;
    }

    @Override
    public final String resolveToHttpsUrl(String url) {
        if (null != netApi) {
            return netApi.resolveToHttpsUrl(url);
        }
        return null;
    }

}
