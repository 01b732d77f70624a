package com.sdk.poibase;

final public class BuildConfig {

    final public static boolean DEBUG = false;

    final public static String BUILD_TYPE = "release";

    /**
     * The Flavor
     */
    final public static String FLAVOR = "";

    /**
     * The product version
     */
    final public static String VERSION_NAME = "5.0.0";

    final public static int VERSION_CODE = 1;

    final public static String BASE_URL = "https://poi.map.service.example";

    final public static String TEST_BASE_URL = "http://203.0.113.40:8095";

    final public static boolean TEST_MODE = false;

    final public static String LIBRARY_PACKAGE_NAME = "com.sdk.poibase";
}
