/*
 * Interface supplying POI data as RpcPoiBaseInfo: an id, one POI, a list of POIs and a destination
 * POI.
 */
package com.didi.map.sdk.assistant.page;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

public interface PoiInfoProvider {
    String getPoiId();
    RpcPoiBaseInfo getPoi();
    List<RpcPoiBaseInfo> getPoiList();
    RpcPoiBaseInfo getDestinationPoi();
}
