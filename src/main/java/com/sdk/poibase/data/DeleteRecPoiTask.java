/*
 * Removes the stored recommendation rows that match a business, poi id, address type and user.
 * When the manager's fast-delete flag passes ErrorMapper.isEnabled, one bulk delete query removes
 * every match. Otherwise each match is loaded. Rows already selected are kept but marked deleted,
 * and all other rows are deleted outright.
 */
package com.sdk.poibase.data;

import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecNewDao.Properties;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.util.ErrorMapper;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

class DeleteRecPoiTask implements Runnable {
    final PoiBaseLibDataManager manager;
    final String businessId;
    final RpcPoiBaseInfo poiBaseInfo;
    final int addressType;
    final String userId;

    DeleteRecPoiTask(PoiBaseLibDataManager manager, String businessId, RpcPoiBaseInfo poiBaseInfo, int addressType, String userId) {
        this.manager = manager;
        this.businessId = businessId;
        this.poiBaseInfo = poiBaseInfo;
        this.addressType = addressType;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Both branches match on the same four columns. poiBaseInfo must not be null, or reading
        // poi_id throws.
        if (ErrorMapper.isEnabled(this.manager.fastDeleteEnabled)) {
            QueryBuilder builder = this.manager.newRecDao.queryBuilder();
            DeleteQuery deleteQuery = builder.where(Properties.Business_id.eq(this.businessId),
                                          Properties.Poi_id.eq(this.poiBaseInfo.poi_id),
                                          Properties.AddressType.eq(this.addressType),
                                          Properties.User_id.eq(this.userId)).buildDelete();
            // greenDAO runs this delete in SQL without detaching cached entity objects. In this
            // path even selected rows are removed at once instead of being marked.
            deleteQuery.executeDeleteWithoutDetachingEntities();
        } else {
            QueryBuilder builder = this.manager.newRecDao.queryBuilder();
            List entities = builder.where(Properties.Business_id.eq(this.businessId),
                                   Properties.Poi_id.eq(this.poiBaseInfo.poi_id),
                                   Properties.AddressType.eq(this.addressType),
                                   Properties.User_id.eq(this.userId)).list();
            Iterator iterator = entities.iterator();

            while (iterator.hasNext()) {
                RecPoiEntity entity = (RecPoiEntity) iterator.next();
                // A selected row becomes STATUS_DELETED instead of disappearing.
                // BatchUpdateCallback's successful home sync later deletes such rows in bulk.
                if (entity.getStatus() == RecPoiConverter.STATUS_SELECTED) {
                    entity.setStatus(RecPoiConverter.STATUS_DELETED);
                    this.manager.newRecDao.update(entity);
                } else if (entity.getStatus() != RecPoiConverter.STATUS_DELETED) {
                    this.manager.newRecDao.delete(entity);
                }
            }
        }
    }
}
