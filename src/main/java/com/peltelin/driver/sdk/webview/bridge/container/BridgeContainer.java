/*
 * Defines what a host of bridged web pages offers to clients and modules: its activity and views,
 * a title-updating UI, finishing, back-press handling, page lifecycle callbacks and permission
 * requests. It extends chengjimqhggn, so implementers also supply that interface's members.
 */
package com.peltelin.driver.sdk.webview.bridge.container;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.chengjimqhggn;
import com.peltelin.driver.sdk.webview.PermissionStateListener;
import com.peltelin.driver.sdk.webview.WebviewUi;

public interface BridgeContainer extends chengjimqhggn {

    @Override
    Activity getActivity();

    BridgeWebview getBridgeWebView();

    WebviewUi getUpdateUI();

    void setFinishAction(int finishAction);

    void finish(Intent data);

    void setOnBackPressListener(OnBackPressListener l);

    void onPageStart(String url);

    void onPageFinished(String url);

    void onReceiveError(String failingUrl, int errorCode, String description);

    void requestPermission(int code, PermissionStateListener l, String permission);

    interface OnBackPressListener {

        void onBackPressed();

    }
}
