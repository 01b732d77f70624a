/*
 * Adapts a chengjimqhggn container to the BridgeContainer interface. The four chengjimqhggn
 * members, getActivity, getWebView, getExportModuleInstance and getUpdateUIHandler, are forwarded
 * to the wrapped container. Every member specific to BridgeContainer does nothing or returns null:
 * there is no BridgeWebview or WebviewUi, and lifecycle, finish, back-press and permission calls
 * are dropped.
 */
package com.peltelin.driver.sdk.webview.bridge.module;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.chengjimqhggn;
import com.didi.onehybrid.container.chengjirescukmte;
import com.peltelin.driver.sdk.webview.PermissionStateListener;
import com.peltelin.driver.sdk.webview.WebviewUi;
import com.peltelin.driver.sdk.webview.bridge.container.BridgeContainer;
import com.peltelin.driver.sdk.webview.bridge.container.BridgeWebview;

public class HybridContainerProxy implements BridgeContainer {

    /**
     * The wrapped container; its members are read on each call, not cached.
     */
    final chengjimqhggn mContainer;

    public HybridContainerProxy(chengjimqhggn container) {
        mContainer = container;
    }

    /**
     * Returns null, so the only view this proxy offers is the forwarded getWebView.
     */
    @Override
    public BridgeWebview getBridgeWebView() {
        return null;
    }

    @Override
    public WebviewUi getUpdateUI() {
        return null;
    }

    @Override
    public void setFinishAction(int finishAction) {

    }

    @Override
    public void finish(Intent data) {

    }

    @Override
    public void setOnBackPressListener(OnBackPressListener l) {

    }

    @Override
    public void onPageStart(String url) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onReceiveError(String failingUrl, int errorCode, String description) {

    }

    @Override
    public void requestPermission(int code, PermissionStateListener l, String permission) {

    }

    @Override
    public Activity getActivity() {
        return mContainer.getActivity();
    }

    @Override
    public FusionWebView getWebView() {
        return mContainer.getWebView();
    }

    @Override
    public Object getExportModuleInstance(Class aClass) {
        return mContainer.getExportModuleInstance(aClass);
    }

    @Override
    public chengjirescukmte getUpdateUIHandler() {
        return mContainer.getUpdateUIHandler();
    }
}
