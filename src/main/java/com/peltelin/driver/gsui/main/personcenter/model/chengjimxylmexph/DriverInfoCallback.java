/*
 * When mCallback is non-null, every outcome ends in exactly one call on it. onSuccess is called
 * only for a non-null response with errno 0. onFallback receives the placeholder list for server
 * errors, null responses and transport failures. Each failure path shows a toast first.
 */
package com.peltelin.driver.gsui.main.personcenter.model.chengjimxylmexph;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.personcenter.model.pojo.DInfoNewInfo;
import com.peltelin.driver.gsui.main.personcenter.model.pojo.PersonCenterItem;
import com.peltelin.driver.util.ToastUtil;

import java.util.List;

/**
 * Internal callback adapter: translates {@link DInfoNewInfo} response into
 * {@link PersonCenterItem} list and forwards to {@link DriverInfoModel.Callback}.
 */
class DriverInfoCallback implements NetRequestCallback<DInfoNewInfo> {

    final DriverInfoModelImpl mModel;
    final DriverInfoModel.Callback mCallback;

    DriverInfoCallback(DriverInfoModelImpl model, DriverInfoModel.Callback callback) {
        mModel = model;
        mCallback = callback;
    }

    @Override
    public void onReceiveError(@Nullable String requestId, @Nullable BaseNetResponse error, @Nullable Throwable exception) {
        // The error response may be null, in which case the toast is skipped, but the fallback is
        // still sent.
        if (error != null) {
            ToastUtil.showToast(error.errMsg());
        }
        if (mCallback != null) {
            mCallback.onFallback(mModel.defaultItems());
        }
    }

    @Override
    public void onReceiveResponse(String requestId, DInfoNewInfo response) {
        if (response != null) {
            if (response.getErrno() == 0) {
                if (mCallback != null) {
                    // buildItems also saves the driver's name and photo URL, so that side effect
                    // only happens while a callback is registered.
                    List<PersonCenterItem> items = mModel.buildItems(response.data);
                    mCallback.onSuccess(response, items);
                }
            } else {
                ToastUtil.showToast(response.getErrmsg());
                if (mCallback != null) {
                    mCallback.onFallback(mModel.defaultItems());
                }
            }
        } else {
            // A null body is reported with the local network error string rather than a server
            // message.
            ToastUtil.showToast(R.string.driver_sdk_local_err_network);
            if (mCallback != null) {
                mCallback.onFallback(mModel.defaultItems());
            }
        }
    }
}
