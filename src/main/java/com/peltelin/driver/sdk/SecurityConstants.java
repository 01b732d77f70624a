/*
 * Fixed string constants: a key name, three name suffixes and a spec version.
 */
package com.peltelin.driver.sdk;

public interface SecurityConstants {
    String DRIVER_KEY = "driver_key";
    String ONE_LC_SUFFIX = ".ONE_LC";
    String ONE_WLOG_SUFFIX = ".ONE_WLOG";
    String ONE_WL_SUFFIX = ".ONE_WL";
    String SPEC_VERSION = "6";
}
