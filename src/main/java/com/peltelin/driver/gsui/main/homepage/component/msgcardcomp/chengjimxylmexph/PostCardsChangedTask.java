/*
 * Runnable that posts a type-0 CardEvent; scheduleRefresh runs it on the main thread.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph;

final class PostCardsChangedTask implements Runnable {
    @Override
    public void run() {
        BroadcastCardManager.postCardsChanged();
    }
}
