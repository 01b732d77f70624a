/*
 * Handles the reply to a text search, for the address page (AddressParam) and for the select page
 * (PoiSelectParam). On success it applies country data to the returned lists, stores whether
 * history is supported, tracks the event, hands the result to the caller and then reports the
 * outcome through the controller: reportResult with the passenger id for the address page,
 * reportTextSearch with the phone number for the select page. On failure it forwards the error,
 * tracks it with errno -1 and reports an error number mapped from the exception. Because country
 * data is applied first, the caller's ResultCallback already sees the filled-in lists.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.ErrorMapper;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class TextSearchCallback implements RpcCallback<RpcRecSug> {
    final PoiController presenter;
    final AddressParam param;
    final PoiSelectParam selectParam;
    final ResultCallback callback;

    TextSearchCallback(PoiController presenter, ResultCallback callback, AddressParam param) {
        this.presenter = presenter;
        this.callback = callback;
        this.param = param;
        this.selectParam = null;
    }

    TextSearchCallback(PoiController controller, ResultCallback listener, PoiSelectParam param) {
        this.presenter = controller;
        this.callback = listener;
        this.param = null;
        this.selectParam = param;
    }

    @Override
    public void onSuccess(RpcRecSug result) {
        handleSuccess(result);
    }

    public void handleSuccess(RpcRecSug rpcRecSug) {
        if (rpcRecSug != null) {
            CountryHelper.applyCountry(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.rec_poi_list,
                    rpcRecSug.result);
            ErrorMapper.saveSupportHistory(presenter.context, rpcRecSug.isSupportHistory == 1);
            // 打点
            EventTracker.track("textsearch", true, rpcRecSug.errno, null);
        }

        if (callback != null) {
            callback.onResult(rpcRecSug);
        }

        // Reporting runs after the caller's callback and only for a non-null result; the passenger
        // id falls back to the text "null" when no user callback is set.
        if (rpcRecSug != null) {
            report(rpcRecSug.errno);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        EventTracker.track("textsearch", false, -1, e);
        // The error number is mapped from the exception's cause, and a null exception passes null
        // to ErrorMapper.mapError.
        report(ErrorMapper.mapError(e != null ? e.getCause() : null));
    }

    private void report(int errno) {
        if (selectParam != null) {
            presenter.reportTextSearch(selectParam.phoneNum, selectParam.productid, errno, 2);
            return;
        }
        String passengerId = "null";
        if (param.getUserInfoCallback != null) {
            passengerId = param.getUserInfoCallback.getUserId();
        }
        presenter.reportResult(passengerId, param.productid, errno, 2);
    }
}
