/*
 * Stand-in for CarrotParam of the maker's Carrot network SDK (com.didiglobal.carrot), which is not
 * in the repo: what the app hands to Carrot.init.
 */
package com.didiglobal.carrot;

import android.content.Context;

import com.didiglobal.carrot.dns.DnsInput;
import com.didiglobal.rabbit.bridge.CityIdGetter;
import com.didiglobal.rabbit.bridge.TransHook;

public abstract class CarrotParam {
    public abstract DnsInput getDnsInput();

    public abstract Context getAppContext();

    public abstract TransHook getTransHook();

    public abstract CityIdGetter cityIdGetter();
}
