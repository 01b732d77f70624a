/*
 * Routes every link through the protocol business handler first, and loads it in the same WebView
 * only when the handler declines it.
 */
package com.peltelin.driver.privacy

import android.webkit.WebView
import android.webkit.WebViewClient

class PrivacyProtocolWebViewClient(private val activity: PrivacyProtocolActivity): WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!PrivacyProtocolManager.biz().handleUrl(activity, url)) {
            view.loadUrl(url)
        }
        return true
    }
}
