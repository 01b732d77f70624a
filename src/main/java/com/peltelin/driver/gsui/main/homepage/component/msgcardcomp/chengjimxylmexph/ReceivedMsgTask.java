/*
 * Runnable that processes one received broadcast card. It stamps the card with the current driver
 * id and logs it. It then posts the database insert, with its scene side effects, to TaskExecutor
 * and tries text-to-speech. Last, it posts an EVENT_UPDATED CardEvent so that subscribers reload
 * the cards.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph;

import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

import org.greenrobot.eventbus.EventBus;

final class ReceivedMsgTask implements Runnable {
    final BroadcastCardEntity entity;

    ReceivedMsgTask(BroadcastCardEntity entity) {
        this.entity = entity;
    }

    @Override
    public void run() {
        // The id has to be set before the insert, because every card query filters on the current
        // driver id.
        entity.mUid = ImConfig.getInstance().getDriverId();
        LoggerFacade.getInstance().info("handleReceiverMsg: " + entity);
        BackgroundExecutor.getInstance().execute(() -> BroadcastCardManager.insertCard(entity));
        BroadcastCardManager.speakCard(entity);
        EventBus.getDefault().post(new BroadcastCardManager.CardEvent(BroadcastCardManager.EVENT_UPDATED));
    }
}
