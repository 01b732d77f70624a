/*
 * Contract for a location cache that is fed Location updates and read back as T.
 */
package com.didi.sdk.foundation.core.location.cache

import com.didi.sdk.foundation.core.location.api.model.Location

/**
 * 位置缓存接口
 */
interface ILocationCache<T> {

    fun clear()

    fun update(location: Location)

    fun get(): T?

}
