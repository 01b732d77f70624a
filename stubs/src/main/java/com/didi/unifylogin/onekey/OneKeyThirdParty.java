/*
 * Stand-in for the carrier's one-key sign-in SDK that the maker's sign-in SDK wraps
 * (com.didi.unifylogin.onekey): the token is the number of the SIM in the device, and there is
 * no token when the device reports no number.
 */
package com.didi.unifylogin.onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class OneKeyThirdParty {

    /** Told of the token, or of the failure to get one, on the main thread. */
    public interface TokenCallback {
        void onSuccess(String token);

        void onFailure(Exception e);
    }

    public String getId() {
        return "oneKey";
    }

    public boolean isOneKey() {
        return true;
    }

    public void requestToken(Context context, TokenCallback callback) {
        String number = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = telephony != null ? telephony.getLine1Number() : null;
        } catch (SecurityException ignored) {
        }
        String token = number;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                callback.onFailure(new IllegalStateException("no SIM number"));
            } else {
                callback.onSuccess(token);
            }
        });
    }
}
