/*
 * The dGetAllStationOrderList reply: a station trip's stations, the current one, and each station's
 * orders with their action buttons and passengers. Written from OrderStationListFragment and its
 * adapters, which read it.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

import com.google.gson.annotations.SerializedName
import com.peltelin.driver.tnet.NBaseResponse

/**
 * Readers go through a nullable data and nullable stations; a reply without them leaves each null
 * rather than empty.
 */
class OrderStationListModel : NBaseResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("stations")
        var stations: List<StationEntity>? = null

        /**
         * The scroll position and the current station's position arrive as strings, so any reader
         * that needs an index has to parse them.
         */
        @SerializedName("scroll_position")
        var scrollPosition: String? = null

        @SerializedName("current_station_id")
        var currentStationId: String? = null

        @SerializedName("current_station_position")
        var currentStationPosition: String? = null
    }

    class StationEntity {
        @SerializedName("station_id")
        var stationId: String? = null

        @SerializedName("station_name")
        var stationName: String? = null

        @SerializedName("icon_url")
        var iconUrl: String? = null

        @SerializedName("passenger_flow")
        var passengerFlow: String? = null

        @SerializedName("default_text")
        var defaultText: String? = null

        @SerializedName("orders")
        var orders: List<OrderEntity>? = null
    }

    /**
     * A second OrderEntity, separate from the trip-info model's class of the same name; this is
     * the type that IOrderActionListener's actions receive.
     */
    class OrderEntity {
        /**
         * Starts as an empty string, so a reply without an oid gives an order whose id is empty
         * rather than null.
         */
        @SerializedName("oid")
        var orderId: String = ""

        /**
         * The phone_tail key lands in passengerPhoneTail, while phone_suffix and its tag are kept
         * in fields of their own.
         */
        @SerializedName("phone_tail")
        var passengerPhoneTail: String? = null

        @SerializedName("status_icon")
        var statusIcon: String? = null

        @SerializedName("phone_suffix")
        var phoneSuffix: String? = null

        @SerializedName("phone_suffix_tag")
        var phoneSuffixTag: String? = null

        @SerializedName("price")
        var price: String? = null

        @SerializedName("price_unit")
        var priceUnit: String? = null

        @SerializedName("action_buttons")
        var actionButtons: List<ActionButton>? = null

        @SerializedName("passengers")
        var passengers: List<Passenger>? = null
    }

    class ActionButton {
        /**
         * Both codes are boxed Int, so a missing key reads as null, not as zero.
         */
        @SerializedName("type")
        var type: Int? = null

        @SerializedName("text")
        var text: String? = null

        @SerializedName("icon_url")
        var iconUrl: String? = null

        @SerializedName("icon_type")
        var iconType: Int? = null
    }
}
