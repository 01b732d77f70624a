/*
 * Writes the station list outcome into the view model's stationLiveData. Failures write null, so
 * observers see failure the same as having no data.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel

class OrderStationViewCallback internal constructor(private val viewModel: OrderListViewModel) : OrderListRepository.OnOrderStationListCallBack {
    override fun onSuccess(data: OrderStationListModel.Data?) {
        viewModel.mOrderStationData.value = data
    }

    override fun onFailed(errCode: Int, errMsg: String) {
        viewModel.mOrderStationData.value = null
    }
}
