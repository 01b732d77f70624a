/*
 * A batch update of the user's addresses on the server: home and company with their update time
 * and the home/company switch, or the search history (poi_info, one Item per business and
 * address type) with the search switch. buildParams writes the common keys, getBody the JSON of
 * the addresses.
 */
package com.sdk.poibase.homecompany.param;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.poibase.CommonParam;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchUpdateParam extends CommonParam {
    public int addressType;
    public RpcPoi homeInfo;
    public RpcPoi companyInfo;
    public int updateTime;
    public int switchStatus;
    public int searchSwitch;
    public List<Item> poi_info;

    /** The places of one business and address type. */
    public static class Item {
        public final String business_id;
        public final int address_type;
        public final List<RpcPoi> poi_list = new ArrayList<>();

        public Item(String businessId, int addressType) {
            this.business_id = businessId;
            this.address_type = addressType;
        }

        public void addPoi(RpcPoi poi) {
            poi_list.add(poi);
        }
    }

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);
        params.put("switch_status", switchStatus);
        params.put("search_switch", searchSwitch);
        params.put("update_time", updateTime);
        return params;
    }

    public String getBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("home_info", homeInfo);
        body.put("company_info", companyInfo);
        body.put("poi_info", poi_info);
        return new Gson().toJson(body);
    }

    @Override
    public String toString() {
        return "BatchUpdateParam{userId=" + userId + ", addressType=" + addressType + ", switchStatus=" + switchStatus
                + ", searchSwitch=" + searchSwitch + ", requestScene=" + requestScene + "}";
    }
}
