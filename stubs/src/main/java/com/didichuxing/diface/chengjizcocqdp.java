/*
 * Stand-in for the entry of the maker's face-detection SDK (com.didichuxing.diface), which is not
 * in the repo. No camera or detector runs on the JVM, so a check answers from its parameters: a
 * check without a ticket gets USER_TOKEN_INVALIDATE, a check with a ticket passes (SUCCESS, face
 * code 0). The answer carries the check's session and reaches the callback on the main thread.
 */
package com.didichuxing.diface;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didichuxing.diface.core.DiFaceResult;

public final class chengjizcocqdp {
    private static com.didichuxing.diface.chengjiuwrfsse.chengjimxylmexph config;

    private chengjizcocqdp() {
    }

    /** Sets the SDK configuration. */
    public static void chengjimxylmexph(com.didichuxing.diface.chengjiuwrfsse.chengjimxylmexph c) {
        config = c;
    }

    /** Starts a face check with these parameters and answers the callback. */
    public static void chengjimxylmexph(DiFaceParam param, final chengjimxylmexph_2 callback) {
        final DiFaceResult result = TextUtils.isEmpty(param.token)
                ? new DiFaceResult(param.sessionId, DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE, -1)
                : new DiFaceResult(param.sessionId, DiFaceResult.ResultCode.SUCCESS, 0);
        new Handler(Looper.getMainLooper()).post(() -> callback.chengjimxylmexph(result));
    }

    /** Told the result of a face check. */
    public interface chengjimxylmexph_2 {
        void chengjimxylmexph(DiFaceResult result);
    }
}
