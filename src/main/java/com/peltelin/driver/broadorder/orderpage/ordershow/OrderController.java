/*
 * Order operations exposed by the presenter: setting, refreshing, clearing and showing an order,
 * deriving its key and applying strive results. One handleStriveResult overload takes only the
 * result and the other also takes the order; showOrderInfo requires a non-null order.
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

import androidx.annotation.NonNull;

import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.tnet.NBaseResponse;

interface OrderController {
    void clearOrder();

    String getOrderKey(BroadOrder broadOrder);

    void handleStriveResponse(NBaseResponse nBaseResponse);

    void handleStriveResult(StriveOrderResult striveOrderResult);

    void handleStriveResult(StriveOrderResult striveOrderResult, BroadOrder broadOrder);

    void refreshOrder(BroadOrder broadOrder);

    void setOrder(BroadOrder broadOrder);

    void showOrderInfo(@NonNull BroadOrder broadOrder);
}
