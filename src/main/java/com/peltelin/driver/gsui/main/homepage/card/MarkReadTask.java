/*
 * Background task that saves a card's read state through BroadcastCardManager. It reads
 * holder.entity only when it runs, so if the holder is rebound first, the newer entity is updated.
 */
package com.peltelin.driver.gsui.main.homepage.card;

import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;

class MarkReadTask implements Runnable {

    final BroadcastCardViewHolder holder;

    MarkReadTask(BroadcastCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        BroadcastCardManager.updateCard(holder.entity);
    }
}
