/*
 * Closes the owner's screen once an access check grants permission; a refusal does nothing and
 * leaves the screen open.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.sdk.app.PageInterceptor;
import com.peltelin.driver.tnet.NBaseResponse;

class FinishActivityListener implements PageInterceptor.Callback {
    final RoutePlanUtil owner;

    FinishActivityListener(RoutePlanUtil owner2) {
        this.owner = owner2;
    }

    @Override
    public void onRefuse(String orderId, NBaseResponse response, String message) {
    }

    @Override
    public void onAccess(String orderId, NBaseResponse response, String message) {
        ((FragmentActivity) this.owner.context).finish();
    }
}
