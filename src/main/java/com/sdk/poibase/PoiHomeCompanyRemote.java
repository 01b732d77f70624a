/*
 * The home/company repository's server calls over the POI controller: fetching home and company,
 * and the batch update.
 */
package com.sdk.poibase;

import com.sdk.poibase.homecompany.HomeCompanyRemote;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * Lets the home/company code reach the server through PoiController by way of the
 * HomeCompanyRemote interface; each method passes its arguments on unchanged.
 */
final class PoiHomeCompanyRemote implements HomeCompanyRemote {

    private final PoiController controller;

    PoiHomeCompanyRemote(PoiController controller) {
        this.controller = controller;
    }

    @Override
    public void batchUpdate(BatchUpdateParam param, HttpCallback<HttpResultBase> observer) {
        // The observer goes straight to the controller, so results and failures reach it however
        // PoiController delivers them.
        controller.batchUpdate(param, observer);
    }

    @Override
    public void fetchHomeAndCompany(PoiSelectParam param, HttpCallback<RpcRecSug> observer) {
        // The PoiSelectParam is passed as it is; this class adds no parameters of its own.
        controller.fetchHomeAndCompany(param, observer);
    }
}
