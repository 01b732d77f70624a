/*
 * Stand-in for the configuration of the maker's sign-in SDK (com.didi.unifylogin): the app id and
 * the hooks and settings the app fills in before handing it to chengjimogdoukel.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.base.net.LoginEnvironment;
import com.didi.unifylogin.listener.LoginListeners;

public class chengjikllwbyz {

    /** Supplies the server environment when the SDK asks for it. */
    public interface EnvironmentSupplier {
        LoginEnvironment get();
    }

    public final int appId;

    /** The device's position. */
    public LoginListeners.LocationListener chengjiuwrfsse;
    /** The app's locale. */
    public LoginListeners.LocaleProvider chengjifamjy;
    /** Opens web pages for the SDK. */
    public LoginListeners.chengjihiowxup chengjimqhggn;
    /** Receives the SDK's log lines. */
    public com.didi.unifylogin.base.chengjizcocqdp.chengjimxylmexph_2 chengjirescukmte;
    /** The server environment. */
    public EnvironmentSupplier chengjirhnagtmcv;
    /** The request code of the sign-in screen. */
    public int chengjizcocqdp;
    /** Extra sign-in info. */
    public LoginListeners.chengjibceoee chengjicdajhdt;

    public chengjikllwbyz(int appId) {
        this.appId = appId;
    }
}
