/*
 * dTripInfo's button_info: the change-order-sequence button, a title and the web page it opens.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

import com.google.gson.annotations.SerializedName

class ChangeOrderSequenceButton : OrderListItemData {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("url")
    var url: String? = null

    override fun getData(): Any? = this

    override fun getDataType(): Int = OrderListItemData.DATA_TYPE_CHANGE_ORDER_SEQUENCE_BTN
}
