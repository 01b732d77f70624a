/*
 * Screen measures the scan pages place their views with: the status bar height, a dimension in
 * pixels and a drawable's resource uri. Written from BaseScanFragment over the app's own helpers.
 */
package com.peltelin.driver.util

import android.content.Context
import android.net.Uri
import com.peltelin.driver.util.ktx.dpResAsPixel
import com.peltelin.driver.util.ktx.drawableUri

object ScreenUtil {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = StatusBarUtil.getStatusBarHeight(context)

    @JvmStatic
    fun dimenToPx(dimenRes: Int, context: Context): Int = dimenRes.dpResAsPixel(context)

    @JvmStatic
    fun getResourceUri(drawableRes: Int, packageName: String): Uri = drawableRes.drawableUri(packageName)
}
