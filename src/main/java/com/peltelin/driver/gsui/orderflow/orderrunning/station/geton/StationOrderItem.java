/*
 * One order row of the get-on list as its check callback (GetOnCheckCallback) reads it: the
 * list's adapter, the order, the row's holder and its position. Written from that callback.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;

interface StationOrderItem {

    RecyclerView.Adapter<?> getAdapter();

    StationOrderModel.OrderEntity getOrderEntity();

    RecyclerView.ViewHolder getHolder();

    int getPosition();
}
