/*
 * The reply to a scanned ticket (dCheckPassengerArrived with the QR check type): whether the check
 * is to be spoken, and the ticket's passenger with the texts to speak or to show for a retry.
 * Written from CheckPassengerArrivedCallback.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

import com.google.gson.annotations.SerializedName
import com.peltelin.driver.tnet.NBaseResponse

class ScanTicketResp : NBaseResponse() {
    @SerializedName("data")
    var data: ScanTicketExtraPara? = null

    class ScanTicketExtraPara : java.io.Serializable {
        @SerializedName("is_speakable")
        var isSpeakable: Boolean = false

        @SerializedName("ticket")
        var ticket: Ticket? = null
    }

    class Ticket : java.io.Serializable {
        @SerializedName("voice_text")
        var voiceText: String? = null

        @SerializedName("retry_text")
        var retryText: String? = null

        @SerializedName("passenger_name")
        var passengerName: String? = null

        @SerializedName("passenger_id")
        var passengerId: String? = null

        @SerializedName("passenger_phone")
        var passengerPhone: String? = null

        @SerializedName("avatar_url")
        var avatarUrl: String? = null
    }
}
