/*
 * Describes the microphone recording permission request through constant answers that send it to
 * the MicPermission2 handler.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionService

internal class MicPermission : PermissionService.PermissionRequest {


  override fun getHandlerClass(): Class<MicPermission2> {
    return MicPermission2::class.java
  }

  override fun isRequired(): Boolean {
    return false
  }

  override fun requestCode(): Int {
    return 3
  }

  // 是否需要显示各权限的说明图
  override fun isShowRationale(): Boolean {
    // Unlike the location request, this one asks for the rationale explanation to be shown.
    return true
  }

  override fun getPermissionName(): String {
    return Manifest.permission.RECORD_AUDIO
  }

  override fun getType(): Int {
    return 4
  }

  override fun getMessage(): String {
    return "麦克风"
  }
}
