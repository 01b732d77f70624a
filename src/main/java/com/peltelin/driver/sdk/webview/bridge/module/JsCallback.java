/*
 * Delivers a JSON result to a named JavaScript function in the container's page. nativeToJs runs
 * the call directly on the main thread or posts it there through the container's activity.
 * smartCallJSInternal builds the script and runs it on a view chosen by API level.
 */
package com.peltelin.driver.sdk.webview.bridge.module;

import android.os.Build;
import android.os.Looper;

import com.peltelin.driver.sdk.webview.bridge.container.BridgeContainer;

import org.json.JSONObject;

public class JsCallback {

    private BridgeContainer mContainer;

    public JsCallback(BridgeContainer container) {
        this.mContainer = container;
    }

    public BridgeContainer getContainer() {
        return mContainer;
    }

    public void nativeToJs(final String callback, final JSONObject json) {
        // WebView calls must run on the UI thread; from a background thread with no activity, the
        // call is dropped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            smartCallJSInternal(callback, json);
        } else {
            if (mContainer.getActivity() != null) {
                mContainer.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        smartCallJSInternal(callback, json);
                    }
                });
            }
        }
    }

    public void smartCallJSInternal(String callback, final JSONObject json) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // For example, callback onResult and {"ok":1} give javascript:onResult({"ok":1}).
                // API 19 and above evaluates this on the BridgeWebview; older versions load it as
                // a URL on the FusionWebView. Any exception is printed and not rethrown.
                mContainer.getBridgeWebView().evaluateJavascript("javascript:" + callback + "(" + json + ")", null);
            } else {
                mContainer.getWebView().loadUrl("javascript:" + callback + "(" + json + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
