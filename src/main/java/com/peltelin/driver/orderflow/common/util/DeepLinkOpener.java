/*
 * Lazily created singleton that passes an activity and a deep link to DeepLinkProxy, and does
 * nothing when either argument is null.
 */
package com.peltelin.driver.orderflow.common.util;

import android.app.Activity;

import com.peltelin.driver.sdk.app.DeepLinkProxy;

/**
 * 外跳工具类
 */
public final class DeepLinkOpener {

    private static DeepLinkOpener instance;

    private DeepLinkOpener() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DeepLinkOpener getInstance() {
        if (instance == null) {
            instance = new DeepLinkOpener();
        }
        return instance;
    }

    /**
     * 启动外跳
     *
     * @param activity activity上下文
     * @param deepLink 外跳链接
     */
    public void open(Activity activity, String deepLink) {
        if (activity == null || deepLink == null) {
            return;
        }
        DeepLinkProxy.getInstance().open(activity, deepLink);
    }
}
