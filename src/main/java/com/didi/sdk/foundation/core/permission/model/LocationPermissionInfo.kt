/*
 * Describes a fine-location permission request through constant answers, which the permission
 * service reads to pick the handler type and the Android permission string to ask for.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionService

internal class LocationPermissionInfo : PermissionService.PermissionRequest {


  override fun getHandlerClass(): Class<LocationPermission2> {
    return LocationPermission2::class.java
  }

  /**
   * Returning false marks this request as optional.
   */
  override fun isRequired(): Boolean {
    return false
  }

  override fun requestCode(): Int {
    return 0
  }

  // 是否需要显示各权限的说明图
  override fun isShowRationale(): Boolean {
    return false
  }

  override fun getPermissionName(): String {
    return Manifest.permission.ACCESS_FINE_LOCATION
  }

  override fun getType(): Int {
    return 1
  }

  override fun getMessage(): String {
    return "定位"
  }
}
