package com.peltelin.driver;

public final class BuildConfig {

    public static final String FLAVOR_NAME = "hhmvpdriverorangedriver";

    public static final String ARCH_TAG = "chengji64";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 1201021001;

    public static final String VERSION_NAME = "1.2.10";

    public static final String APPLICATION_ID = "com.dkqorange.driver.android";

    public static final String CHANNEL_ID_NUMBER = "60024";

    public static final String LC_FILE_SUFFIX = ".CHENGJI_LC";

    public static final String WL_FILE_SUFFIX = ".CHENGJI_WL";

    public static final String LOG_FILE_SUFFIX = ".CHENGJI_WLOG";

    public static final String TERMINAL_LABEL = "远途司机端";

    public static final boolean IS_LOGGING_ENABLED = false;

    public static final boolean IS_DEBUG_BUILD = false;

    public static final boolean IS_TEST_BUILD = false;

    public static final boolean IS_PUBLIC_BUILD = false;

    public static final int CHANNEL_ID = 60024;

    public static final int BUILD_NUMBER = 140303;

    public static final String ONLINE_HELP_URL = "https://cdn-v3.example/driver/static-res/11063/ag/2023-05-26/e2819b0136232bd5d8a0dce22c5e81fe.html";

    public static final String PRIVACY_POLICY_URL = "https://cdn-v3.example/driver/static-res/11063/ag/2023-05-26/c26680bef9c4688aae5d871e3282647a.html";

    public static final int BUILD_INDEX = 8105;

    public static final String BLUE_COLOR_HEX = "#6088E6";

    public static final String SHORT_TIP_AUDIO_PATH = "src/main/res/raw/driver_sdk_order_short_tip.m4a";

    public static final String PRIMARY_COLOR_HEX = "#2D5CB9";

    public static final String INTERNAL_FLAVOR_NAME = "hhinternaldriverchengji";

    public static final String EMPTY_TEXT = "";
    public static final String MINUS_ONE_TEXT = "-1";
    public static final int MINUS_ONE = -1;
    public static final String NULL_TEXT = "null";
    public static final String BUILD_NUMBER_TEXT = "140303";

}
