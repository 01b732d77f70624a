/*
 * Holds fixed build metadata and tag strings as static final compile-time constants; because the
 * compiler copies such values into every class that reads them, changing one takes effect only
 * once those users are recompiled.
 */
package com.didi.sdk.foundation.core.logger;

public final class LoggerConfig {
    public final static String version = "1.0";

    public final static int schemaVersion = 1;

    public final static String buildType = "release";

    public final static String packageName = "com.didi.sdk.foundation.core.logger";

    public final static boolean enabled = false;

    public final static String kfName = "kf";

    public final static String kfTag = "kf";

    public final static String hhTag = "hh";

    public final static String armAllTag = "armAll";

    public final static String kfArmAllTag = "kfArmAll";
}
