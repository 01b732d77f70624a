/*
 * Click handler that opens ScanGetOnActivity with no extra data, started from the GetOnView's
 * context. Built for an order row of the delegate's list (GetOnMvpDelegate), it is the row's click
 * instead: it ignores orders that are already confirmed; otherwise it shows a progress dialog and
 * asks the presenter to check the pickup, passing itself in a GetOnCheckCallback.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.sdk.util.ProgressDialogManager;

class GetOnClickListener implements View.OnClickListener, StationOrderItem {

    final GetOnView getOnView;
    GetOnMvpDelegate delegate;
    StationOrderModel.OrderEntity orderEntity;
    GetOnMvpDelegate.ViewHolder holder;
    int position;

    GetOnClickListener(GetOnView getOnView) {
        this.getOnView = getOnView;
    }

    GetOnClickListener(GetOnMvpDelegate delegate, StationOrderModel.OrderEntity orderEntity,
                       GetOnMvpDelegate.ViewHolder holder, int position) {
        this((GetOnView) null);
        this.delegate = delegate;
        this.orderEntity = orderEntity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (orderEntity != null) {
            if (orderEntity.isConfirmed()) return;

            ProgressDialogManager.getInstance().showMessage(holder.itemView.getContext(), false, 0, false, 0);
            if (delegate.getPresenter() != null) {
                delegate.getPresenter().checkGetOn(orderEntity.orderId, new GetOnCheckCallback(this));
            }
            return;
        }
        // The clicked view itself is not read.
        // The scan page is named, not linked, until it builds (the station trips part).
        try {
            getOnView.context.startActivity(new Intent(getOnView.context,
                    Class.forName("com.peltelin.driver.gsui.orderflow.orderrunning.station.scan.ScanGetOnActivity")));
        } catch (ClassNotFoundException e) {
            LoggerFacade.getInstance().info("GetOnView --->>> scan page not built yet");
        }
    }

    @Override
    public RecyclerView.Adapter<?> getAdapter() {
        return holder != null ? holder.getBindingAdapter() : null;
    }

    @Override
    public StationOrderModel.OrderEntity getOrderEntity() {
        return orderEntity;
    }

    @Override
    public RecyclerView.ViewHolder getHolder() {
        return holder;
    }

    @Override
    public int getPosition() {
        return position;
    }

}
