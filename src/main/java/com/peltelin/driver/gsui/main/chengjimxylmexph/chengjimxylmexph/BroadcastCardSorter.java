/*
 * Orders the broadcast card list for IndexMenuRepository's sorted cards LiveData, putting cards of
 * subtypes 203, 202, 201 and 200 first, in that order.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import androidx.arch.core.util.Function;

import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BroadcastCardSorter implements Function<List<BroadcastCardEntity>, List<BroadcastCardEntity>> {
    private final IndexMenuRepository repository;

    BroadcastCardSorter(IndexMenuRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<BroadcastCardEntity> apply(List<BroadcastCardEntity> cards) {
        ArrayList<BroadcastCardEntity> sorted = new ArrayList<>();
        BroadcastCardEntity card200 = null;
        BroadcastCardEntity card201 = null;
        BroadcastCardEntity card202 = null;
        BroadcastCardEntity card203 = null;
        // A null or empty input gives an empty list.
        if (cards != null && !cards.isEmpty()) {
            Iterator iterator = cards.iterator();

            while (true) {
                while (iterator.hasNext()) {
                    BroadcastCardEntity entity = (BroadcastCardEntity) iterator.next();

                    // Only the last card of each of these four subtypes is kept and earlier ones
                    // are dropped; all other cards keep their input order.
                    if (entity.mMsgSubType == 203) {
                        card203 = entity;
                    } else if (entity.mMsgSubType == 202) {
                        card202 = entity;
                    } else if (entity.mMsgSubType == 201) {
                        card201 = entity;
                    } else if (entity.mMsgSubType == 200) {
                        card200 = entity;
                    } else {
                        sorted.add(entity);
                    }
                }
                // Each found card is inserted at index 0, so inserting 200 first and 203 last
                // leaves 203 at the front; e.g. input [A:100, B:201, C:203, D:201, E:5] gives [A,
                // E], then [D, A, E], then [C, D, A, E].
                if (card200 != null) {
                    sorted.add(0, card200);
                }

                if (card201 != null) {
                    sorted.add(0, card201);
                }

                if (card202 != null) {
                    sorted.add(0, card202);
                }

                if (card203 != null) {
                    sorted.add(0, card203);
                }
                break;
            }
        }
        return sorted;
    }
}
