/*
 * Requests two separate sets of home screen data, the menu and the recent trips, through the
 * shared network API; the two methods share no state, so they may be called in either order.
 */
package com.peltelin.driver.gsui.api;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.nmodel.NRecentTravelResponse;
import com.peltelin.driver.util.CommonParams;

/**
 * 首页 API
 * <p>
 * - {@link #getIndexMenu}  获取首页金刚区菜单
 * - {@link #getRecentTravel} 获取最近行程
 */
public class HomeApi {

    /**
     * 获取首页金刚区菜单
     *
     * <p>接口：/biz-api/v1/driver/dIndex/index</p>
     */
    public void getIndexMenu(NetRequestCallback<NIndexMenuResponse> callback) {
        // A new parameter set is built for every call, and the
        // callback's type parameter gives the expected reply type, NIndexMenuResponse.
        NetApiProvider.getInstance().getRequester().sendRequest(
                new NetRequestParam.Builder()
                        .setHost(CommonParams.getHost())
                        .setPath("/biz-api/v1/driver/dIndex/index")
                        .build(),
                callback
        );
    }

    /**
     * 获取最近行程
     *
     * <p>接口：/biz-api/v1/driver/dRecentTravel/index</p>
     */
    public void getRecentTravel(NetRequestCallback<NRecentTravelResponse> callback) {
        // The request has the same shape as the menu call; only the path and the callback's reply
        // type, NRecentTravelResponse, differ.
        NetApiProvider.getInstance().getRequester().sendRequest(
                new NetRequestParam.Builder()
                        .setHost(CommonParams.getHost())
                        .setPath("/biz-api/v1/driver/dRecentTravel/index")
                        .build(),
                callback
        );
    }
}
