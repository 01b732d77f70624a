/*
 * Describes a fine-location permission request through constant answers, which the permission
 * service reads to pick the handler type and the Android permission string to ask for.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

internal class LocationPermissionInfo : PermissionServiceProvider.Permission {


  override fun getCheckerClz(): Class<LocationPermission> {
    return LocationPermission::class.java
  }

  /**
   * Returning false marks this request as optional.
   */
  override fun isCompulsive(): Boolean {
    return false
  }

  override fun getRequestCode(): Int {
    return 0
  }

  // 是否需要显示各权限的说明图
  override fun checkOnPageStarted(): Boolean {
    return false
  }

  override fun getString(): String {
    return Manifest.permission.ACCESS_FINE_LOCATION
  }

  override fun getScene(): Int {
    return 1
  }

  override fun getDesc(): String {
    return "定位"
  }
}
