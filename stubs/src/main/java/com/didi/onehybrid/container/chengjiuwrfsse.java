/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): the web view client of
 * a container. Page URLs load in the web view itself.
 */
package com.didi.onehybrid.container;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class chengjiuwrfsse extends WebViewClient {

    final chengjimqhggn container;

    public chengjiuwrfsse(chengjimqhggn container) {
        this.container = container;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
