/*
 * Turns the broadcast card list into the MsgCenterModel behind IndexMenuRepository's service
 * label LiveData, and runs each time that list changes.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import androidx.arch.core.util.Function;

import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.MsgCenterModel;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;

import java.util.Iterator;
import java.util.List;

class ServiceLabelMapper implements Function<List<BroadcastCardEntity>, MsgCenterModel> {
    private final IndexMenuRepository repository;

    ServiceLabelMapper(IndexMenuRepository repository) {
        this.repository = repository;
    }

    @Override
    public MsgCenterModel apply(List<BroadcastCardEntity> cards) {
        MsgCenterModel labelData = new MsgCenterModel();
        // A null or empty list yields a new MsgCenterModel with no card and the count left at
        // its initial value.
        if (cards != null && !cards.isEmpty()) {
            HomePageCardModel item = new HomePageCardModel();
            // Only the first card is shown, wrapped as a type 2 HomePageCardModel.
            item.type = 2;
            item.msgCard = cards.get(0);
            labelData.setModel(item);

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
