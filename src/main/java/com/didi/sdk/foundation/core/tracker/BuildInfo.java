/*
 * Holds fixed build constants for the tracker package: release build type, debugging off, version
 * code 1 named 1.0, and flavor, channel and variant labels, all compile-time constants inlined by
 * callers.
 */
package com.didi.sdk.foundation.core.tracker;

public final class BuildInfo {
    public static final String ARM_ALL = "armAll";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "kf";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "kf";
    public static final String HH_VARIANT = "hh";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.tracker";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
