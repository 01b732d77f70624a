/*
 * Registered through ServiceProvider as an AppLifecycleCallbacks implementation, it reacts only to
 * process exit. When OrderServingManager reports the daemon service enabled, it logs and starts
 * the push connection in offline mode with the driver phone and ticket held in ImConfig at that
 * moment.
 * With the daemon service disabled, process exit does nothing here.
 */
package com.peltelin.driver.daemon;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didichuxing.foundation.provider.ServiceProvider;
import com.peltelin.driver.push.PushManager;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.sdk.AbstractApplicationLifecycleListener;
import com.peltelin.driver.sdk.AppLifecycleCallbacks;
import com.peltelin.driver.sdk.AppInfoProvider;

/**
 * 应用生命周期监听器 - 处理应用进程相关的生命周期事件
 */
@ServiceProvider.Register(value = AppLifecycleCallbacks.class)
public final class ApplicationLifecycleListenerImpl extends AbstractApplicationLifecycleListener {

    @Override
    public void onProcessExit(final AppInfoProvider appInfoProvider) {
        // 是否启用常驻服务
        if (OrderServingManager.isDaemonServiceEnabled()) {
            LoggerFacade.getInstance().info("start offline uplaod");

            final String pi = ImConfig.getInstance().getDriverPhone();//司机phoneId
            final String dt = ImConfig.getInstance().getDriverTicket();

            // The phone and token are passed through unchanged; nothing here checks them for null
            // or empty before the start call.
            PushManager.getInstance(appInfoProvider.getApplication()).startPush(pi, dt, true);
        }
    }
}
