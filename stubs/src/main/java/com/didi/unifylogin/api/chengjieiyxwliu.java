/*
 * Stand-in for the phone-input texts of the maker's sign-in SDK (com.didi.unifylogin): the app
 * overrides the hints and icon of the phone number screen.
 */
package com.didi.unifylogin.api;

import android.content.Context;

public abstract class chengjieiyxwliu {

    /** The title of the phone input. */
    public String chengjibpndky(Context context) {
        return null;
    }

    /** The subtitle of the phone input. */
    public String chengjidvczma(Context context) {
        return null;
    }

    /** The hint of the phone input. */
    public String chengjikllwbyz(Context context) {
        return null;
    }

    /** The icon of the phone input, 0 for none. */
    public int chengjiqvlvxunu(Context context) {
        return 0;
    }

    /** The second subtitle of the phone input. */
    public String chengjirzsqrbevn(Context context) {
        return null;
    }
}
