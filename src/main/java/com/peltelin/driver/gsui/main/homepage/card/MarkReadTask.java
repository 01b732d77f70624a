/*
 * Background task that saves a card's read state through BroadcastCardManager. It reads
 * holder.entity when it is created, so the clicked card is updated even if the holder is rebound first.
 */
package com.peltelin.driver.gsui.main.homepage.card;

import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;

class MarkReadTask implements Runnable {

    final BroadcastCardViewHolder holder;

    private final BroadcastCardEntity entity;

    MarkReadTask(BroadcastCardViewHolder holder) {
        this.holder = holder;
        this.entity = holder.entity;
    }

    @Override
    public void run() {
        BroadcastCardManager.updateCard(entity);
    }
}
