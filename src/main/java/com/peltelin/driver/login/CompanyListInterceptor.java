/*
 * Answers the login SDK's company-list request for a phone number: it builds a CompanyListParam
 * from a fixed biz type and the phone, sends it through the LoginHttpManager singleton, and hands
 * the reply to a CompanyListCallback wrapping the SDK callback.
 */
package com.peltelin.driver.login;

import com.didi.unifylogin.listener.LoginListeners;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.login.model.CompanyListParam;
import com.peltelin.driver.login.chengjimxylmexph.LoginHttpManager;

class CompanyListInterceptor implements LoginListeners.chengjizcocqdp {
    final LoginSdkServiceImpl owner;

    CompanyListInterceptor(LoginSdkServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void chengjimxylmexph(String phone, LoginListeners.chengjimxylmexph_2 callback) {
        CompanyListParam param = new CompanyListParam();
        // The biz type is a constant, the same for every phone.
        param.setBizType(140303);
        param.setPhone(phone);
        LoginHttpManager.INSTANCE.getLoginService(AppHelper.getContext()).getCompanyListByCell(param, new CompanyListCallback(this, callback));
    }
}
