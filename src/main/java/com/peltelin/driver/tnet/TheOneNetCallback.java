/*
 * Receives the outcome of one TheOneNet call and routes it back through the client to the
 * ResponseCallback, timing it from startTime. Both overloads of chengjimxylmexph end by handing
 * the result to the client. Errors go through sendNetworkError and good responses through
 * checkResponse and then handleResponse.
 */
package com.peltelin.driver.tnet;

import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.chengjizcocqdp;
import com.peltelin.driver.sdk.util.TimeUtils;

import java.io.IOException;

/**
 * TheOneNet callback.
 */
class TheOneNetCallback
        implements com.didichuxing.foundation.rpc.Rpc.Callback<com.didichuxing.foundation.net.rpc.http.HttpRpcRequest, com.didichuxing.foundation.net.rpc.http.HttpRpcResponse> {

    final OneNetAdapter   client;
    final long            startTime;
    final OneNetRequest   request;
    final ResponseCallback callback;

    TheOneNetCallback(OneNetAdapter client, long startTime, OneNetRequest request,
                      ResponseCallback callback) {
        this.client = client;
        this.startTime = startTime;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(com.didichuxing.foundation.net.rpc.http.HttpRpcResponse response) {
        // The elapsed time is narrowed to int. startTime is expected on the same clock as
        // TimeUtils.getNowMillis() for the difference to be meaningful.
        final int nowCostTime = (int) (TimeUtils.getNowMillis() - startTime);
        chengjizcocqdp.chengjimqhggn().chengjikxyijr("DriverTheOneNetAdapter",
                "TheOneNet onSuccess cost time=" + nowCostTime);
        // When chengjirhnagtmcv() is false, the callback gets the network error and the method
        // returns, so checkResponse and handleResponse never run for that response.
        if (!response.isSuccessful()) {
            client.sendNetworkError(request, callback);
            chengjizcocqdp.chengjimqhggn().chengjikxyijr("onSuccess_fail apiName=" + request.getApiName() +
                    ", errorno=" + response.getStatus()
                    + ", errormsg=" + response.getRequest().getUrl() + ", duration=" + nowCostTime);
            return;
        }
        // checkResponse runs first, so it sees every accepted response before the callback is
        // handed it.
        client.onResponseReceived(response);
        client.handleResponse(callback, response, request);
    }

    @Override
    public void onFailure(com.didichuxing.foundation.net.rpc.http.HttpRpcRequest xcpCmd, IOException exception) {
        // An IOException always ends in sendNetworkError, the same path as a rejected response
        // above. The error is sent before the timing is taken and logged with its stack trace.
        client.sendNetworkError(request, callback);
        final int nowCostTime = (int) (TimeUtils.getNowMillis() - startTime);
        chengjizcocqdp.chengjimqhggn().chengjikxyijr("DriverTheOneNetAdapter",
                "TheOneNet onFailure cost time=" + nowCostTime + ", Exception:" + Log.getStackTraceString(exception));
        chengjizcocqdp.chengjimqhggn().chengjikxyijr("onFailure apiName="
                + request.getApiName() + ", cost time=" + nowCostTime
                + ", Exception:" + Log.getStackTraceString(exception));
    }
}
