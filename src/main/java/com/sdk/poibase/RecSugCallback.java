/*
 * Finishes a recommended-suggestion result once its POI list arrives: the list is stored on the
 * RpcRecSug and passed to the owner's listener, then cached.
 */
package com.sdk.poibase;

import com.sdk.poibase.data.PoiBaseLibDataManager;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.ErrorMapper;

import java.util.ArrayList;

/**
 * 推荐 poi 地址列表回调
 *
 */
class RecSugCallback implements PoiBaseLibDataManager.RecPoiListCallback {
    final PoiSelectRecSugHandler owner;
    final RpcRecSug sug;

    RecSugCallback(PoiSelectRecSugHandler owner, RpcRecSug sug) {
        this.owner = owner;
        this.sug = sug;
    }

    @Override
    public void onResult(ArrayList<RpcPoi> searchPoiList) {
        sug.rec_poi_list = searchPoiList;
        if (owner.listener != null) {
            owner.listener.onRecSug(sug);
        }

        // Only error-free results are saved. The second key comes from ErrorMapper for the owner's
        // context.
        if (sug != null && sug.errno == 0) {
            PoiBaseLibDataManager.getInstance().updatePoiSelection(owner.poiSelectParam,
                    ErrorMapper.getErrorKey(owner.owner.context));
        }
    }
}
