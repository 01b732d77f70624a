/*
 * What the select page's owner is told when the page is done with a place.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

public interface ManagerCallback {

    void onPoiSelected(RpcPoi poi);
}
