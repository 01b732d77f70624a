/*
 * Receives the network result of a login request for DriverLoginHelper. The three-argument
 * chengjimxylmexph handles transport errors and the two-argument one handles a parsed
 * NLoginResponse. Failures go to the callback when there is one; otherwise they are logged by a
 * delayed MessageLogTask. Success resets ClickTracker and passes the phone, country code, token
 * and response to DriverLoginHelper.onLoginResponse before notifying the callback.
 */
package com.peltelin.driver.login;

import android.content.Context;

import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.nmodel.NLoginResponse;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.RetryConfig;
import com.peltelin.driver.util.ClickTracker;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.sdk.tools.utils.ThreadUtils;

class LoginResponseCallback implements NetRequestCallback<NLoginResponse> {
    /**
     * 持有的LoginHelper实例引用。
     */
    final DriverLoginHelper owner;
    /**
     * true：错误信息为空时使用默认的登录失败提示；false：使用空字符串
     */
    final boolean showErrorMessage;
    /**
     * 登录回调接口实例对象，可为null
     */
    final DriverLoginHelper.LoginResultListener callback;
    /**
     * The phone number, country code and login token are only carried through to
     * DriverLoginHelper.onLoginResponse on success.
     */
    final String phoneNumber;
    final String countryCode;
    final String loginToken;

    /**
     * 构造函数
     * @param owner LoginHelper类实例
     * @param showErrorMessage true：错误信息为空时使用默认的登录失败提示；false：使用空字符串
     * @param callback 登录回调接口实例对象
     * @param phoneNumber 手机号
     * @param countryCode 国际码
     * @param loginToken 登录凭证
     */
    LoginResponseCallback(
            DriverLoginHelper owner,
            boolean showErrorMessage,
            DriverLoginHelper.LoginResultListener callback,
            String phoneNumber,
            String countryCode,
            String loginToken) {
        this.owner = owner;
        this.showErrorMessage = showErrorMessage;
        this.callback = callback;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.loginToken = loginToken;
    }

    @Override
    public void onReceiveError(@Nullable String s,
            @Nullable BaseNetResponse e,
            @Nullable Throwable error) {
        // Without an error object nothing happens, not even a callback notification.
        if (e == null) {
            return;
        }
        // The server text wins when it is non-empty. Otherwise the message is login_fail_try_later
        // when showErrorMessage is true, or "" when it is false.
        String msg = StringUtils.isEmpty(e.errMsg()) ?
                (showErrorMessage ? DriverApplication.getContext().getString(
                        R.string.login_fail_try_later) : "") :
                e.errMsg();
        if (callback != null) {
            callback.onFailure(0, msg);
        } else {
            // With no callback, the message is handled by MessageLogTask after
            // RetryConfig.getRetrySeconds(6, 3) seconds, converted to milliseconds; for example, a
            // result of 6 gives a 6000 ms delay.
            ThreadUtils.postDelayed(new MessageLogTask(this, msg),
                    RetryConfig.getRetrySeconds(6, 3) * 1000L);
        }
    }

    @Override
    public void onReceiveResponse(String s, NLoginResponse response) {
        if (response != null) {
            // Any non-zero errno is a failure; the failure code passed to the callback is always
            // 0, never errno.
            if (response.getErrno() != 0) {
                String errorMessage = response.getErrmsg();
                if (showErrorMessage) {
                    // ConfigResetTask is scheduled only when showErrorMessage is true, using the
                    // same delay formula as the error path.
                    ThreadUtils.postDelayed(new ConfigResetTask(this),
                            RetryConfig.getRetrySeconds(6, 3) * 1000L);
                }
                if (callback != null) {
                    callback.onFailure(0, errorMessage);
                }
                return;
            }
            // ClickTracker.reset runs before the session is stored, and callback.onSuccess runs
            // only after DriverLoginHelper.onLoginResponse returns.
            ClickTracker.reset();
            owner.onLoginResponse(phoneNumber, countryCode, loginToken,
                    response, showErrorMessage);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // A null response is reported only if both a callback and a top activity exist;
            // otherwise it is dropped silently.
            Context activity = RawActivity.getTopActivity();
            if (callback == null || activity == null) {
                return;
            }
            String errorMessage = showErrorMessage ?
                    activity.getString(R.string.login_fail_try_later) : "";
            callback.onFailure(0, errorMessage);
        }
    }
}
