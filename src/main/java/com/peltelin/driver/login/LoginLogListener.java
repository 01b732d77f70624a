/*
 * Forwards log messages reported by the login SDK into the app's logger.
 */
package com.peltelin.driver.login;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

class LoginLogListener implements com.didi.unifylogin.base.chengjizcocqdp.chengjimxylmexph_2 {
    /**
     * 持有的LoginSdkServiceImpl实例引用。
     */
    final LoginSdkServiceImpl owner;

    /**
     * 构造函数
     *
     * @param owner LoginSdkServiceImpl对象的实例。
     */
    LoginLogListener(LoginSdkServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void chengjimxylmexph(String message) {
        // Each message is logged as given, with no filtering or formatting.
        LoggerFacade.getInstance().getInfoPrinter().info(message);
    }
}
