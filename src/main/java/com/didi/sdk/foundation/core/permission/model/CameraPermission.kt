/*
 * Handles camera permission through one shared instance, which hands out a new request object for
 * each scene every time one of those properties is read. The base class drives the request flow
 * and calls the description, denied and granted hooks here. Dialog texts come from the base
 * class's config. After a denial, the dialog offers two buttons: one reports the denial and one
 * leads to the system settings.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.R
import com.didi.sdk.foundation.core.permission.api.PermissionService
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.didi.sdk.foundation.core.permission.getString

/**
 * 相机权限管理类
 * 
 * 该类负责处理相机相关的权限请求，支持多种使用场景：
 * - SCENE_SCAN_CODE: 扫码场景
 * - SCENE_FACE_VERITY: 人脸验证场景  
 * - SCENE_H5_TAKE_PIC: H5页面拍照场景
 * 
 * 提供单例模式访问，确保全局只有一个相机权限实例
 */
class CameraPermission : AbsPermission(), PermissionService.CameraPermission {
  
  companion object {
    
    /**
     * 扫码场景标识
     */
    const val SCENE_SCAN_CODE = 0
    
    /**
     * 人脸验证场景标识
     */
    const val SCENE_FACE_VERITY = 1
    
    /**
     * H5页面拍照场景标识
     */
    const val SCENE_H5_TAKE_PIC = 2

    /**
     * 单例实例的懒加载委托
     */
    private val instance: CameraPermission by lazy(CameraPermissionCompanionInstance2)

    /**
     * 获取单例实例
     */
    @JvmStatic
    fun getSharedInstance(): CameraPermission {
      // The lazy delegate builds the instance on the first call and, with its default synchronized
      // mode, returns that same object to every caller.
      return instance
    }
  }
  
  /**
   * 获取可选权限，用于扫码场景
   * @return 扫码相机权限请求对象
   */
  override fun getOptional(): PermissionServiceProvider.Permission = ScanCodeCameraPermission()


  /**
   * 获取全部权限，用于人脸验证场景
   * @return 人脸验证相机权限请求对象
   */
  override fun getAll(): PermissionServiceProvider.Permission = CameraFaceVerifyPermission()


  /**
   * 获取H5拍照权限
   * @return H5拍照相机权限请求对象
   */
  override fun getOnH5TakePic(): PermissionServiceProvider.Permission = H5CameraPermission()


  /**
   * 执行权限请求描述显示
   * 显示相机权限的说明对话框，向用户解释为什么需要相机权限
   * 
   * @param activity 当前Activity实例
   * @param permission 权限请求对象
   */
  override fun performShowPermissionRequestDesc( activity: FragmentActivity,  permission: PermissionServiceProvider.Permission) {
    // If config.texts is null, both the title and the description passed here are null.
    showPermissionRequestDesc(activity, config.texts?.cameraWindowTitle, config.texts?.cameraWindowContent)
  }

  /**
   * 处理权限被拒绝后的逻辑
   * 当用户拒绝相机权限时，显示引导用户去系统设置页面开启权限的对话框
   * 
   * @param activity 当前Activity实例
   * @param callback 权限回调接口
   * @param permission 权限请求对象
   */
  override fun handlePermissionDenied( activity: FragmentActivity,  callback: PermissionServiceProvider.RequestCallback?,  permission: PermissionServiceProvider.Permission) {
    // The negative button, labelled with the not_open string, runs DeniedCallbackRunnable with the
    // callback and the request. The positive button, labelled go_open, runs
    // GoToPermissionSettingsRunnable, which is given this handler, the activity, the request and
    // the callback.
    showDialog(activity, 
                         config.texts?.cameraDialogTitle, 
                         config.texts?.cameraDialogContent,
                         getString(R.string.not_open, activity), 
                         DeniedCallbackRunnable(callback, permission),
                         getString(R.string.go_open, activity), 
                         GoToPermissionSettingsRunnable(this, activity, permission, callback))
  }

  /**
   * 处理权限被授予后的逻辑
   * 当用户授予相机权限时，直接通过回调通知调用方
   * 
   * @param activity 当前Activity实例
   * @param callback 权限回调接口
   * @param permission 权限请求对象
   */
  override fun handlePermissionGranted( activity: FragmentActivity,  callback: PermissionServiceProvider.RequestCallback?,  permission: PermissionServiceProvider.Permission) {
    // A grant needs no further UI here, so only the nullable callback is told.
    callback?.onPermissionGranted(permission)
  }
}
