/*
 * Sends the batched home/company update (the observer may be null) and fetches the user's home
 * and company.
 */
package com.sdk.poibase.homecompany;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.recsug.RpcRecSug;

public interface HomeCompanyRemote {
    void batchUpdate(BatchUpdateParam param, HttpCallback<HttpResultBase> observer);

    void fetchHomeAndCompany(PoiSelectParam param, HttpCallback<RpcRecSug> observer);
}
