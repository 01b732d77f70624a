/*
 * Runs a named page JavaScript function when the activity's title bar button is clicked, by
 * loading a javascript: URL into the activity's web view.
 */
package com.peltelin.driver.sdk.webview;

import android.view.View;

import com.didi.onehybrid.container.FusionWebView;

/**
 * Activity标题栏点击事件，执行js回调
 */
class ActivityJsCallClickListener implements View.OnClickListener {

    final WebviewActivity webviewActivity;
    final String jsCallback;

    ActivityJsCallClickListener(WebviewActivity webviewActivity, String jsCallback) {
        this.webviewActivity = webviewActivity;
        this.jsCallback = jsCallback;
    }

    @Override
    public void onClick(View v) {
        FusionWebView webView = webviewActivity.getWebView();
        if (webView != null) {
            // For jsCallback "onRight" the loaded URL is "javascript:onRight();", a call with no
            // arguments; the click is ignored while the activity has no web view.
            webView.loadUrl("javascript:" + jsCallback + "();");
        }
    }
}
