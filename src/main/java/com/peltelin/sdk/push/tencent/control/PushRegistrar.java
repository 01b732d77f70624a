/*
 * Puts PushConnManager's listeners on the push connection while PushService is online: each
 * connection listener with the tpush PushClient and each notice receiver with PushClient2.
 * unregister takes them off again; a second register or unregister in a row does nothing.
 */
package com.peltelin.sdk.push.tencent.control;

import android.app.Service;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tpush.ConnectionListener;
import com.didi.sdk.tpush.client.PushClient;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;
import com.peltelin.driver.sdk.push.PushClient2;

import java.util.ArrayList;
import java.util.List;

class PushRegistrar {
    private final List<ConnectionListener> connListeners = new ArrayList<>();
    private final List<CommonNoticeReceiver> pushListeners = new ArrayList<>();

    synchronized void register(Service service) {
        if (!connListeners.isEmpty() || !pushListeners.isEmpty()) {
            return;
        }
        PushConnManager manager = PushConnManager.getInstance();
        connListeners.addAll(manager.connListeners);
        pushListeners.addAll(manager.pushListeners);
        for (ConnectionListener listener : connListeners) {
            PushClient.getInstance().addConnectionListener(listener);
        }
        for (CommonNoticeReceiver receiver : pushListeners) {
            PushClient2.getInstance().registerPush(receiver);
        }
        LoggerFacade.getInstance().info(PushConnManager.LOG_PREFIX + "register " + service.getClass().getSimpleName());
    }

    synchronized void unregister(Service service) {
        for (ConnectionListener listener : connListeners) {
            PushClient.getInstance().removeConnectionListener(listener);
        }
        for (CommonNoticeReceiver receiver : pushListeners) {
            PushClient2.getInstance().unregisterPush(receiver);
        }
        connListeners.clear();
        pushListeners.clear();
        LoggerFacade.getInstance().info(PushConnManager.LOG_PREFIX + "unregister " + service.getClass().getSimpleName());
    }
}
