/*
 * Takes the result pushes (cancel, grab failure) for the order the card shows and forwards them
 * to the card: BroadOrderManager keeps the result as the pending object and sends
 * action_grab_order_result, which the shown card listens for.
 */
package com.peltelin.driver.broadorder;

import com.peltelin.driver.tnet.NBaseResponse;

public final class OrderStateManager {

    private static final OrderStateManager INSTANCE = new OrderStateManager();

    private OrderStateManager() {
    }

    public static OrderStateManager getInstance() {
        return INSTANCE;
    }

    public void handleResponse(NBaseResponse response) {
        if (response == null) {
            return;
        }
        BroadOrderManager.getInstance().show(response);
    }
}
