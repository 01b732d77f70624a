/*
 * Handles the first-load fetch started by loadHomeAndCompany: a successful response for a known
 * user fills the cache and the shared switch, while a failure only logs.
 */
package com.sdk.poibase.homecompany;

import android.text.TextUtils;

import com.sdk.poibase.PoiLog;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

class HomeCompanyFetchCallback implements HttpCallback<RpcRecSug> {
    final HomeCompanyRepository repository;
    final PoiSelectParam param;

    HomeCompanyFetchCallback(HomeCompanyRepository repository, PoiSelectParam param) {
        this.repository = repository;
        this.param = param;
    }

    @Override
    public void onSuccess(RpcRecSug result) {
        PoiLog.log(HomeCompanyRepository.TAG, "getHomeAndCompany onSuccess result: " + result);
        // Nothing is saved, so the loaded flag stays false and the next load retries.
        if (result == null || result.errno != 0) {
            return;
        }
        // Without a user id nothing is stored, not even the switch.
        if (!TextUtils.isEmpty(param.userId)) {
            HomeCompanyRepository.sHomeCompanySwitch = result.homeCompanySwitch;
            // Once set, hasLocalData returns true and loadHomeAndCompany stops fetching for this
            // user.
            repository.setLoaded(param.userId, true);
            repository.saveHomePoi(param.userId, result.home_poi);
            repository.saveCompanyPoi(param.userId, result.company_poi);
            repository.setUpdateTime(param.userId, result.updateTime);
        }
    }

    @Override
    public void onFail(IOException ex) {
        PoiLog.log(HomeCompanyRepository.TAG, "getHomeAndCompany onFail e: " + ex.getMessage());
    }
}
