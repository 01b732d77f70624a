/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): the chrome client of a
 * FusionWebView; it hands the page's load progress to the web view.
 */
package com.didi.onehybrid.container;

import android.webkit.WebChromeClient;

public class chengjizcocqdp extends WebChromeClient {

    protected final FusionWebView webView;

    public chengjizcocqdp(FusionWebView webView) {
        this.webView = webView;
    }
}
