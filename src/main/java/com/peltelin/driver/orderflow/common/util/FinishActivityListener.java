/*
 * Closes the owner's screen once an access check grants permission; a refusal does nothing and
 * leaves the screen open.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.sdk.app.access.AccessListener;
import com.peltelin.driver.tnet.NBaseResponse;

class FinishActivityListener implements AccessListener {
    final RoutePlanUtil owner;

    FinishActivityListener(RoutePlanUtil owner2) {
        this.owner = owner2;
    }

    @Override // com.peltelin.driver.sdk.app.access.AccessListener
    public void onRefuse(String str, NBaseResponse nBaseResponse, String str2) {
    }

    @Override // com.peltelin.driver.sdk.app.access.AccessListener
    public void onAccess(String str, NBaseResponse nBaseResponse, String str2) {
        ((FragmentActivity) this.owner.context).finish();
    }
}
