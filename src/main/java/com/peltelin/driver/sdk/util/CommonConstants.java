/*
 * Shared numeric constants for time units, circle angles, bit widths, ARGB channel masks, byte
 * sizes and channel ranges, each built from the smaller unit.
 */
package com.peltelin.driver.sdk.util;

/**
 * 公共常量
 */
public interface CommonConstants {
    long MILLIS_PER_SECOND = 1000;
    long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    /**
     * Works out to 86,400,000 ms.
     */
    long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    int SECONDS_PER_MINUTE = 60;
    int MINUTES_PER_HOUR = 60;
    int HOURS_PER_DAY = 24;

    int RIGHT_ANGLE = 90;
    int HALF_CIRCLE_DEGREES = RIGHT_ANGLE * 2;
    int THREE_QUARTER_CIRCLE_DEGREES = RIGHT_ANGLE * 3;
    int FULL_CIRCLE_DEGREES = RIGHT_ANGLE * 4;

    int BITS_PER_BYTE = 8;
    int BITS_PER_SHORT = 2 * BITS_PER_BYTE;
    int BITS_PER_INT = 4 * BITS_PER_BYTE;

    int BYTE_MASK = (1 << BITS_PER_BYTE) - 1;
    /**
     * 255 shifted left 24 bits is 0xFF000000, which is negative as an int.
     */
    int ALPHA_MASK = BYTE_MASK << 3 * BITS_PER_BYTE;
    int RED_MASK = BYTE_MASK << 2 * BITS_PER_BYTE;
    int GREEN_MASK = BYTE_MASK << BITS_PER_BYTE;

    int THOUSAND = 1000;
    int KILOBYTE = 1024;
    int MEGABYTE = KILOBYTE * KILOBYTE;
    /**
     * The long cast makes the multiplication use long arithmetic. TERABYTE is 2^40, which does not
     * fit in an int.
     */
    long GIGABYTE = (long) KILOBYTE * MEGABYTE;
    long TERABYTE = (long) KILOBYTE * GIGABYTE;

    int MAX_CHANNEL_VALUE = 255;

    int DAY_HOUR_COUNT = 24;
    int THOUSAND_UNITS = 1000;
}
