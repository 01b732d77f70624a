/*
 * Shows a pending broadcast order as a dialog over the top activity when this app event check
 * runs. It reads the order held by BroadOrderCache; if there is none, or it is not Serializable
 * and so cannot go into a Bundle, it logs and resets ActiveOrderChecker instead. Otherwise it puts
 * the order into an OrderShowFragment argument under "broad_msg" and hands that fragment to
 * DialogManager to show.
 */
package com.peltelin.driver.gsui.broadorder.ordercard;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.StriveResultHolder;
import com.peltelin.driver.gsui.broadorder.ordercard.ordershow.OrderCardDialogFragment;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.app.AppEventListener;
import com.peltelin.driver.sdk.util.DialogManager;

import java.io.Serializable;

@ServiceProvider(service = AppEventListener.class)
public class BroadOrderEventListener implements AppEventListener {
    @Override
    public void onEvent() {
        FragmentActivity topActivity = BaseRawActivity.getTopActivity();
        Object broadOrder = StriveResultHolder.getPendingObject();
        if (broadOrder == null || !(broadOrder instanceof Serializable)) {
            LoggerFacade.getInstance().info("BroadOrderAcivity BaseModel is oncreate null ");
            ActiveOrderChecker.getInstance().clear();
            return;
        }
        // With no live top activity, nothing is shown and nothing is reset, so the order stays in
        // the cache.
        if (topActivity != null && !topActivity.isFinishing()) {
            OrderCardDialogFragment orderShowFragment = new OrderCardDialogFragment();
            LoggerFacade.getInstance().info("BroadOrderAcivity BaseModel msg != null");
            Bundle bundle = new Bundle();
            bundle.putSerializable("broad_msg", (Serializable) broadOrder);
            orderShowFragment.setArguments(bundle);
            DialogManager.getInstance().show(topActivity.getSupportFragmentManager(), orderShowFragment);
        }
    }
}
