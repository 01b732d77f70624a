/*
 * Stand-in for the maker's analytics SDK (Omega): the package name of the context Omega was
 * started with.
 */
package com.didichuxing.omega.sdk.common.collector;

import com.didichuxing.omega.sdk.init.OmegaSDK;

public final class PackageCollector {

    private PackageCollector() {
    }

    public static String getPkgName() {
        return OmegaSDK.getContext() != null ? OmegaSDK.getContext().getPackageName() : null;
    }
}
