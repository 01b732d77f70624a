package com.peltelin.driver.broadorder.dispatch.core;

/**
 * 空桩类
 */
class EmptyStub {
}
