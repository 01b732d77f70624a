/*
 * Stand-in for ONEHotpatchApplication of the maker's hot-patch host (com.didi.sdk.onehotpatch),
 * which is not in the repo: no patch is loaded on the JVM, so it is a plain Application that asks
 * its subclass for the name of the real Application. The manifest names DriverApplication itself.
 */
package com.didi.sdk.onehotpatch;

import android.app.Application;

public abstract class ONEHotpatchApplication extends Application {

    public abstract String getRealApplicationName();
}
