/*
 * When run, clears the stored permission-dialog-showing flag; if the store or its flags are null,
 * nothing happens.
 */
package com.didi.sdk.foundation.core.permission.model

/**
 * 麦克风权限拒绝Runnable类
 * 用于处理麦克风权限被拒绝后的相关状态更新
 *
 * @property micPermission 麦克风权限处理器实例，用于获取配置信息和更新状态
 */
internal class MicPermissionDenyRunnable(
  private val micPermission: MicPermission
) : Runnable {
  
  /**
   * 执行Runnable任务
   * 当用户拒绝麦克风权限时，更新相关状态标志
   */
  override fun run() {
    micPermission.config.store?.dialogFlags?.setPermissionDialogShowing(false)
  }
}
