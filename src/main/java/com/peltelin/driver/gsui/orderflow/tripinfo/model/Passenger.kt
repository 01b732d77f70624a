/*
 * One passenger of a station trip, as the station reply's passenger_list and the scan page's lists
 * read it: the order and ticket it boards with, the names and identity shown on its row, and
 * whether it has boarded or is selected. Written from those callers.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Passenger : Serializable {
    @SerializedName("oid")
    var oid: String? = null

    @SerializedName("ticket_id")
    var ticketId: String? = null

    @SerializedName("ticket_type")
    var ticketType: String? = null

    @SerializedName("ticket_image_url")
    var ticketImageUrl: String? = null

    @SerializedName("ticket_status")
    var ticketStatus: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("avatar_url")
    var avatarUrl: String? = null

    @SerializedName("identity_no")
    var identityNo: String? = null

    @SerializedName("is_boarded")
    var isBoarded: Boolean = false

    @SerializedName("selected")
    var selected: Boolean = false

    @SerializedName("suffix_info")
    var suffixInfo: SuffixInfo? = null

    override fun toString(): String = "Passenger{oid=$oid, ticketId=$ticketId, isBoarded=$isBoarded}"

    class SuffixInfo : Serializable {
        @SerializedName("suffix")
        var suffix: String? = null

        @SerializedName("suffix_tag")
        var suffixTag: String? = null
    }
}
