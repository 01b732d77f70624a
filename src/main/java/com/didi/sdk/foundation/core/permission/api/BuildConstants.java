/*
 * Records build values for the api package: its name, release type with DEBUG off, "kf" and "hh"
 * prefixes, and version name and code.
 */
package com.didi.sdk.foundation.core.permission.api;

public final class BuildConstants {

	public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.permission.api";

	public static final boolean DEBUG = false;

	public static final String BUILD_TYPE = "release";

	public static final String PREFIX = "kf";

	public static final String SHORT_PREFIX = "hh";

	public static final String APP_PREFIX = "kf";

	public static final String VERSION_NAME = "1.0";

	public static final int VERSION_CODE = 1;

	public static final String ARM_ALL = "armAll";

	public static final String PREFIXED_ARM_ALL = "kfArmAll";

}
