/*
 * Click handler for an order row in the pickup list. It ignores orders that are already confirmed.
 * Otherwise it shows a progress dialog and asks the presenter to check the pickup, passing itself
 * in a GetOnCheckCallback.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton

import android.view.View
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel
import com.peltelin.driver.sdk.util.ProgressDialogManager

class GetOnClickListener(
    val delegate: GetOnMvpDelegate,
    val orderEntity: StationOrderModel.OrderEntity,
    val holder: GetOnMvpDelegate.ViewHolder,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (orderEntity.isConfirmed()) return

        ProgressDialogManager.getInstance().showMessage(holder.itemView.context, false, 0, false, 0)
        delegate.presenter?.checkGetOn(orderEntity.orderId, GetOnCheckCallback(this))
    }
}
