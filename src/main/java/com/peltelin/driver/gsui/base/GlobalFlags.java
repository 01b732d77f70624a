/*
 * Holds process-wide static switches; enabled starts false and any class can change it.
 */
package com.peltelin.driver.gsui.base;

/**
 * 全局性开关汇总
 */
public final class GlobalFlags {
    public static boolean enabled = false;

    private GlobalFlags() {
    }
}
