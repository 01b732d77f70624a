/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): answers one call of a
 * page by running the page's callback function with the result.
 */
package com.didi.onehybrid.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

public class JsCallback {

    private final WebView webView;

    private final String callbackName;

    public JsCallback(WebView webView, String callbackName) {
        this.webView = webView;
        this.callbackName = callbackName;
    }

    public void respond(JSONObject result) {
        final String script = callbackName + "(" + result + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
