/*
 * Holds fixed values describing the kvstorage api module build as static final constants. Because
 * they are primitives and strings, the compiler copies them into any code that reads them.
 */
package com.didi.sdk.foundation.core.kvstorage.api;

public final class KvStorageApiConstants {
    public static final boolean DEBUG = false;
    public static final int VERSION = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.kvstorage.api";
    public static final String FLAVOR = "kf";
    public static final String FLAVOR_CODE = "kf";
    public static final String FLAVOR_ARM = "armAll";
    public static final String FLAVOR_ARM_ALL = "kfArmAll";
    public static final String BUILD_TYPE = "release";
    public static final String EXTRA_TAG = "hh";
}
