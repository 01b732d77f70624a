/*
 * Handles the answer to a pull-order request for one BroadOrder and keeps polling until the server
 * returns a final result. The holder is the PushOrderReceiver that issued the pull. Retries go
 * back through its pullOrder with the order's own pull parameters, push token and mIsZhipaiOrder
 * value, and 0 as the third argument.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import android.util.Log;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.broadorder.util.BroadOrderParser;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.pojo.BroadOrderModel;
import com.peltelin.driver.sdk.util.TimeUtils;

/**
 * 拉单结果的回调, 需要等待时重新拉单
 */
class PullOrderCallback implements NetRequestCallback<BroadOrderModel> {

    final PushOrderReceiver holder;
    final BroadOrder order;

    PullOrderCallback(PushOrderReceiver holder, BroadOrder order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onFailure(@Nullable String s, @Nullable NetErrorInfo response, @Nullable Throwable e) {
        // A network failure is retried only for orders whose mIsZhipaiOrder is 1. All other orders
        // give up and clear the pending state.
        if (order.mIsZhipaiOrder == 1) {
            Log.d("OrderDebug", "receive pull order push error time=" + TimeUtils.getServerTimeMillis());
            holder.addQueryTask(BroadOrderParser.joinOrderIds(order), order.mPushToken, 0, order.mIsZhipaiOrder);
        } else holder.markQueryDone();
    }

    @Override
    public void onSuccess(String s, BroadOrderModel broadOrderModel) {
        // A null model clears the pending state and returns before handlePullResult, so that hook
        // only ever sees a non-null model.
        if (broadOrderModel == null) {
            holder.markQueryDone();
            return;
        }
        // Errno 15011 pulls again and leaves the order pending. Errno 0 clears the pending state
        // and dispatches. Any other errno leaves the pending state untouched here.
        if (broadOrderModel.getErrno() == 15011) {
            Log.d("OrderDebug", "receive pullorder push time=" + TimeUtils.getServerTimeMillis());
            holder.addQueryTask(BroadOrderParser.joinOrderIds(order), order.mPushToken, 0, order.mIsZhipaiOrder);
        } else if (broadOrderModel.getErrno() == 0) {
            holder.markQueryDone();
            holder.onOrder(broadOrderModel.mBroadOrder);
        }
        // Runs for every non-null model, including retries and dispatched orders.
        holder.onQueryResult(order, broadOrderModel);
    }

}
