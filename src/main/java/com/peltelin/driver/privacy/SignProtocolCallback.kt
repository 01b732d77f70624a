/*
 * Turns the network result of a protocol-sign request into a call on that request's callback. An
 * errno of 0 counts as success; any other errno, or a transport error, counts as failure. Each
 * path first writes a log line through PrivacyProtocolManager and then passes on the request's
 * scene and protocol.
 */
package com.peltelin.driver.privacy

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.tnet.NBaseResponse

class SignProtocolCallback(private val request: DoSignProtocolRequest) :
    NetRequestCallback<NBaseResponse> {

    override fun onReceiveResponse(id: String?, response: NBaseResponse) {
        // Only errno 0 is success; e.g. errno 1 reaches onProtocolSignFail.
        if (response.errno == 0) {
            PrivacyProtocolManager.instance.log(
                "BaiChuanProtocolBiz requestDoSignPrivacyProtocol " + request.scene +
                        " -> onReceiveResponse -> onProtocolSignSucceed"
            )

            request.callback.onProtocolSignSucceed(request.scene, request.protocol)
        } else {
            PrivacyProtocolManager.instance.log(
                "BaiChuanProtocolBiz requestDoSignPrivacyProtocol " + request.scene +
                        " -> onReceiveResponse -> onProtocolSignFail"
            )

            request.callback.onProtocolSignFail(request.scene, request.protocol)
        }
    }

    /**
     * The error response and throwable are not inspected; this path always reports a sign failure.
     */
    override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, e: Throwable?) {
        PrivacyProtocolManager.instance.log(
            "BaiChuanProtocolBiz requestDoSignPrivacyProtocol " + request.scene +
                    " -> onReceiveError"
        )

        request.callback.onProtocolSignFail(request.scene, request.protocol)
    }
}
