package com.sdk.poibase;

import android.app.Activity;

/**
 * 用于拉起客户端 Activity 的接口类
 */

public interface ActivityLauncher {

    /**
     * 根据 scheme 拉起客户端的指定页面
     *
     * @param scheme   页面 scheme
     * @param activity 触发启动页面
     * @param code     页面开启结果 Code
     */
    void launch(String scheme, Activity activity, int code);


}
