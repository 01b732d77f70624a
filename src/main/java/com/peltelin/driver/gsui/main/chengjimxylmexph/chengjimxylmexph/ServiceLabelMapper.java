/*
 * Turns the broadcast card list into the ServiceLabelData behind IndexMenuRepository's service
 * label LiveData, and runs each time that list changes.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import androidx.arch.core.util.Function;

import com.peltelin.driver.gsui.main.homepage.model.HomepageItem;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.ServiceLabelData;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;

import java.util.Iterator;
import java.util.List;

class ServiceLabelMapper implements Function<List<BroadcastCardEntity>, ServiceLabelData> {
    private final IndexMenuRepository repository;

    ServiceLabelMapper(IndexMenuRepository repository) {
        this.repository = repository;
    }

    @Override
    public ServiceLabelData apply(List<BroadcastCardEntity> cards) {
        ServiceLabelData labelData = new ServiceLabelData();
        // A null or empty list yields a new ServiceLabelData with no card and the count left at
        // its initial value.
        if (cards != null && !cards.isEmpty()) {
            HomepageItem item = new HomepageItem();
            // Only the first card is shown, wrapped as a type 2 HomepageItem.
            item.type = 2;
            item.msgCard = cards.get(0);
            labelData.addCard(item);

            Iterator iterator = cards.iterator();

            while (iterator.hasNext()) {
                BroadcastCardEntity entity = (BroadcastCardEntity) iterator.next();
                // Every card, the first included, counts toward the unread total; e.g. three cards
                // with two unread raise the count by 2.
                if (!entity.mHasRead) {
                    labelData.setUnReadCount(labelData.getUnReadCount() + 1);
                }
            }
        }
        return labelData;
    }
}
