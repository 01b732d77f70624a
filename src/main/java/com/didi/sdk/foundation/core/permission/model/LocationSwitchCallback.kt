/*
 * Receives the result of a location-switch check and routes each state back into
 * LocationPermission. A network-only result counts as granted at once, so it goes to the caller
 * and to the handler. Every other state goes to handleSwitchState along with a state code.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

/**
 * 定位开关状态检查回调类
 * 用于处理定位开关状态检查的结果，并根据不同的状态进行相应的处理
 *
 * @property locationPermission 定位权限实例，用于调用权限检查相关方法
 * @property callback 权限回调接口，用于通知权限结果
 * @property activity 当前Activity实例，用于显示UI等操作
 */
internal class LocationSwitchCallback(
  private val locationPermission: LocationPermission,
  private val callback: PermissionServiceProvider.RequestCallback?,
  private val activity: FragmentActivity
) : LocationPermission.SwitchStateCheckCallback {

  /**
   * 仅网络定位状态回调
   *
   * @param permission 权限请求对象
   */
  override fun onNetworkOnly(permission: PermissionServiceProvider.Permission) {
    // The callback may be null, so the caller can go unnotified, but the next line always removes
    // the home card.
    callback?.onPermissionGranted(permission)
    locationPermission.hideHomeMsgCard(permission)
  }

  /**
   * GPS和网络定位都开启的状态回调
   *
   * @param permission 权限请求对象
   */
  override fun onSwitchOn(permission: PermissionServiceProvider.Permission) {
    // The codes 1, 2 and 3 tell the shared handler whether the switch is on, GPS-only or off.
    locationPermission.handleSwitchState(activity, callback, permission, 1)
  }

  /**
   * 仅GPS定位状态回调
   *
   * @param permission 权限请求对象
   */
  override fun onGpsOnly(permission: PermissionServiceProvider.Permission) {
    locationPermission.handleSwitchState(activity, callback, permission, 2)
  }

  /**
   * 定位开关未开启的状态回调
   *
   * @param permission 权限请求对象
   */
  override fun onSwitchOff(permission: PermissionServiceProvider.Permission) {
    locationPermission.handleSwitchState(activity, callback, permission, 3)
  }
}
