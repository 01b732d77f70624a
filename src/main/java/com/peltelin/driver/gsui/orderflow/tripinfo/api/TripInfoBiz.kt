/*
 * Issues the trip-info network requests. Each call builds a request for the API host with a fixed
 * path and a travel_id parameter, then sends it through the shared NetRequestService instance with
 * the caller's callback. It returns whatever that send returns, typed Any?, which matches the Any
 * parameter of cancel. The class holds no state, so one instance can serve many requests.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.api

import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderListModel
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel
import com.peltelin.driver.util.UrlHelper

/**
 * 行程信息数据层：getOrderList（行程信息）、getAllOrderStationList（全部站点列表）、cancel（取消请求）
 */
class TripInfoBiz {
    /**
     * needRoutePlaning is passed through unchanged as the need_route_planing parameter.
     */
    fun getOrderList(travelId: String, needRoutePlaning: String, callback: NetRequestCallback<OrderListModel>): Any? {
        val api = NetApiProvider.getInstance().requester
        val builderParam = NetRequestParam.Builder()
        val apiHost = UrlHelper.getApiHost()
        // 依次设置 host、path 与请求参数，构建后发起请求
        return api.sendRequest(builderParam.setHost(apiHost).setPath("/biz-api/v1/driver/dTripInfo/index")
            .addParam("travel_id", travelId).addParam("need_route_planing", needRoutePlaning)
            .build(), callback)
    }

    /**
     * Same request shape as getOrderList, but with another path and no route-planning parameter.
     */
    fun getAllOrderStationList(travelId: String, callback: NetRequestCallback<OrderStationListModel>): Any? {
        val api = NetApiProvider.getInstance().requester
        val builderParam = NetRequestParam.Builder()
        val apiHost = UrlHelper.getApiHost()
        // 依次设置 host、path 与请求参数，构建后发起请求
        return api.sendRequest(builderParam.setHost(apiHost).setPath("/biz-api/v1/driver/dGetAllStationOrderList/index")
            .addParam("travel_id", travelId).build(), callback)
    }

    /**
     * Hands id straight to the network service, and nothing is checked here.
     */
    fun cancel(id: Any) {
        NetApiProvider.getInstance().requester.cancelRequest(id)
    }
}
