/*
 * The ErrorInfo of an error response: its errno and errmsg.
 */
package com.didi.sdk.foundation.core.net.api.model;

import androidx.annotation.Nullable;

public class NetErrorInfo implements ErrorInfo {
    private final BaseNetResponse response;

    public NetErrorInfo(BaseNetResponse response) {
        this.response = response;
    }

    @Nullable
    @Override
    public String getErrorMessage() {
        return response.errMsg();
    }

    @Override
    public int getErrorCode() {
        return response.errNo();
    }
}
