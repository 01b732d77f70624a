/*
 * Removes a user's recent places of one business. A place the server already has (selected) is
 * marked deleted so the next sync removes it there too; the others leave the store at once.
 */
package com.sdk.poibase.data;

import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecNewDao.Properties;

import java.util.List;

class DeleteRecPoiByBusinessIdTask implements Runnable {
    final PoiBaseLibDataManager manager;
    final String businessId;
    final String userId;

    DeleteRecPoiByBusinessIdTask(PoiBaseLibDataManager manager, String businessId, String userId) {
        this.manager = manager;
        this.businessId = businessId;
        this.userId = userId;
    }

    @Override
    public void run() {
        List<RecPoiEntity> entities = manager.newRecDao.queryBuilder()
                .where(Properties.Business_id.eq(businessId), Properties.User_id.eq(userId)).list();
        for (RecPoiEntity entity : entities) {
            if (entity.getStatus() == RecPoiConverter.STATUS_SELECTED) {
                entity.setStatus(RecPoiConverter.STATUS_DELETED);
                manager.newRecDao.update(entity);
            } else if (entity.getStatus() != RecPoiConverter.STATUS_DELETED) {
                manager.newRecDao.delete(entity);
            }
        }
    }
}
