/*
 * On cancel, logs the event, clears the stored deny-dialog flag and passes the handler's
 * trip-dialog timeout task to ThreadUtils.removeCallbacks.
 */
package com.didi.sdk.foundation.core.permission.model

import com.didi.sdk.tools.utils.ThreadUtils

/**
 * 麦克风权限取消Runnable类
 * 用于处理麦克风权限取消后的相关状态更新
 *
 * @property micPermission 麦克风权限处理器实例，用于获取配置信息和更新状态
 */
internal class MicPermissionCancelRunnable(
  private val micPermission: MicPermission
) : Runnable {
  
  /**
   * 执行Runnable任务
   * 当用户取消麦克风权限时，进行相应的状态更新和资源清理
   */
  override fun run() {
    micPermission.config.logger.log("MicPermission","AudioRecordHelper -- > DenyFullRecordDlg --> cancel()", null)
    micPermission.config.store?.dialogFlags?.setDenyDialogShowing(false)
    ThreadUtils.removeCallbacks(micPermission.tripDialogTimeoutTask)
  }
  
}
