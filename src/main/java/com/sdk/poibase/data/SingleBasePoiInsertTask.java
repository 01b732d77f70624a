/*
 * Stores one POI as a recommendation row for a business, address type and user. It first asks the
 * manager to drop any existing row with the same poi id and to trim the stored list. Only then
 * does it convert the POI and insert it through the manager's DAO. The new row id, or the
 * exception message, is logged.
 */
package com.sdk.poibase.data;

import com.sdk.poibase.Logger;
import com.sdk.poibase.model.RpcPoi;

class SingleBasePoiInsertTask implements Runnable {
    final PoiBaseLibDataManager manager;
    final String businessId;
    final int addressType;
    final String userId;
    final RpcPoi poi;
    final boolean isSelect;

    SingleBasePoiInsertTask(PoiBaseLibDataManager manager, String businessId, int addressType, String userId, RpcPoi poi, boolean isSelect) {
        this.manager = manager;
        this.businessId = businessId;
        this.addressType = addressType;
        this.userId = userId;
        this.poi = poi;
        this.isSelect = isSelect;
    }

    @Override
    public void run() {
        String poiId = this.poi.base_info != null ? this.poi.base_info.poi_id : "";
        // Removal and trimming run before the insert, so neither of them can touch the row being
        // added now.
        this.manager.deleteRepeatPoi(this.businessId, this.addressType, this.userId, poiId);
        this.manager.trimOverData(this.businessId, this.addressType, this.userId);
        // toEntity returns null when the POI has no base_info. That case, like a null DAO, skips
        // the insert without any log.
        RecPoiEntity entity = RecPoiConverter.toEntity(this.poi, this.userId, this.addressType, this.businessId, this.isSelect);
        if (this.manager.newRecDao != null && entity != null) {
            // Insert failures are only logged, so run never throws.
            try {
                long rowId = this.manager.newRecDao.insert(entity);
                Logger.log("PoiBaseLibDataManger", "PoiBaseLibDataManger insertSingBasePoiForRec result: " + rowId);
            } catch (Exception e) {
                Logger.log("PoiBaseLibDataManger", "PoiBaseLibDataManger insertSingBasePoiForRec exception: " + e.getMessage());
            }
        }
    }
}
