/*
 * Continues after a preload: success shows the app_home protocol, and failure posts a retry to the
 * UI thread 30 seconds later.
 */
package com.peltelin.driver.privacy

import com.didi.sdk.tools.utils.ThreadUtils

class AutoSignPreloadCallback(val owner: PreloadPrivacyProtocolCallback) : PrivacyProtocolManager.BaiChuanProtocolBiz.PreloadProtocolsCallback {

    /** The retry's name for the owner. */
    val preloadCallback get() = owner

    override fun onFail() {
        ThreadUtils.postDelayed(PrivacyProtocolPreloadRetry(this), 30 * 1000L)
    }

    override fun onSuccess() {
        PrivacyProtocolManager.showProtocol("app_home")
    }
}
