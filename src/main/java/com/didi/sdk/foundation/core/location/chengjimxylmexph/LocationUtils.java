/*
 * Holds no members; the private constructor blocks instantiation.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph;

public final class LocationUtils {

    /**
     * 私有构造函数，无需实例化。
     */
    private LocationUtils() {
    }
}
