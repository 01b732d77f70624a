/*
 * Network callback for the index-menu request that forwards a response to
 * IndexMenuRepository.handleResponse only when it is non-null with errno 0.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.nmodel.NIndexMenuResponse;

/**
 * indexMenu接口请求回调
 */
class IndexMenuCallback implements NetRequestCallback<NIndexMenuResponse> {
    private final IndexMenuRepository repository;

    IndexMenuCallback(IndexMenuRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onReceiveResponse(String url, NIndexMenuResponse response) {
        // Any other errno, a null body and every failure are dropped without logging, so the
        // LiveData keeps its previous value.
        if (response != null && response.getErrno() == 0) {
            this.repository.handleResponse(response);
        }
    }

    @Override
    public void onReceiveError(@Nullable String args, @Nullable BaseNetResponse error, @Nullable Throwable throwable) {

    }
}
