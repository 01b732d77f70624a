/*
 * Passes safety-guard events to the owning DriverSafetyGuardView: call requests go to its
 * showCallConfirm, and web page requests open through WebviewLauncher in the view's context.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.text.TextUtils;

import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.ride.sdk.safetyguard.api.SafetyEventListener;

class GuardSafetyEventListener extends SafetyEventListener {

    final DriverSafetyGuardView view;

    GuardSafetyEventListener(DriverSafetyGuardView view) {
        this.view = view;
    }

    @Override
    public void onCallClick(int type, String address) {
        // An empty or null address is ignored, so showCallConfirm is never given blank text.
        if (!TextUtils.isEmpty(address)) {
            view.showCallConfirm(address);
        }
    }

    @Override
    public void onOpenWebView(String title, String url, int requestCode) {
        Config config = new Config.Builder().setTitle(title).build();
        // Only the title is used to configure the page; requestCode is ignored.
        WebviewLauncher.launch(view.context, url, config);
    }
}
