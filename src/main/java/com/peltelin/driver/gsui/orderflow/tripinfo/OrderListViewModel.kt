/*
 * Holds the trip's order list and station data in LiveData, filled by OrderListRepository
 * callbacks. getOrderList flattens the top button, the orders and the sequence button into one
 * mixed item list. getAllOrderStationList passes its results to an OrderStationViewCallback bound
 * to this model. Pending repository requests are cancelled in onCleared, and cancelOrder calls
 * OrderNetApi directly.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderListItemData
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderTopButton
import com.peltelin.driver.orderflow.common.net.OrderNetApi

class OrderListViewModel : ViewModel() {

    val orderListData = MutableLiveData<List<OrderListItemData>?>()
    val mOrderStationData = MutableLiveData<OrderStationListModel.Data?>()

    private val orderListRepository: OrderListRepository = OrderListRepository()

    fun getOrderList(travelId: String, needRoutePlaning: String) {
        orderListRepository.getOrderList(
            travelId,
            needRoutePlaning,
            object : OrderListRepository.OnOrderListCallback {
            override fun onSuccess(
                orderList: List<OrderEntity>?,
                buttonInfo: ChangeOrderSequenceButton?,
                orderTopButton: OrderTopButton?
            ) {
                // Items go in display order: top button, then orders, then sequence button. For
                // example, a top button, two orders and a titled button give four items.
                val list = ArrayList<OrderListItemData>()

                orderTopButton?.let { list.add(it) }

                orderList?.let {
                    // Sets the flag on every entity, true only at index 0, so an entity moved from
                    // the front does not keep a stale true.
                    it.forEachIndexed { index, orderEntity -> orderEntity.isFirstItem = index == 0 }
                    list.addAll(orderList)
                }

                // The sequence button is only shown when it has a title
                val btn = buttonInfo?.takeIf { !it.title.isNullOrBlank() }
                btn?.let { list.add(it) }


                // An empty list means success with nothing to show; only a failure posts null.
                orderListData.value = list
            }

            override fun onFailed(errCode: Int, errMsg: String) {
                orderListData.value = null
            }
        })
    }

    fun getAllOrderStationList(travelId: String) {
        orderListRepository.getAllOrderStationList(travelId, OrderStationViewCallback(this))
    }

    override fun onCleared() {
        super.onCleared()
        orderListRepository.cancelAllRequest()
    }

    fun cancelOrder(oid: String, travelId: String) {
        val api = OrderNetApi()
        api.cancelOrder(oid, CancelOrderCallback(oid, travelId))
    }
}
