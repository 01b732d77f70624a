/*
 * Marks an Int locate mode; LocationService.DEFAULT_MODE is the mode in use.
 */
package com.didi.sdk.foundation.core.location.api.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class LocationMode
