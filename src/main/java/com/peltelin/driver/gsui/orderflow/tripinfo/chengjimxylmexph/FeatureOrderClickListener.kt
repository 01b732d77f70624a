/*
 * Passes the feature's URL to the web view launcher when tapped, taking the context from the
 * holder's feature-order view.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton
import com.peltelin.driver.sdk.webview.WebviewLauncher

internal class FeatureOrderClickListener(
    private val holder: OrderListAdapter.FeatureViewHolder,
    private val feature: ChangeOrderSequenceButton
) : View.OnClickListener {

    override fun onClick(v: View?) {
        WebviewLauncher.launch(holder.llFeatureOrder.context, feature.url)
    }
}
