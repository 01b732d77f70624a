/*
 * Runs a named page JavaScript function when the fragment's title bar button is clicked, by
 * loading "javascript:<name>();" into the fragment's web view.
 */
package com.peltelin.driver.sdk.webview;

import android.view.View;

import com.didi.onehybrid.container.FusionWebView;

/**
 * Fragment标题栏点击事件，执行js回调
 */
class FragmentJsCallClickListener implements View.OnClickListener {

    final WebviewFragment fragment;
    final String jsCallback;

    FragmentJsCallClickListener(WebviewFragment fragment, String jsCallback) {
        this.fragment = fragment;
        this.jsCallback = jsCallback;
    }

    @Override
    public void onClick(View v) {
        FusionWebView webView = fragment.getWebView();
        // Before the fragment's view is created, getWebView returns null and the click is ignored.
        if (webView != null) {
            webView.loadUrl("javascript:" + jsCallback + "();");
        }
    }
}
