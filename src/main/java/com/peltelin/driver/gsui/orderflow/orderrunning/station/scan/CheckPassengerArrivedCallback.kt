/*
 * Handles the reply to the passenger-arrival ticket scan request and updates the presenter's view
 * from it. Every outcome first hides the loading indicator. A network error or a nonzero code
 * shows the default retry message and the communication-bar failure state. Code 0 counts as a
 * successful scan. Speakable data then plays its voice text through TtsApiProxy. Other data shows
 * a retry message, and any voice text is spoken through TtsManager. Both success paths end by
 * showing the passenger's id, phone and avatar.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ScanTicketResp
import com.didi.sdk.foundation.core.tts.queue.Priority
import com.peltelin.driver.sdk.tts.TtsManager
import com.peltelin.driver.sdk.util.StringUtils

class CheckPassengerArrivedCallback(private val presenter: ScanGetOnPresenter) : NetRequestCallback<ScanTicketResp> {

    override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) {
        presenter.getFragment().closeLoadingDialog()
        presenter.getFragment().showMessage(presenter.getContext().getString(R.string.scan_get_on_retry), null)
        presenter.getFragment().renderCommunicationBarFailAndRemind()
    }

    override fun onReceiveResponse(id: String?, result: ScanTicketResp) {
        presenter.getFragment().closeLoadingDialog()
        var ticketExtraPara: ScanTicketResp.ScanTicketExtraPara?
        if (result.errno == 0) {
            presenter.onScanSuccess()
            if (result.data != null && result.data!!.isSpeakable) {
                ticketExtraPara = result.data
                val voiceText = if (ticketExtraPara != null && ticketExtraPara.ticket != null) {
                    ticketExtraPara.ticket!!.voiceText
                } else {
                    null
                }
                // The speech handle is stored on the presenter together with the success
                // play-state listener. When there is no voice text, the view's onAppForeground is
                // called instead.
                if (!StringUtils.isEmpty(voiceText)) {
                    //播放上车语音
                    presenter.mTicketSuccessPlayTtsId = TtsApiProxy.getInstance().speak(voiceText,
                            1, presenter.mTicketSuccessPlayStateListener)
                } else {
                    presenter.getFragment().onAppForeground()
                }
            } else {
                ticketExtraPara = result.data
                var retryText: String? = ticketExtraPara?.ticket?.retryText
                // This falls back to the generic retry string when the ticket gives none, so the
                // non-null assertion below always holds.
                if (StringUtils.isEmpty(retryText)) {
                    retryText = presenter.getContext().getString(R.string.scan_get_on_retry)
                }
                presenter.getFragment().showMessage(retryText!!, ticketExtraPara?.ticket?.passengerName)
                var string: String?
                if (ticketExtraPara != null && ticketExtraPara.ticket != null) {
                    string = ticketExtraPara.ticket!!.voiceText
                } else {
                    string = null
                }
                if (!StringUtils.isEmpty(string)) {
                    TtsManager.play(string, Priority.PUSH_MSG_HP)
                }
            }
            presenter.getFragment().showPassengerArrived(ticketExtraPara?.ticket?.passengerId,
                    ticketExtraPara?.ticket?.passengerPhone, ticketExtraPara?.ticket?.avatarUrl)
        } else {
            presenter.getFragment().showMessage(presenter.getContext().getString(R.string.scan_get_on_retry), null)
            presenter.getFragment().renderCommunicationBarFailAndRemind()
        }
    }
}
