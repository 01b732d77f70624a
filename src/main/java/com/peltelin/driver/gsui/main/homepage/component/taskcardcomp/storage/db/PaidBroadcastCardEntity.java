/*
 * Parses a payment push into a broadcast card that carries a pay status, and announces it inside
 * the app with a local broadcast holding the order id, status and status text. The static
 * lastPaidOid is shared by every call in the process and suppresses repeat broadcasts for the same
 * known order.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;

public class PaidBroadcastCardEntity extends BroadcastCardEntity {

    @SerializedName("pay_status")
    public int mPayStatus = 1;

    @SerializedName("pay_status_txt")
    public String mPayStatusText;

    // Order id of the last payment broadcast sent for a known order
    private static String lastPaidOid = "";

    public static PaidBroadcastCardEntity parsePaid(String broadcastBody) throws JsonSyntaxException {
        PaidBroadcastCardEntity entity = new Gson().fromJson(broadcastBody, PaidBroadcastCardEntity.class);
        // A null parse result skips the driver id and the broadcast and is returned as is.
        if (entity != null) {
            entity.mUid = ImConfig.getInstance().getDriverId();
            String oid = entity.mOid;
            LoggerFacade.getInstance().info("kPushMessageTypeDriverMsgPayReq_VALUE oid: " + oid);
            // The broadcast is sent when oid is empty or differs from lastPaidOid, ignoring case.
            // For example, once "A1" is recorded, a push for "a1" sends nothing, while a push for
            // "B2" sends.
            if (StringUtils.isEmpty(oid) || !oid.equalsIgnoreCase(lastPaidOid)) {
                Intent intent = new Intent("ACTION_GET_PAYMENT");
                intent.putExtra("params_oid", oid);
                intent.putExtra("params_pay_status", entity.mPayStatus);
                String payTypeDesc = entity.mPayStatusText;
                // An empty status text falls back to a localized default string.
                intent.putExtra("params_pay_type_txt", StringUtils.isEmpty(payTypeDesc) ? StringUtils.getString(DriverApplication.getContext(), R.string.trip_end_order_pay) : payTypeDesc);
                LocalBroadcastManager.getInstance(AppHelper.getContext()).sendBroadcast(intent);
                // lastPaidOid advances only for orders that OrderServingManager knows, so every
                // push for an unknown order is broadcast again.
                if (OrderServingManager.getOrder(oid) != null) {
                    lastPaidOid = oid;
                }
            }
        }
        return entity;
    }


}
