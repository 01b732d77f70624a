/*
 * Gives a request a deadline: it stands between the request and its callback, and whichever comes
 * first, the reply or the deadline, reaches the callback; the other is dropped. At the deadline the
 * callback gets an error that reads as NetTimeoutCallback (code 9000, the network-timeout text).
 */
package com.peltelin.driver.orderflow.common.util;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.sdk.foundation.core.net.api.model.ErrorInfo;

class RequestTimeoutHandler<T> implements NetRequestCallback<T>, BaseNetResponse, Runnable {

    /** Before the progress dialog's own 25 s fallback takes it away. */
    static final long TIMEOUT_MS = 20000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ErrorInfo timeoutError = new NetTimeoutCallback(this);
    private final NetRequestCallback<T> callback;
    private boolean done;

    RequestTimeoutHandler(NetRequestCallback<T> callback) {
        this.callback = callback;
        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void onReceiveResponse(String requestId, T result) {
        if (finish()) {
            callback.onReceiveResponse(requestId, result);
        }
    }

    @Override
    public void onReceiveError(String requestId, BaseNetResponse response, Throwable throwable) {
        if (finish()) {
            callback.onReceiveError(requestId, response, throwable);
        }
    }

    @Override
    public void run() {
        if (finish()) {
            callback.onReceiveError(null, this, null);
        }
    }

    @Override
    public int errNo() {
        return timeoutError.getErrorCode();
    }

    @Override
    public String errMsg() {
        return timeoutError.getErrorMessage();
    }

    private boolean finish() {
        handler.removeCallbacks(this);
        boolean first = !done;
        done = true;
        return first;
    }
}
