/*
 * Stand-in for the session helper of the maker's sign-in SDK (com.didi.unifylogin): it ends the
 * SDK's session.
 */
package com.didi.unifylogin.utils;

import com.didi.unifylogin.api.LoginApi;

public final class chengjikllwbyz {

    private chengjikllwbyz() {
    }

    /** Drops the ticket, token and user id the SDK holds. */
    public static void chengjimxylmexph() {
        LoginApi.getInstance().clear();
    }
}
