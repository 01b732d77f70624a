/*
 * Builds gsui.orderflow.common.util.OrderFlowHelperImpl, the app's OrderFlowRouter, which
 * OrderFlowProxy looks up; call forwards to create.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.gsui.orderflow.common.util.OrderFlowHelperImpl;

import java.util.concurrent.Callable;

final class OrderFlowHelperFactory implements Callable<OrderFlowHelperImpl> {
    @Override
    public OrderFlowHelperImpl call() throws Exception {
        return create();
    }

    public OrderFlowHelperImpl create() throws Exception {
        return new OrderFlowHelperImpl();
    }
}
