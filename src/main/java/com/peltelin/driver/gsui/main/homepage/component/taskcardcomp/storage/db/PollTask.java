/*
 * Periodic refresh of the home card list: each run asks BroadcastCardManager to post a cards-changed
 * event, so listeners reload the stored cards with the current server time and expired cards drop
 * out of the list.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;

public class PollTask implements Runnable {
    @Override
    public void run() {
        BroadcastCardManager.scheduleRefresh();
    }
}
