/*
 * Holds one shared integer constant, VALUE, equal to 4.
 */
package com.peltelin.driver.broadorder.dispatch.core;

/**
 * 常量接口
 */
public interface BroadOrderConstants {

    int VALUE = 4;
}
