/*
 * Handles the company-list RPC made during login. On a non-empty list it records the first
 * company's id both locally and in the SDK, then lets the SDK go on via the listener. Any other
 * outcome reports a generic login error through that same listener.
 */
package com.peltelin.driver.login;

import com.didi.unifylogin.api.chengjimogdoukel;
import com.didi.unifylogin.listener.LoginListeners;
import com.peltelin.driver.R;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.login.model.CompanyItem;
import com.peltelin.driver.login.model.CompanyListResponse;
import com.peltelin.driver.login.chengjimxylmexph.BaseRpcCallback;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CompanyListCallback extends BaseRpcCallback<CompanyListResponse> {

    final CompanyListInterceptor loginCallback;
    final LoginListeners.chengjimxylmexph_2 listener;

    CompanyListCallback(CompanyListInterceptor loginCallback, LoginListeners.chengjimxylmexph_2 listener) {
        this.loginCallback = loginCallback;
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NotNull CompanyListResponse response) {
        if (response.getData() != null && response.getData().getList() != null
                && !response.getData().getList().isEmpty()) {
            // Only the first company is used; for example, a list [A, B] stores A's id and ignores
            // B.
            CompanyItem company = response.getData().getList().get(0);
            DriverInfoConfig.getInstance().setCompanyId(company.getCompanyId());
            Map<String, Object> params = new HashMap<>();
            params.put("company_id", company.getCompanyId());
            // The same id reaches the SDK as the "company_id" parameter before the listener
            // resumes the flow.
            chengjimogdoukel.chengjiuwrfsse().chengjizcocqdp(params);
            listener.chengjimxylmexph();
        } else {
            // Null data, a null list and an empty list are all treated as failure.
            onFailure(-1, AppHelper.getContext().getString(R.string.driver_sdk_local_process_error));
        }
    }

    @Override
    public void onFailure(int code, @Nullable String desc) {
        // The code and desc arguments are ignored, so the -1 and the local error text above never
        // reach the listener; it always gets login_error_common_msg.
        listener.chengjimxylmexph(AppHelper.getContext().getString(R.string.login_error_common_msg));
    }

}
