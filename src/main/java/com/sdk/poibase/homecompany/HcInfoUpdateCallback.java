/*
 * Handles the response of a home/company switch update request by writing the resulting state into
 * the shared static HomeCompanyRepository.sHomeCompanySwitch, then passing the outcome on to an
 * optional HomeCompanyCallback. The switch ends at the requested value only when the server
 * answers with errno 0.
 */
package com.sdk.poibase.homecompany;

import com.sdk.poibase.LogUtil;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;

import java.io.IOException;

class HcInfoUpdateCallback implements HttpCallback<HttpResultBase> {
    final HomeCompanyRepository repository;
    final boolean switchOn;
    final HomeCompanyCallback callback;

    HcInfoUpdateCallback(HomeCompanyRepository repository, boolean switchOn, HomeCompanyCallback callback) {
        this.repository = repository;
        this.switchOn = switchOn;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HttpResultBase result) {
        // A null result returns early, so neither the switch nor the caller's callback is touched.
        if (result == null) {
            return;
        }
        LogUtil.log("HomeCompanyRepository", "batchUpdateHcInfoSync onSuccess result: " + result);
        // On success the requested state applies; otherwise the opposite state is kept
        if (result.errno == 0) {
            if (this.switchOn) {
                HomeCompanyRepository.sHomeCompanySwitch = 1;
            } else {
                HomeCompanyRepository.sHomeCompanySwitch = 0;
            }
        } else if (this.switchOn) {
            HomeCompanyRepository.sHomeCompanySwitch = 0;
        } else {
            HomeCompanyRepository.sHomeCompanySwitch = 1;
        }
        // The callback is optional, and the switch is already updated before it runs.
        if (this.callback != null) {
            this.callback.onSuccess(new HomeCompanyResult(result.errno, result.errmsg));
        }
    }

    @Override
    public void onFail(IOException e) {
        LogUtil.log("HomeCompanyRepository", "batchUpdateHcInfoSync onFail exception: " + (e != null ? e.getMessage() : ""));
        // A transport failure is handled like a non-zero errno: a request to switch on leaves the
        // switch at 0, and a request to switch off leaves it at 1.
        if (this.switchOn) {
            HomeCompanyRepository.sHomeCompanySwitch = 0;
        } else {
            HomeCompanyRepository.sHomeCompanySwitch = 1;
        }
        if (this.callback != null) {
            this.callback.onFail(e);
        }
    }
}
