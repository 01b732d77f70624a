/*
 * Callback base for one permission request: it holds the requested permission name and receives
 * either a granted or a denied result.
 */
package com.peltelin.driver.sdk.webview

/**
 * 权限授权结果回调
 */
abstract class PermissionStateListener {

    constructor()

    constructor(permission: String) : this() {
        this.permission = permission
    }

    /**
     * 权限请求对象
     */
    lateinit var permission: String

    /**
     * 授权成功回调
     */
    abstract fun onGranted()

    /**
     * 授权拒绝回调
     */
    abstract fun onDenied()
}
