/*
 * Defines a callback that reports a Service's connection state, one of OFFLINE, CONNECTING or
 * ONLINE.
 */
package com.peltelin.driver.sdk.app;

import android.app.Service;

/**
 * 通知服务提供
 */
@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface NotificationServiceProvider {

    enum State {
        OFFLINE,
        CONNECTING,
        ONLINE
    }

    void updateState(Service service, State state);

}
