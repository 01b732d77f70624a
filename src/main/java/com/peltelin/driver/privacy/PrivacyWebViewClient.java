/*
 * Keeps every link inside the privacy activity's WebView by reloading the URL there and returning
 * true, so nothing else opens it.
 */
package com.peltelin.driver.privacy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyWebActivity activity;

    PrivacyWebViewClient(PrivacyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        activity.webView.loadUrl(url);

        return true;
    }
}
