/*
 * Relays page-load progress from the web engine to the container's progress indicators. Each
 * callback goes first to the base class chengjizcocqdp, then to the container's BridgeWebview and
 * then to its FusionWebView, each only when it is non-null; values below 100 update progress and
 * 100 ends it.
 */
package com.peltelin.driver.sdk.webview.bridge.container;

import android.webkit.WebView;

import com.didi.onehybrid.container.chengjizcocqdp;

/**
 * BridgeWebview的WebChromeClient
 */
public class BridgeChromeClient extends chengjizcocqdp {

    private BridgeContainer bridgeContainer;

    public BridgeChromeClient(BridgeContainer container) {
        super(container.getWebView());
        bridgeContainer = container;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (bridgeContainer.getBridgeWebView() != null) {
            // Progress 100 marks the load as done: for example, 60 sets the bar to 60, and 100
            // hides it.
            if (newProgress < 100) {
                bridgeContainer.getBridgeWebView().updateProgress(newProgress);
            } else {
                bridgeContainer.getBridgeWebView().hideProgressBar();
            }
        }

        if (bridgeContainer.getWebView() != null) {
            if (newProgress < 100) {
                bridgeContainer.getWebView().chengjimxylmexph(newProgress);
            } else {
                bridgeContainer.getWebView().chengjicdajhdt();
            }
        }
    }
}
