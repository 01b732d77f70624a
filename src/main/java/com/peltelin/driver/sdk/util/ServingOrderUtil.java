/*
 * What happens to the serving order when it is cancelled: the current order, the order list and
 * the station-active flag are cleared, so no serving page picks the cancelled order up again.
 */
package com.peltelin.driver.sdk.util;

import com.peltelin.driver.orderflow.OrderServingManager;

public final class ServingOrderUtil {

    private ServingOrderUtil() {
    }

    public static void onServingOrderCanceled() {
        OrderServingManager.clearServingOrder();
    }
}
