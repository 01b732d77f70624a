/*
 * Merges locally stored recommendation POIs with a remote list and hands the result to the
 * callback through the manager. It reads up to 15 of the newest matching rows for "car_hailing"
 * and decodes them from JSON. If the remote list is empty it returns the local list, and if the
 * local list is empty it returns the remote one. Otherwise it returns the local POIs followed by
 * the remote POIs whose poi_id is not already present.
 */
package com.sdk.poibase.data;

import android.text.TextUtils;

import com.didi.sdk.util.collection.CollectionUtil;
import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecNewDao.Properties;
import com.sdk.poibase.Logger;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

class ComposeRecPoiListTask implements Runnable {
    final PoiBaseLibDataManager manager;
    final int cityId;
    final int addressType;
    final String userId;
    final ArrayList recPoiList;
    final PoiBaseLibDataManager.RecPoiListCallback callback;

    ComposeRecPoiListTask(PoiBaseLibDataManager manager, int cityId, int addressType, String userId, ArrayList recPoiList, PoiBaseLibDataManager.RecPoiListCallback callback) {
        this.manager = manager;
        this.cityId = cityId;
        this.addressType = addressType;
        this.userId = userId;
        this.recPoiList = recPoiList;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays empty if the query throws, so a database error makes the method fall back to the
        // remote list.
        ArrayList localList = new ArrayList();

        try {
            QueryBuilder builder = this.manager.newRecDao.queryBuilder();
            // The business id is fixed here rather than taken from a parameter. Status 1
            // (selected) and STATUS_NOT_SELECTED (0) are kept, so rows marked deleted (2) are
            // never returned.
            builder.where(Properties.Business_id.eq("car_hailing"),
                       Properties.City_id.eq(this.cityId),
                       Properties.AddressType.eq(this.addressType),
                       Properties.User_id.eq(this.userId),
                       Properties.Status.in(1, RecPoiConverter.STATUS_NOT_SELECTED))
                    .orderDesc(Properties.SaveTime)
                    .limit(15);
            List entities = builder.list();
            // toPoiList stops at the first row it cannot parse, so this may add fewer POIs than
            // rows were read.
            localList.addAll(RecPoiConverter.toPoiList(entities));
        } catch (Exception e) {
            Logger.log("PoiBaseLibDataManger", "PoiBaseLibDataManger composeWithGetRecPoiList exception: " + e.getMessage());
        }

        if (CollectionUtil.isEmpty(this.recPoiList)) {
            Logger.log("PoiBaseLibDataManger", "PoiBaseLibDataManger composeWithGetRecPoiList recPoiList empty return local");
            this.manager.notifyCallback(this.callback, localList);
        } else if (CollectionUtil.isEmpty(localList)) {
            Logger.log("PoiBaseLibDataManger", "PoiBaseLibDataManger composeWithGetRecPoiList local empty return recPoi");
            this.manager.notifyCallback(this.callback, this.recPoiList);
        } else {
            ArrayList resultList = new ArrayList();
            // Local POIs keep their newest-first order at the head of the result. Duplicates
            // within either list are not removed.
            resultList.addAll(localList);

            // Append remote POIs whose poi_id is not already in the local list.
            for (int i = 0; i < this.recPoiList.size(); ++i) {
                boolean found = false;

                for (int j = 0; j < localList.size(); ++j) {
                    // A remote POI counts as a duplicate only when both POIs are valid and the
                    // remote poi_id is non-empty and equal. Invalid or id-less remote POIs are
                    // therefore always appended. Example: local ids [A, B] and remote ids [B, C]
                    // give [A, B, C].
                    if (((RpcPoi) this.recPoiList.get(i)).isValid() && ((RpcPoi) localList.get(j)).isValid() && !TextUtils.isEmpty(((RpcPoi) this.recPoiList.get(i)).base_info.poi_id) && ((RpcPoi) this.recPoiList.get(i)).base_info.poi_id.equals(((RpcPoi) localList.get(j)).base_info.poi_id)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    resultList.add(this.recPoiList.get(i));
                }
            }

            Logger.log("PoiBaseLibDataManger", "PoiBaseLibDataManger composeWithGetRecPoiList resultList: " + resultList.size());
            this.manager.notifyCallback(this.callback, resultList);
        }
    }
}
