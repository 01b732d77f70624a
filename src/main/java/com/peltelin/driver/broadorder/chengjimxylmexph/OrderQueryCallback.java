/*
 * Handles the network reply to a grab-result query and decides whether to poll again, clear the
 * pending state, or dispatch a finished order. Both callbacks read the owner, holder, oids and
 * pullType from the PullRequest. A retry therefore reissues the same request through the owner's
 * pullOrder, with 2 * 1000 as the third argument. Retries happen only while the owner still
 * reports a pending order.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import android.util.Log;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.broadorder.dispatch.core.OrderDispatcher;
import com.peltelin.driver.broadorder.dispatch.filter.FeatureSwitchFilter;
import com.peltelin.driver.broadorder.util.BroadOrderParser;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.sdk.util.TimeUtils;

/**
 * 查询抢单结果, 需要等待时重新拉单
 */
class OrderQueryCallback implements NetRequestCallback<String> {

    final PushOrderReceiver.QueryTask request;

    OrderQueryCallback(PushOrderReceiver.QueryTask request) {
        this.request = request;
    }

    @Override
    public void onFailure(@Nullable String s, @Nullable NetErrorInfo response, @Nullable Throwable e) {
        // The flag is switched off before any retry and turned back on only when no order is
        // pending, so it stays off across the retry cycle.
        FeatureSwitchFilter.enabled = false;
        if (request.owner.hasPendingOrder()) {
            Log.d("OrderDebug", "query error retry time=" + TimeUtils.getServerTimeMillis());
            request.owner.addQueryTask(request.oidList, request.oids, 2 * 1000, request.pullType);
        } else FeatureSwitchFilter.enabled = true;
    }

    @Override
    public void onSuccess(String s, String response) {
        StriveOrderResult result = BroadOrderParser.parseStriveResult(response);
        // Errno 15011 with an order still pending polls again. Any other errno, or no pending
        // order, clears the pending state, so errno 0 always clears before dispatch.
        if (result.getErrno() == 15011 && request.owner.hasPendingOrder()) {
            Log.d("OrderDebug", "query wait retry time=" + TimeUtils.getServerTimeMillis());
            request.owner.addQueryTask(request.oidList, request.oids, 2 * 1000, request.pullType);
        } else request.owner.markQueryDone();
        if (result.getErrno() == 0) {
            BroadOrder order = new BroadOrder();
            order.mOid = result.getOrderID();
            // The pushed oids become the push token, and mSkipFlag is set to 1 on the dispatched
            // order.
            order.mOids = OrderDispatcher.getInstance().splitIds(result.multi_oid);
            order.mPushToken = request.oids;
            order.mSkipFlag = 1;
            request.owner.onOrder(order);
        }
    }

}
