/*
 * Declares version, build type, enable flag and tag names as static final compile-time constants;
 * the compiler copies each value into the code that reads it, so edits here reach callers only
 * after they are recompiled.
 */
package com.didi.sdk.foundation.core.logger.api;

public final class ApiConfig {
    public final static String version = "1.0";

    public final static int schemaVersion = 1;

    public final static String buildType = "release";

    public final static String packageName = "com.didi.sdk.foundation.core.logger.api";

    public final static boolean enabled = false;

    public final static String kfAlias = "kf";

    public final static String kfTag = "kf";

    public final static String hhTag = "hh";

    public final static String armAllTag = "armAll";

    public final static String kfArmAllTag = "kfArmAll";
}
