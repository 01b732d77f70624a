/*
 * Shared numeric, bitmask and string constants; implementing types use them unqualified, and the
 * two derived times at the end are built from the values above.
 */
package com.peltelin.driver.sdk.util;

/**
 * 应用常量
 */
public interface AppConstants {
    int bitsPerByte = 8;
    int bitsPerInt = 32;
    int byteMask = 255;
    int byteMaxValue = 255;
    int hexRadix = 16;
    long gigabyte = 1073741824;
    int megabyte = 1048576;
    /**
     * This value exceeds the int range, so it needs the L suffix.
     */
    long terabyte = 1099511627776L;
    int kilobyte = 1024;
    long millisPerSecond = 1000;
    int msPerSecond = 1000;
    long millisPerHour = 3600000; // millisPerSecond * secondsPerMinute * minutesPerHour
    int secondsPerMinute = 60;
    int minutesPerHour = 60;
    int dayHours = 24;
    int hoursPerDay = 24;
    int thousand = 1000;
    int halfCircleDegrees = 180;
    int threeQuarterDegrees = 270;
    int fullCircleDegrees = 360;
    int rightAngleDegrees = 90;

    int alphaMask = 0xFF000000;
    int redMask = 0x00FF0000;
    int greenMask = 0x0000FF00;

    String emptyString = "";
    String providerAuthoritySuffix = ".provider.DATA_PROVIDER";
    String driverPackageName = "com.didi.gf.driver";

    /**
     * 24 * 3600000 = 86400000, computed in long because millisPerHour is a long.
     */
    long millisPerDay = hoursPerDay * millisPerHour;
    long oneMinuteMillis = secondsPerMinute * msPerSecond;
}
