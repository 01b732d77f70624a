/*
 * The delay, in seconds, before a failed sign-in is handled again: the seconds asked for, but never
 * fewer than the given floor.
 */
package com.peltelin.driver.sdk.util;

/**
 * 登录失败后延迟处理的秒数
 */
public final class RetryConfig {

    private RetryConfig() {
    }

    /**
     * @param seconds    期望的延迟秒数
     * @param minSeconds 延迟的下限秒数
     * @return 不小于下限的延迟秒数
     */
    public static int getRetrySeconds(int seconds, int minSeconds) {
        return Math.max(seconds, minSeconds);
    }
}
