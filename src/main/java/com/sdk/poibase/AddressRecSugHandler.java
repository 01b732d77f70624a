/*
 * Processes the recommendation response for an AddressParam request. On success it stamps country
 * data onto the POIs, caches the response, records the history-support flag and tracks the event.
 * It then either saves the recommended POIs locally or notifies the listener and reports. The flag
 * written from a response decides which path that same response takes. On failure it notifies,
 * tracks and reports a mapped error code.
 */
package com.sdk.poibase;

import com.sdk.poibase.data.PoiBaseLibDataManager;
import com.sdk.poibase.homecompany.HomeCompanyRepository;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.ErrorMapper;
import com.sdk.poibase.util.EventTracker;
import com.sdk.poibase.util.ParamConverter;

import java.io.IOException;

class AddressRecSugHandler implements com.sdk.poibase.model.RpcCallback {

    final PoiController owner;
    final AddressParam addressParam;
    final ResultCallback listener;

    AddressRecSugHandler(PoiController poiController, AddressParam addressParams, ResultCallback listener) {
        this.owner = poiController;
        this.addressParam = addressParams;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object resultObject) {
        RpcRecSug rpcRecSug = (RpcRecSug) resultObject;
        handleResult(rpcRecSug);
    }

    public void handleResult(RpcRecSug rpcRecSug) {
        if (rpcRecSug != null) {
            // The country from the response overwrites that of every POI in both lists before
            // anything is cached or delivered.
            PoiParamUtils.applyCountryInfo(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.rec_poi_list, rpcRecSug.result);
            HomeCompanyRepository.getInstance(owner.context).checkUpdateHomeCompany(rpcRecSug, ParamConverter.convert(addressParam));

            ErrorMapper.setHistorySupported(owner.context, rpcRecSug.isSupportHistory == 1);

            EventTracker.track("recommend", true, rpcRecSug.errno, null);
        }

        // The flag is read back right after being set from this response, so a non-null response
        // whose isSupportHistory is not 1 takes the save path. A null response always takes the
        // else branch.
        boolean isRecPoiListSaved = rpcRecSug != null && !ErrorMapper.isHistorySupported(owner.context);
        // 当前不支持地址历史时, 把建议点缓存到建议点列表
        if (isRecPoiListSaved) {
            // On this path the listener is not called here; the handler and the response are
            // passed to RecPoiListCallback along with the save.
            PoiBaseLibDataManager.getInstance().composeRecPoiList(rpcRecSug.rec_poi_list, rpcRecSug.city_id, addressParam.addressType, addressParam.getUserId(), new RecPoiListCallback(this, rpcRecSug));
        } else {
            if (listener != null) {
                listener.onSuccess(rpcRecSug);
            }

            // The request parameters are saved only for an error-free response, that is errno 0.
            if (rpcRecSug != null && rpcRecSug.errno == 0) {
                PoiBaseLibDataManager.getInstance().updateAddressPoi(addressParam, ErrorMapper.isHistorySupported(owner.context));
            }
            // The uid falls back to the text "null" when no user-info callback is set.
            String uid = "null";
            if (addressParam.getUserInfoCallback != null) {
                uid = addressParam.getUserInfoCallback.getUserId();
            }

            if (rpcRecSug != null) {
                owner.reportRecommend(uid, addressParam.productid, rpcRecSug.errno, 1);
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (listener != null) {
            listener.onFailure(e);
        }
        EventTracker.track("recommend", false, -1, e);

        String uid = "null";
        if (addressParam.getUserInfoCallback != null) {
            uid = addressParam.getUserInfoCallback.getUserId();
        }
        // The cause, not the IOException itself, is mapped to the reported code; a null exception
        // passes null.
        Throwable ez = e != null ? e.getCause() : null;
        owner.reportRecommend(uid, addressParam.productid, ErrorMapper.mapError(ez), 1);
    }

}
