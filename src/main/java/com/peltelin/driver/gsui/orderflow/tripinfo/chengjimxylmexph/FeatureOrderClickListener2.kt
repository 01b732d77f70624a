/*
 * Opens the feature item's url in a WebView when its row is clicked.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton
import com.peltelin.driver.sdk.webview.WebviewLauncher

/**
 * 功能项点击监听：打开 WebView
 */
class FeatureOrderClickListener2(private val holder: OrderListAdapter.FeatureViewHolder, private val item: ChangeOrderSequenceButton) : View.OnClickListener {
    override fun onClick(view: View) {
        // The holder's row supplies the launch context, and the item's url is read at click time.
        WebviewLauncher.launch(holder.llFeatureOrder.context, item.url)
    }
}
