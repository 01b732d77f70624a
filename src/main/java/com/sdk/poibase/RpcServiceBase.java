/*
 * Holds one RPC client built from a required Context: createService makes a service interface a
 * dynamic proxy routed through RpcInvocationHandler to a URL (createApi does the same with the
 * base URL of an RpcConfig), getRpcCall asks the client for the client of the URL's scheme and
 * returns null for an empty URL, and getContext returns the context.
 */
package com.sdk.poibase;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * public rpc server base
 */

public class RpcServiceBase {

    protected RpcServiceFactory rpc = null;
    private Context context;

    /**
     * 基类，仅用于初始化rpc变量
     *
     * @param context context，不能为空
     */
    public RpcServiceBase(Context context) {
        // A null context is rejected here, so rpc is non-null after construction unless a subclass
        // resets it.
        if (context == null)
            throw new IllegalArgumentException("baseModel:context空");
        this.rpc = new RpcServiceFactory(context);
        this.context = context;
    }

    /**
     * 创建rpc调用服务接口，调用经 RpcInvocationHandler 代理
     */
    @SuppressWarnings("unchecked")
    public <T> T createService(
            Class<T> serviceClass, String url) {
        return proxy(serviceClass, new RpcInvocationHandler(url));
    }

    /** A service whose calls go to the config's base URL as it stands at each call. */
    public <T> T createApi(Class<T> serviceClass, RpcConfig config) {
        return proxy(serviceClass, new RpcInvocationHandler(config));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> serviceClass, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass}, handler);
    }

    public <Req, Resp> RpcClient<Req, Resp> getRpcCall(
            String url) {
        if (!TextUtils.isEmpty(url) && null != this.rpc) {
            return this.rpc.getRpcClient(Uri.parse(url).getScheme());
        }
        return null;
    }

    public Context getContext() {
        return this.rpc == null ? null : this.context;
    }
}
