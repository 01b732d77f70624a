/*
 * Handles the text-search RPC reply. A non-null result gets its country applied through
 * PoiParamUtils, its support-history flag stored, a 'textsearch' success tracked, is passed to the
 * listener, and is finally reported through controller.reportTextSearch with the param's phone
 * number and product id. A failure is passed on, tracked with code -1 and reported with a code
 * ErrorMapper derives from the exception's cause.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.rpc.chengjibpndky.chengjimxylmexph_2;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.ErrorMapper;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class TextSearchCallback implements chengjimxylmexph_2<RpcRecSug> {

    final PoiController controller;
    final ResultCallback listener;
    final PoiSelectParam param;

    TextSearchCallback(PoiController controller, ResultCallback listener, PoiSelectParam param) {
        this.controller = controller;
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void onSuccess(RpcRecSug o) {
        handleSuccess(o);
    }

    public void handleSuccess(RpcRecSug o) {
        if (o != null) {
            PoiParamUtils.applyCountry(o.countryId, o.countryCode, o.rec_poi_list, o.result);

            // 保存是否支持 History 的标记
            ErrorMapper.saveSupportHistory(controller.context, o.isSupportHistory == 1);
            // 搜索成功打点
            EventTracker.track("textsearch", true, o.errno, null);
        }

        if (this.listener != null) {
            this.listener.onResult(o);
        }
        if (o != null) {
            controller.reportTextSearch(this.param.phoneNum, this.param.productid, o.errno, 2);
        }
    }

    @Override
    public void onFailure(IOException e) {

        if (this.listener != null) {
            this.listener.onResult(e);
        }

        // 搜索失败打点
        EventTracker.track("textsearch", false, -1, e);
        controller.reportTextSearch(this.param.phoneNum, this.param.productid, ErrorMapper.map(e != null ? e.getCause() : null), 2);
    }
}
