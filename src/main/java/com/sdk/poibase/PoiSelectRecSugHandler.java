/*
 * Follows the same response flow as the address handler, but for a PoiSelectParam request. It
 * stamps country data, sets the history flag, caches and tracks, then either saves the recommended
 * POIs locally or notifies the listener and reports. Reports identify the user by the request's
 * phoneNum.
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

class PoiSelectRecSugHandler implements com.sdk.poibase.model.RpcCallback {

    final PoiController owner;
    final PoiSelectParam poiSelectParam;
    final ResultCallback listener;

    PoiSelectRecSugHandler(PoiController poiController, PoiSelectParam poiSelectParam, ResultCallback listener) {
        this.owner = poiController;
        this.poiSelectParam = poiSelectParam;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object resultObject) {
        RpcRecSug rpcRecSug = (RpcRecSug) resultObject;
        handleResult(rpcRecSug);
    }

    public void handleResult(RpcRecSug rpcRecSug) {
        if (rpcRecSug != null) {
            PoiParamUtils.applyCountryInfo(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.rec_poi_list, rpcRecSug.result);
            // Here the history flag is set before the response is cached, and in every case before
            // the branch below reads it back.
            ErrorMapper.setHistorySupported(owner.context, rpcRecSug.isSupportHistory == 1);
            HomeCompanyRepository.getInstance(owner.context).checkUpdateHomeCompany(rpcRecSug, ParamConverter.convert(poiSelectParam));

            EventTracker.track("recommend", true, rpcRecSug.errno, null);
        }

        boolean isRecPoiListSaved = rpcRecSug != null && !ErrorMapper.isHistorySupported(owner.context);
        // 当前不支持地址历史时, 把建议点缓存到建议点列表
        if (isRecPoiListSaved) {
            // When the flag says history is unsupported, delivery is left to RecSugCallback, which
            // gets this handler and the response; the listener is not called here.
            PoiBaseLibDataManager.getInstance().composeRecPoiList(rpcRecSug.rec_poi_list, rpcRecSug.city_id, poiSelectParam.addressType, poiSelectParam.getUserId(), new RecSugCallback(this, rpcRecSug));
        } else {
            if (listener != null) {
                listener.onSuccess(rpcRecSug);
            }
            // Parameters are saved only when errno is 0; the flag passed along is the one this
            // response has just set.
            if (rpcRecSug != null && rpcRecSug.errno == 0) {
                PoiBaseLibDataManager.getInstance().updatePoiSelection(poiSelectParam, ErrorMapper.isHistorySupported(owner.context));
            }
            if (rpcRecSug != null) {
                owner.reportRecommend(poiSelectParam.phoneNum, poiSelectParam.productid, rpcRecSug.errno, 1);
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (listener != null) {
            listener.onFailure(e);
        }
        EventTracker.track("recommend", false, -1, e);

        // The cause of the IOException is mapped to an error code; a null exception maps null.
        Throwable ez = e != null ? e.getCause() : null;
        owner.reportRecommend(poiSelectParam.phoneNum, poiSelectParam.productid, ErrorMapper.mapError(ez), 1);
    }

}
