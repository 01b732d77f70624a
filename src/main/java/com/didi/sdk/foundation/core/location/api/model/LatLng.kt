/*
 * A latitude and longitude pair.
 */
package com.didi.sdk.foundation.core.location.api.model

data class LatLng(val latitude: Double, val longitude: Double)
