/*
 * The summary at the top of the trip-info list, built by OrderListRepository from the first one or
 * two stations of dTripInfo.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

class OrderTopButton(
    val title: String?,
    val subtitle: String?,
    val secondTitle: String?,
    val secondSubtitle: String?
) : OrderListItemData {
    override fun getData(): Any? = this

    override fun getDataType(): Int = OrderListItemData.DATA_TYPE_ORDER_DIALOG_BTN
}
