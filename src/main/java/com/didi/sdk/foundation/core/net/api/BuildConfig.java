package com.didi.sdk.foundation.core.net.api;

public final class BuildConfig {

    /** Whether the current build type is "debug". */
    public static final boolean DEBUG = false;
    /** Package name. */
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.net.api";
    /** Build type for this build. */
    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR_KF = "kf";

    public static final String FLAVOR_ARM_ALL = "armAll";

    public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";

    public static final String FLAVOR = "kf";

    public static final String CHANNEL_HH = "hh";

    public static final String CHANNEL_KF = "kf";

    /** Version name. */
    public static final String VERSION_NAME = "1.0";
    /** Version code. */
    public static final int VERSION_CODE = 1;

}
