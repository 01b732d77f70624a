/*
 * Handles the result of checking one boarding order in the station list, and both outcomes dismiss
 * the shared progress dialog. On success, it passes the order's passenger count to the adapter's
 * action listener if there is one, marks the order checked and rebinds its row. On failure, it
 * only shows a network-error toast and leaves isChecked as it was.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton

import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.orderrunning.station.IStationOnActionListener
import com.peltelin.driver.sdk.util.ProgressDialogManager
import com.peltelin.driver.util.ToastUtil

class GetOnCheckCallback internal constructor(private val item: StationOrderItem) :
    IStationOnActionListener.ICheckActionCallBack {
    override fun onCheckSuccess() {
        ProgressDialogManager.getInstance().dismiss()
        // 勾选成功后回显座位占用
        val listener =
            BizListBaseAdapter.getActionListenerFrom(item.adapter)
        if (listener != null) {
            listener.setPassengerCount(item.orderEntity.passengerCount.toInt())
        }
        item.orderEntity.isChecked = true
        // 告知数据其发生改变
        item.adapter.notifyItemChanged(item.position)
    }

    override fun onCheckFailed() {
        ProgressDialogManager.getInstance().dismiss()
        ToastUtil.show(item.holder.itemView.context.getString(R.string.driver_sdk_network_error))
    }
}
