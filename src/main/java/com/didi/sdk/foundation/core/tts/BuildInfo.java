/*
 * Holds fixed build constants for the tts package: release build type, debugging off, version 1
 * named 1.0, and flavor set to the hh label, all inlined by callers as compile-time constants.
 */
package com.didi.sdk.foundation.core.tts;

public final class BuildInfo {
    public static final String ARM_ALL = "armAll";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "kf";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "hh";
    public static final String HH_ARM_ALL = "hhArmAll";
    public static final String HH_VARIANT = "hh";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.tts";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
