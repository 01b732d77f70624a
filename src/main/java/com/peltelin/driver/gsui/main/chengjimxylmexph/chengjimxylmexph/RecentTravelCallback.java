/*
 * Ends a recent-travel request started by IndexMenuRepository: each outcome lowers pendingRequests
 * by one and republishes the result.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.nmodel.NRecentTravelResponse;

class RecentTravelCallback implements NetRequestCallback<NRecentTravelResponse> {
    private final IndexMenuRepository repository;

    RecentTravelCallback(IndexMenuRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onReceiveError(@Nullable String url, @Nullable BaseNetResponse error, @Nullable Throwable throwable) {
        // 请求失败也标识请求结束
        this.repository.pendingRequests.decrementAndGet();
        this.repository.handleRecentTravelResponse(null);
    }

    @Override
    public void onReceiveResponse(String url, NRecentTravelResponse nRecentTravelResponse) {
        // 请求成功也标识请求结束
        this.repository.pendingRequests.decrementAndGet();
        this.repository.handleRecentTravelResponse(nRecentTravelResponse);
    }
}
