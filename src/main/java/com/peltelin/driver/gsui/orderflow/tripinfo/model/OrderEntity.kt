/*
 * One order of the trip-info list (dTripInfo's order_list): the passenger, the addresses and the
 * actions the driver may take on it (ActionType codes). Written from OrderListViewModel and
 * OrderListAdapter, which read it.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

import com.google.gson.annotations.SerializedName

class OrderEntity : OrderListItemData {
    @SerializedName("oid")
    var orderId: String = ""

    @SerializedName("passenger_name")
    var passengerName: String? = null

    @SerializedName("phone_tail")
    var phoneTail: String? = null

    @SerializedName("status_text")
    var statusText: String? = null

    @SerializedName("from_name")
    var fromName: String? = null

    @SerializedName("to_name")
    var toName: String? = null

    @SerializedName("actions")
    var actions: List<Int>? = null

    @Transient
    var isFirstItem: Boolean = false

    override fun getData(): Any? = this

    override fun getDataType(): Int = OrderListItemData.DATA_TYPE_DEFAULT
}
