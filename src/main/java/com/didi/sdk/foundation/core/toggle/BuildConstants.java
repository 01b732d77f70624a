package com.didi.sdk.foundation.core.toggle;

public final class BuildConstants {

	public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.toggle";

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
