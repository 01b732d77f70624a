/*
 * Handles the order card reply and decides whether to show the card at once or only post it as an
 * event. A null reply or a non-zero error code is logged and dropped. When the top screen is the
 * order serving screen, the card is shown only if the order named by the id belongs to the same
 * trip as the cached current order. For another trip it is posted as an event, and only when the
 * reply carries latest trip info. On any other top screen the card is shown directly.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderCardResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.util.StringUtils;

final class OrderCardCallback implements NetRequestCallback<NOrderCardResponse> {
    final String fallbackOid;
    final String oid;

    /**
     * The first id is preferred; the second is used only when the first is empty.
     */
    OrderCardCallback(String oid, String fallbackOid) {
        this.oid = oid;
        this.fallbackOid = fallbackOid;
    }

    @Override
    public void onReceiveError(@Nullable String str, @Nullable BaseNetResponse error, @Nullable Throwable th) {
    }

    @Override
    public void onReceiveResponse(String str, NOrderCardResponse nOrderCardResponse) {
        LoggerFacade.getInstance().info("NAVI_BEFORE", "dOrderCard response");
        if (nOrderCardResponse == null || nOrderCardResponse.getErrno() != 0) {
            LoggerFacade.getInstance().info("------------------- gopick ResponseOrderCard onReceiveResponse data error------");
            return;
        }
        BaseRawActivity topActivity = BaseRawActivity.getTopActivity();
        if (topActivity != null && topActivity == BaseRawActivity.getOrderServingActivity()) {
            String orderId = this.oid;
            if (StringUtils.isEmpty(this.oid)) {
                orderId = this.fallbackOid;
            }
            // Several order ids may be joined by commas; use the first one
            if (orderId.contains(",")) {
                // For example "A1,B2" becomes "A1".
                orderId = orderId.split(",")[0];
            }
            NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
            NOrderInfo order = OrderCache.getInstance().getOrder(orderId);
            LoggerFacade.getInstance().debug("servingOrder:" + currentOrder + ",orderInfo:" + order + ",paramOid:" + orderId);
            // If either order is missing from the cache, nothing is shown or posted.
            if (currentOrder != null && order != null) {
                // Travel ids are compared rather than order ids, so any order of the current trip
                // lets the card show.
                if (currentOrder.mTravelId.equals(order.mTravelId)) {
                    FlowServingOrderUtils.showOrderCard(topActivity, nOrderCardResponse);
                } else if (nOrderCardResponse.data.latestTravelInfo != null) {
                    FlowServingOrderUtils.postOrderCardEvent(nOrderCardResponse);
                }
            }
        } else {
            FlowServingOrderUtils.showOrderCard(topActivity, nOrderCardResponse);
        }
    }
}
