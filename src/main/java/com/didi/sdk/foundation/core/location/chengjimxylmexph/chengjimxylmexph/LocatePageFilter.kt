package com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 定位页面过滤配置
 */

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
annotation class LocatePageFilter
