/*
 * Stand-in for the floating debug view of the maker's analytics SDK (Omega), a plain host: no
 * floating view is shown, so uninit only records that it was taken down.
 */
package com.didichuxing.omega.sdk.uicomponents.floatingview;

public final class FloatingViewApi {

    private static volatile boolean initialized;

    private FloatingViewApi() {
    }

    public static void init() {
        initialized = true;
    }

    public static void uninit() {
        initialized = false;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
