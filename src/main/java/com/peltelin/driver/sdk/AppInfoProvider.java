package com.peltelin.driver.sdk;

import android.app.ActivityManager;
import android.app.Application;

/**
 * 应用基础信息抽象
 */
public interface AppInfoProvider {

    /** 当前进程 PID */
    int getPid();

    /** 当前进程名 */
    String getProcessName();

    /** 宿主 Application 实例 */
    Application getApplication();

    /** 当前进程在 ActivityManager 中的运行信息 */
    ActivityManager.RunningAppProcessInfo getRunningProcessInfo();

    /** 是否为 Debug 包 */
    boolean isDebuggable();

    /** 是否为海外版本 */
    boolean isOverseas();

    /** 是否为内测包 */
    boolean isInternalBuild();

    /** 渠道号 */
    String getChannel();

    /** 设备唯一 ID */
    String getDeviceId();

    /** AppKey */
    String getAppKey();

    /**
     * 通过组件名获取组件实例
     *
     * @param name 组件名
     * @param <T>  组件类型
     * @return 组件实例
     */
    <T> T getComponent(String name);

}
