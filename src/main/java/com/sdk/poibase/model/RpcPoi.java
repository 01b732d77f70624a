/*
 * One place: base and extend info, with the local record's state (status, save time).
 */
package com.sdk.poibase.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public ArrayList<RpcPoi> sub_poi_list;
    public String lang;
    public int status;
    public long saveTime;
    public long curTimeMills;
    public String searchId;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    /** A place with a name and a position. */
    public boolean isValid() {
        return base_info != null && !TextUtils.isEmpty(base_info.displayname)
                && (base_info.lat != 0 || base_info.lng != 0);
    }
}
