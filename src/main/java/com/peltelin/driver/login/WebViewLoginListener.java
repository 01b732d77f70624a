/*
 * Opens a web page when the login SDK asks for one: the page's chengjimxylmexph() result becomes
 * the webview Config params, and its chengjizcocqdp() result is the second argument to
 * WebviewLauncher.launch, using the application context.
 */
package com.peltelin.driver.login;

import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.listener.chengjimxylmexph.chengjizcocqdp;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

class WebViewLoginListener implements LoginListeners.chengjihiowxup {
    final LoginSdkServiceImpl owner;

    WebViewLoginListener(LoginSdkServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void chengjimxylmexph(chengjizcocqdp webPage) {
        // A null page is ignored and nothing is launched.
        if (webPage != null) {
            Config config = new Config.Builder().setParams(webPage.chengjimxylmexph()).build();
            WebviewLauncher.launch(AppHelper.getContext(), webPage.chengjizcocqdp(), config);
        }

    }
}
