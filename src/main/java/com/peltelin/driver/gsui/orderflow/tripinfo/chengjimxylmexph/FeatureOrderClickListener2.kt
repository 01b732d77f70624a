/*
 * Opens the feature item's url in a WebView when its row is clicked.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.model.FeatureEntity
import com.peltelin.driver.sdk.webview.WebviewLauncher

/**
 * 功能项点击监听：打开 WebView
 */
class FeatureOrderClickListener2(private val holder: FeatureOrderAdapter.FeatureViewHolder, private val item: FeatureEntity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The holder's row supplies the launch context, and the item's url is read at click time.
        WebviewLauncher.open(holder.llFeatureOrder.context, item.url)
    }
}
