/*
 * Singleton facade that forwards every NetApi call to one implementation, which ProviderLoader
 * finds when the instance is created. All callers share that delegate. When the delegate is null,
 * init does nothing and every getter returns null.
 */
package com.didi.sdk.foundation.core.net.api;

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
    public final ServiceConfig getServiceConfig() {
        return null != netApi ? netApi.getServiceConfig() : null;
    }


    @Override
    public final NetModels.NetLogger getEnvType() {
        return null != netApi ? netApi.getEnvType() : null;
    }

    @Override
    public final NetModels.NetRequestConfig getCommonParams() {
        return null != netApi ? netApi.getCommonParams() : null;
    }

    @Override
    public final NetModels.NetRequestController getAppInfo() {
        return null != netApi ? netApi.getAppInfo() : null;
    }

    @Override
    public final String getParam(String type) {
        if (null != netApi) {
            return netApi.getParam(type);
        }
        return null;
    }

}
