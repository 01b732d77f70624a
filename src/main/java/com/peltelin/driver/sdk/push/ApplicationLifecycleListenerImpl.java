/*
 * Sixth AppLifecycleCallbacks of the registry (the push package's, not the daemon one): on create
 * it adds the app's long-connection state listener (PushConnStateListener) to PushConnManager, so
 * the connected, token-expired and disconnected states reach the app's notification and logout.
 */
package com.peltelin.driver.sdk.push;

import com.peltelin.driver.push.connection.PushConnStateListener;
import com.peltelin.driver.sdk.AbstractApplicationLifecycleListener;
import com.peltelin.driver.sdk.AppInfoProvider;
import com.peltelin.sdk.push.tencent.control.PushConnManager;

public final class ApplicationLifecycleListenerImpl extends AbstractApplicationLifecycleListener {

    @Override
    public void onCreate(AppInfoProvider appInfoProvider) {
        PushConnManager.getInstance().addConnListener(new PushConnStateListener());
    }
}
