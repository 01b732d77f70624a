/*
 * Converts between RpcPoi objects and stored RecPoiEntity rows, which keep the whole POI as Gson
 * JSON next to indexed columns. It also builds a trimmed local copy of a POI and groups stored
 * rows into batch update items. The status constants describe a row's life: inserted as 0 or 1,
 * moved from 1 to 2 by DeleteRecPoiTask, and after a successful home batch update promoted from 0
 * to 1, with rows at 2 removed.
 */
package com.sdk.poibase.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.util.collection.CollectionUtil;
import com.google.gson.Gson;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecPoiConverter {

    /**
     * Matches the literal limit of 15 used by ComposeRecPoiListTask's query.
     */
    public static final int QUERY_LIMIT = 15;
    public static final int MAX_BATCH_SIZE = 100;
    public static final int STATUS_NOT_SELECTED = 0;
    public static final int STATUS_SELECTED = 1;
    public static final int STATUS_DELETED = 2;
    public static final int ADDRESS_TYPE_EXTRA = 2;
    public static final String BUSINESS_ID_ANYCAR = "anycar";
    public static final int SYNC_STATE_IDLE = 0;
    public static final int SYNC_STATE_PENDING = 1;
    public static final int SYNC_STATE_SYNCED = 1;
    public static final String ICON_URL = "https://static.cdn.example/img/poi_left_icon.png";

    public RecPoiConverter() {
    }

    /**
     * Returns null when the POI or its base_info is null. It also changes the given POI, setting
     * recId and saveTime, so callers see those fields filled in afterwards.
     */
    public static RecPoiEntity toEntity(RpcPoi poi, String userId, int addressType, String businessId, boolean isSelect) {
        if (poi != null && poi.base_info != null) {
            RecPoiEntity entity = new RecPoiEntity();
            entity.setPoiId(poi.base_info.poi_id);
            entity.setDisplayName(poi.base_info.displayname);
            entity.setAddress(poi.base_info.address);
            entity.setCityId(poi.base_info.city_id);
            entity.setCityName(poi.base_info.city_name);
            entity.setUserId(userId);
            entity.setAddressType(addressType);
            entity.setBusinessId(businessId);
            entity.setLang(poi.lang);
            if (isSelect) {
                entity.setStatus(STATUS_SELECTED);
            } else {
                entity.setStatus(STATUS_NOT_SELECTED);
            }

            String recId;
            // An empty recId falls back to poi_id and is written back into the POI, so the JSON
            // and the column hold the same value.
            if (!TextUtils.isEmpty(poi.base_info.recId)) {
                recId = poi.base_info.recId;
                entity.setRecId(recId);
            } else {
                recId = poi.base_info.poi_id;
                poi.base_info.recId = recId;
                entity.setRecId(recId);
            }

            // Time is kept in seconds, not milliseconds. The same value goes into the column and
            // into poi.saveTime before serialization.
            int saveTime = (int) (System.currentTimeMillis() / 1000L);
            entity.setSaveTime((long) saveTime);
            poi.saveTime = saveTime;
            // Serialized last, so the stored JSON includes the recId and saveTime set above.
            entity.setRecPoiJson((new Gson()).toJson(poi));
            return entity;
        } else {
            return null;
        }
    }

    /**
     * Builds new base_info and extend_info objects and copies only the listed fields. jumpInfo and
     * transitList are shared by reference, so clearing jumpInfo.content below also clears it on
     * the source.
     */
    public static RpcPoi copyPoi(@NonNull RpcPoi source, String tag) {
        RpcPoi copy = new RpcPoi();
        copy.base_info = new RpcPoiBaseInfo();
        copy.extend_info = new RpcPoiExtendInfo();
        if (source.extend_info != null) {
            copy.extend_info.jumpInfo = source.extend_info.jumpInfo;
            copy.extend_info.enableEnterConfirmDropOffPage = source.extend_info.enableEnterConfirmDropOffPage;
            copy.extend_info.transitList = source.extend_info.transitList;
            if (copy.extend_info.jumpInfo != null) {
                copy.extend_info.jumpInfo.content = "";
            }

            // These defaults apply only when the source has extend_info. Otherwise the copy keeps
            // a freshly constructed, empty extend_info.
            copy.extend_info.pointOpType = "1";
            copy.extend_info.displayname_attribute = null;
            copy.extend_info.distance = "";
            copy.sub_poi_list = null;
            copy.extend_info.enableEnterConfirmDropOffPage = source.extend_info.enableEnterConfirmDropOffPage;
            copy.extend_info.poi_left_icon = ICON_URL;
        }

        if (source.base_info != null) {
            copy.base_info.canonicalCountryCode = source.base_info.canonicalCountryCode;
            copy.base_info.coordinate_type = source.base_info.coordinate_type;
            copy.base_info.city_id = source.base_info.city_id;
            copy.base_info.countryCode = source.base_info.countryCode;
            copy.base_info.lng = source.base_info.lng;
            copy.base_info.city_name = source.base_info.city_name;
            copy.base_info.displayname = source.base_info.displayname;
            copy.base_info.categoryCode = source.base_info.categoryCode;
            copy.base_info.addressAll = source.base_info.addressAll;
            copy.base_info.countryId = source.base_info.countryId;
            copy.base_info.poi_id = source.base_info.poi_id;
            copy.base_info.lat = source.base_info.lat;
            copy.base_info.srctag = source.base_info.srctag;
            copy.base_info.type = source.base_info.type;
            copy.base_info.specialPoiTag = source.base_info.specialPoiTag;
            // Appends "_local" at most once. For example, "abc" becomes "abc_local", "abc_local"
            // stays the same, and null or empty tags are left alone.
            if (!TextUtils.isEmpty(copy.base_info.srctag) && !copy.base_info.srctag.endsWith("_local")) {
                RpcPoiBaseInfo baseInfo = copy.base_info;
                baseInfo.srctag += "_local";
            }

            copy.base_info.address = source.base_info.address;
        }

        // lang is copied even when the source has no base_info or extend_info.
        copy.lang = source.lang;
        return copy;
    }

    /**
     * Returns an empty list for empty input. One try block wraps the loop, so a parse error ends
     * it early: with five rows and a malformed third, only the first two POIs come back.
     */
    public static ArrayList<RpcPoi> toPoiList(List<RecPoiEntity> entities) {
        ArrayList result = new ArrayList();
        if (CollectionUtil.isEmpty(entities)) {
            return result;
        } else {
            try {
                Gson gson = new Gson();

                for (int i = 0; i < entities.size(); ++i) {
                    result.add(gson.fromJson((entities.get(i)).getRecPoiJson(), RpcPoi.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Whenever the input is non-empty, exactly two items come back, anycar/1 and anycar/2, even if
     * neither receives a POI. Only "car_hailing" rows with address type 1 or 2 are added to them.
     */
    public static List<BatchUpdateParam.Item> toBatchUpdateItems(List<RecPoiEntity> entities) {
        ArrayList items = new ArrayList();
        if (CollectionUtil.isEmpty(entities)) {
            return items;
        } else {
            BatchUpdateParam.Item homeItem = new BatchUpdateParam.Item(BUSINESS_ID_ANYCAR, 1);
            BatchUpdateParam.Item companyItem = new BatchUpdateParam.Item(BUSINESS_ID_ANYCAR, 2);
            items.add(homeItem);
            items.add(companyItem);

            try {
                Gson gson = new Gson();
                Iterator iterator = entities.iterator();

                while (iterator.hasNext()) {
                    RecPoiEntity entity = (RecPoiEntity) iterator.next();
                    RpcPoi poi = (RpcPoi) gson.fromJson(entity.getRecPoiJson(), RpcPoi.class);
                    // The status comes from the column, because DeleteRecPoiTask and
                    // BatchUpdateCallback change the column but not the stored JSON.
                    poi.status = entity.getStatus();
                    if ("car_hailing".equals(entity.getBusinessId())) {
                        if (1 == entity.getAddressType()) {
                            homeItem.addPoi(poi);
                        } else if (2 == entity.getAddressType()) {
                            companyItem.addPoi(poi);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return items;
        }
    }
}
