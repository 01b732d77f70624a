/*
 * Sends one request for the driver configuration through the shared NetApiProvider request
 * manager, using the common app-info parameters and a fixed path. The response goes to a
 * DelegatingStringCallback built from this fetcher, the ServerConfig singleton and the caller's
 * optional callback. Handling the result and forwarding it to the caller happen in that callback,
 * not here.
 */
package com.peltelin.driver.config;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.util.ThreadType;
import com.peltelin.driver.util.CommonParams;

import java.util.Objects;

/**
 * ConfigFetcher - 服务器配置获取类
 * 负责向服务器请求最新的配置信息。
 * 主要功能：
 *   - 向服务器发起请求以获取配置
 *   - 通过回调对象处理响应结果
 */
public class ConfigFetcher
{
    // 线程类型，默认为主线程
    private final ThreadType threadType;

    /**
     * 构造函数 - 使用默认线程类型(MAIN)
     */
    public ConfigFetcher()
    {
        // The public no-argument constructor always uses MAIN; only code in the same package can
        // choose another thread type.
        this(ThreadType.MAIN);
    }

    /**
     * 构造函数 - 允许指定线程类型
     * @param threadType 线程类型
     */
    ConfigFetcher(final ThreadType threadType)
    {
        this.threadType = threadType;
    }

    /**
     * 获取配置信息(无回调)
     */
    public void fetch()
    {
        // Passing null means there is no caller callback, but the request is still sent with a
        // DelegatingStringCallback attached.
        fetch(null);
    }

    /**
     * 获取配置信息(带回调)
     * @param callback 请求结果回调接口，可为null
     */
    public void fetch(NetRequestCallback callback)
    {
        // Objects.requireNonNull throws NullPointerException before execute is called if
        // ServerConfig.getInstance() returns null, so the ServerConfig singleton must exist before
        // any fetch.
        NetApiProvider.getInstance().getRequester().sendRequest(
                new NetRequestParam.Builder()
                        // 设置通用应用参数
                        .setParams(CommonParams.getAppInfo())
                        // 配置服务器地址路径
                        .setPath("/biz-api/v1/driver/dGetConfig/index")
                        .build(),
                // 创建回调，传入当前实例、ServerConfig 实例与调用方回调
                new DelegatingStringCallback(this, Objects.requireNonNull(ServerConfig.getInstance()), callback)
        );
    }
}
