/*
 * Runnable that takes the driver offline; blockForceOffline schedules it when a card sets forced
 * offline.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph;

import com.peltelin.driver.homepage.control.OnlineStatusManager;

final class ForceOfflineTask implements Runnable {
    @Override
    public void run() {
        OnlineStatusManager.getInstance().goOffline();
    }
}
