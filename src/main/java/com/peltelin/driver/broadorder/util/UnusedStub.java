package com.peltelin.driver.broadorder.util;

/**
 * 空桩类
 */
class UnusedStub {
}
