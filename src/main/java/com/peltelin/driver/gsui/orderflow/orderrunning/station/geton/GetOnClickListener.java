/*
 * Click handler that opens the scan page (ScanGetOnActivity, built as the fragment
 * ScanGetOnFragment) through OrderServingUtil.goToFragment with no extra data, routing through the
 * GetOnView's context. Built for an order row of the delegate's list (GetOnMvpDelegate), it is the row's click
 * instead: it ignores orders that are already confirmed; otherwise it shows a progress dialog and
 * asks the presenter to check the pickup, passing itself in a GetOnCheckCallback.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.FragmentRouter;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.scan.ScanGetOnFragment;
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
        // The view's context must implement FragmentRouter, or this cast throws ClassCastException
        // on click. The clicked view itself is not read.
        OrderServingUtil.goToFragment(ScanGetOnFragment.class, null, (FragmentRouter) getOnView.context);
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
