/*
 * Holds one RPC client built from a required Context: createService asks it for a service and
 * wraps it in a dynamic proxy routed through RpcInvocationHandler, getRpcCall asks it for a call
 * object by URL and returns null for an empty URL, and getContext returns the client's context.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.chengjibpndky;
import com.didichuxing.foundation.rpc.chengjiitjstgkar;
import com.didichuxing.foundation.rpc.chengjiolyjs;
import com.didichuxing.foundation.rpc.chengjirzsqrbevn;
import com.didichuxing.foundation.rpc.chengjiuwrfsse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * public rpc server base
 */

public class RpcServiceBase {

    protected chengjirzsqrbevn rpc = null;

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
        this.rpc = new chengjirzsqrbevn(context);
    }

    /**
     * 创建rpc调用服务接口，调用经 RpcInvocationHandler 代理
     */
    @SuppressWarnings("unchecked")
    public <T extends chengjibpndky> T createService(
            Class<T> serviceClass, String url) {
        chengjibpndky service = rpc.chengjimxylmexph(
                serviceClass, url);
        InvocationHandler handler = new RpcInvocationHandler(service);
        // The proxy implements every interface of the service's runtime class, so the cast holds
        // only when serviceClass is among them.
        return (T) Proxy.newProxyInstance(
                service.getClass().getClassLoader(), service.getClass()
                        .getInterfaces(), handler);
    }

    public <T extends chengjiuwrfsse<? extends chengjiolyjs, ? extends chengjiitjstgkar>> T getRpcCall(
            String url) {
        if (!TextUtils.isEmpty(url) && null != this.rpc) {
            return this.rpc.chengjimxylmexph(url);
        }
        return null;
    }

    public Context getContext() {
        return this.rpc == null ? null : this.rpc.chengjimxylmexph();
    }
}
