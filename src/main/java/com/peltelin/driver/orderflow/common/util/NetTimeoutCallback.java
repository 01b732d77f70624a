/*
 * ErrorInfo that reports a request timeout as code 9000 with a localized network-timeout message.
 * The RequestTimeoutHandler passed in is kept in a final field for the life of the instance.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.model.ErrorInfo;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.DriverApplication;

class NetTimeoutCallback implements ErrorInfo {
    NetTimeoutCallback(RequestTimeoutHandler timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }

    final RequestTimeoutHandler timeoutHandler;

    @Nullable
    @Override
    public String getErrorMessage() {
        // The message is looked up from the application resources on each call.
        return DriverApplication.getInstance().getResources().getString(R.string.driver_sdk_network_timeout_error);
    }

    @Override
    public int getErrorCode() {
        return 9000;
    }
}
