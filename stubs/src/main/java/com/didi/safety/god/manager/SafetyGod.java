/*
 * Stand-in for SafetyGod of the maker's safety (card/face capture) host, which is not in the repo:
 * it keeps the context, the location provider and the result callback it is given. The card
 * capture a page opens (SafetyGodModule) answers the page itself, so the callback is not called.
 */
package com.didi.safety.god.manager;

import android.content.Context;

import com.didi.safety.god.LocationInfoProvider;
import com.didi.safety.god.SafetyResultCallback;

public final class SafetyGod {

    private static Context context;
    private static LocationInfoProvider locationProvider;
    private static SafetyResultCallback callback;

    private SafetyGod() {
    }

    public static void init(Context ctx, LocationInfoProvider provider) {
        context = ctx.getApplicationContext();
        locationProvider = provider;
    }

    public static void setCallback(SafetyResultCallback resultCallback) {
        callback = resultCallback;
    }
}
