/*
 * Holds library-wide constants (version strings, a default map type, a snapshot flag and a few
 * numeric error codes) plus one mutable debug switch.
 */
package com.sdk.poibase;

/**
 * 一些全局开关
 */
public class SdkConfig {
    public static final String VERSION_1_0_1 = "1.0.1";
    public static final String VERSION_1_0_2 = "1.0.2";

    public static final String DEFAULT_MAP_TYPE = "map_default";

    /**
     * 是否快照版本
     */
    public static final boolean IS_SNAPSHOT = "5.0.0".endsWith("-SNAPSHOT");

    /**
     * Plain static state shared by every caller; it starts false until setDebug changes it.
     */
    private static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        SdkConfig.debug = debug;
    }

    public class ErrorCodes{
        public static final int CODE_666 = 666;
        public static final int CODE_362 = 362;
        public static final int CODE_310 = 310;
    }
}
