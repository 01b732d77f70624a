/*
 * Plugs the get-on screen into BaseMvpDelegate. The base hooks create a GetOnView and a
 * GetOnPresenter, and binding hands the presenter to the view. The protected createView,
 * newPresenter and typed bindView are the points a subclass overrides to swap either side.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.sdk.mvp.BaseMvpDelegate;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.mvp.IView;

public class GetOnMvpDelegate extends BaseMvpDelegate {

    /** A row of the delegate's order list (GetOnClickListener, OrderCancelClickListener). */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public GetOnPresenter getPresenter() {
        return (GetOnPresenter) super.getPresenter();
    }

    @Override
    protected IView onCreateView(Context context, ViewGroup container, String orderId) {
        return createView(context, container, orderId);
    }

    @Override
    protected void bindView(IView view, IPresenter presenter) {
        // The casts assume the base class passes back the objects this delegate created. Any other
        // IView or IPresenter type throws ClassCastException.
        bindView((GetOnViewApi) view, (GetOnPresenter) presenter);
    }

    @Override
    protected IPresenter createPresenter(Context context, String orderId) {
        return newPresenter(context, orderId);
    }

    protected void bindView(GetOnViewApi view, GetOnPresenter presenter) {
        if (view == null && presenter == null) {
            return;
        }

        view.setPresenter(presenter);
    }

    protected GetOnViewApi createView(Context context, ViewGroup container, String orderId) {
        // The view is built from the context alone and is not added to the container here.
        return new GetOnView(context);
    }

    protected GetOnPresenter newPresenter(Context context, String orderId) {
        // Each call yields a new presenter built from the context only.
        return new GetOnPresenter(context);
    }
}
