/*
 * The error a TimeOutTimer hands to its request's callback when the reply has not come in time:
 * it carries no server answer, so its code is the default -1 and it has no message.
 */
package com.peltelin.driver.orderflow.common.util;

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;

final class TimeOutCallback implements BaseNetResponse {
    final TimeOutRunnable runnable;

    TimeOutCallback(TimeOutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public int errNo() {
        return -1;
    }

    @Override
    public String errMsg() {
        return null;
    }
}
