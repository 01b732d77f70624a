/*
 * Sends the batched home/company update; the observer may be null.
 */
package com.sdk.poibase.homecompany;

import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;

public interface HomeCompanyRemote {
    void batchUpdate(BatchUpdateParam param, HttpCallback<HttpResultBase> observer);
}
