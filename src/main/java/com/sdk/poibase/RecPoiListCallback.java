/*
 * Completes a recommendation reply once PoiBaseLibDataManager supplies the POI list: the list is
 * written into the held RpcRecSug, the sug goes to the request's listener, and it is saved under
 * the request's uid only when errno is 0.
 */
package com.sdk.poibase;

import com.sdk.poibase.data.PoiBaseLibDataManager;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.ErrorMapper;

import java.util.ArrayList;

class RecPoiListCallback implements PoiBaseLibDataManager.RecPoiListCallback {

    final AddressRecSugHandler request;
    final RpcRecSug sug;

    RecPoiListCallback(AddressRecSugHandler request, RpcRecSug sug) {
        this.request = request;
        this.sug = sug;
    }

    @Override
    public void onResult(ArrayList<RpcPoi> rec_poi_list) {
        sug.rec_poi_list = rec_poi_list;

        if (request.listener != null) {
            request.listener.onResult(sug);
        }

        // 保存推荐结果
        if (sug != null && sug.errno == 0)
            PoiBaseLibDataManager.getInstance().updateAddressPoi(this.request.addressParam,
                    ErrorMapper.map(this.request.owner.context));
    }
}
