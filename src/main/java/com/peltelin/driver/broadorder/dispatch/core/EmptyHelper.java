package com.peltelin.driver.broadorder.dispatch.core;

/**
 * 空辅助类
 */
class EmptyHelper {
}
