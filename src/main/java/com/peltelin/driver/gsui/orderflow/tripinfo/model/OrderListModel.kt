/*
 * The dTripInfo reply: the trip's orders, the change-sequence button and the stations whose titles
 * head the list. Written from OrderListRepository.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

import com.google.gson.annotations.SerializedName
import com.peltelin.driver.tnet.NBaseResponse

class OrderListModel : NBaseResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("order_list")
        var orderList: List<OrderEntity>? = null

        @SerializedName("button_info")
        var buttonInfo: ChangeOrderSequenceButton? = null

        @SerializedName("stations")
        var stations: List<Station?>? = null
    }

    class Station {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null
    }
}
