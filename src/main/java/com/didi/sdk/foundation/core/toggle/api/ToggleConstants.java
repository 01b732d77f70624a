/*
 * Holds string, int and boolean constants for this package; each is a static final literal, so
 * code that reads them gets the value compiled in.
 */
package com.didi.sdk.foundation.core.toggle.api;

/**
 * 本模块的构建常量。
 */
public final class ToggleConstants {

    public static final String packageName = "com.didi.sdk.foundation.core.toggle.api";

    public static final int schemaVersion = 1;

    public static final String versionName = "1.0";

    public static final String buildType = "release";

    public static final String kfScope = "kf";

    /**
     * Because this is a compile-time constant false, branches that test it are fixed when the code
     * is compiled.
     */
    public static final boolean enabled = false;

    public static final String kfKey = "kf";

    public static final String armAllKey = "armAll";

    public static final String hhGroup = "hh";

    public static final String kfArmAllGroup = "kfArmAll";
}
