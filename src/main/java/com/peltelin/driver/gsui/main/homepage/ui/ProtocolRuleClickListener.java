/*
 * Opens the platform rule page in a web view when the protocol rule view is tapped, using the home
 * page view's context and the URL kept under the platform_rule_url key in CommonParams.
 */
package com.peltelin.driver.gsui.main.homepage.ui;

import android.view.View;

import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.CommonParams;

class ProtocolRuleClickListener implements View.OnClickListener {

    final HomePageViewImpl view;

    ProtocolRuleClickListener(HomePageViewImpl homePageView) {
        view = homePageView;
    }

    @Override
    public void onClick(View v) {
        WebviewLauncher.launch(view.context, CommonParams.getParam("platform_rule_url"));
    }
}
