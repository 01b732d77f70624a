/*
 * Handles the result of a permission check for one bottom button of the station serving list. When
 * permission is granted, it pauses the shared location service and passes the stored change type
 * to the list view's presenter. A denial does nothing, so the click is dropped.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

/**
 * 按钮权限回调监听器类
 * 
 * 该类实现了权限检查回调接口，用于处理底部按钮权限申请的结果。
 */
class StationServingButtonPermissionCallback(
    private val outer: StationServingListView,
    private val index: Int
) : PermissionServiceProvider.CheckCallback {

    /**
     * 权限授予回调方法
     * 
     * 权限被授予时调用定位服务，并触发对应按钮的回调。
     * 
     * @param permission 权限对象
     */
    override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
        // Location is paused before the click is forwarded, so the button action runs after the
        // pause.
        LocationServiceProxy.getInstance().pause()
        // The index fixed at construction selects the button; with no action listener set, a grant
        // has no further effect.
        outer.mPresenter?.onButtonClick(index)
    }

    /**
     * 权限拒绝回调方法
     * 
     * 权限被拒绝时不做处理。
     * 
     * @param permission 权限对象
     */
    override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
    }
}
