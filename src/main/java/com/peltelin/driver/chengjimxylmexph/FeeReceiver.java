/*
 * Turns fare push bytes into OrderFee or TravelFee objects and hands them to listeners. A push
 * arrives in onPushMessage, which strips the BinaryMsg wrapper. dispatch then picks the order or
 * trip parser from isTravel and calls every listener with the result. Parsing also stores the
 * push's plutus data in OrderCache as a side effect. The listener list is the only shared state
 * and may change while pushes are being delivered.
 */
package com.peltelin.driver.chengjimxylmexph;

import android.text.TextUtils;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.push.protobuf.ride.OrderRealtimeFeeReqV2;
import com.peltelin.driver.sdk.push.protobuf.ride.TravelRealtimeFeeReqV2;
import com.peltelin.driver.sdk.util.StringUtils;
import com.squareup.wire.Wire;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Push receiver for the fare-update messages: parses them and notifies the registered listeners.
 */
class FeeReceiver {

    static final String TAG = "ChargeReceiverManager";

    /**
     * Iteration reads a snapshot of the list, so adding or removing a listener during a dispatch
     * does not disturb the loop in progress.
     */
    private List<FeeListener> listeners = new CopyOnWriteArrayList<>();

    public FeeReceiver() {
        // Registration happens as a side effect of construction, so each new FeeReceiver adds one
        // more push callback.
        com.peltelin.driver.sdk.push.PushClient2.getInstance().registerPush(new FeePushCallback(this,
                PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.getValue(), false));
    }

    /**
     * Unpacks the {@link BinaryMsg} wrapper of a fare push and dispatches its payload.
     */
    final void onPushMessage(byte[] buffer, boolean isTravel, int authenticationCode, int subType) {
        // authenticationCode and subType are used only in this log line.
        LoggerFacade.getInstance().info(TAG, "push | receive | msgType :" + authenticationCode +
                " , pushType:" + subType);
        Wire wire = new Wire();
        BinaryMsg msg;
        try {
            msg = wire.parseFrom(buffer, BinaryMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerFacade.getInstance().info(TAG, e);
            msg = null;
        }
        // A malformed buffer ends here without notifying any listener.
        if (msg == null) {
            return;
        }
        dispatch(msg, isTravel);
    }

    private OrderFee parseOrderFee(byte[] protodata) {
        if (protodata == null) {
            return null;
        }
        OrderFee fee = new OrderFee();
        try {
            Wire wire = new Wire();
            OrderRealtimeFeeReqV2 feePush = wire.parseFrom(protodata, OrderRealtimeFeeReqV2.class);
            // Returns null for an unparsable message or an empty order id, but once those checks
            // pass, a later exception still returns the partly filled fee.
            if (feePush == null) {
                return null;
            }
            fee.orderId = Wire.get(feePush.oid, "");
            if (StringUtils.isEmpty(fee.orderId)) {
                return null;
            }
            fee.timestamp = Wire.get(feePush.timestamp, OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP).intValue();
            String plusData = Wire.get(feePush.plutus_data, "");
            // The plus data is cached before the fee is parsed, so it is stored even if parsing
            // total_fee fails below.
            com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache.getInstance()
                    .setPlusData(fee.orderId, plusData);

            String totalFee = Wire.get(feePush.total_fee, "");
            if (StringUtils.isEmpty(totalFee)) {
                // An absent or empty total fee becomes "0", giving fee 0.0 rather than a parse
                // error.
                totalFee = "0";
            }
            fee.totalFee = totalFee;
            LoggerFacade.getInstance().info(TAG, ">> getFee >>tottal= " + fee.totalFee + " , OrderID=  " + fee.orderId);
            // A non-numeric total such as "abc" throws here; the catch logs it, and the returned
            // fee keeps totalFee "abc" with fee 0.0.
            fee.fee = Double.parseDouble(totalFee);
        } catch (Exception e) {
            LoggerFacade.getInstance().info(TAG, e);
        }

        return fee;
    }

    private TravelFee parseTravelFee(byte[] protodata) {
        if (protodata == null) {
            return null;
        }
        TravelFee fee = new TravelFee();
        try {
            Wire wire = new Wire();
            TravelRealtimeFeeReqV2 feeReq = wire.parseFrom(protodata, TravelRealtimeFeeReqV2.class);
            if (feeReq == null) {
                return null;
            }
            String travelId = Wire.get(feeReq.travel_id, "");
            if (TextUtils.isEmpty(travelId)) {
                return null;
            }
            fee.travelId = travelId;
            // Unlike the order path, an empty trip total stays "" instead of being replaced with
            // "0".
            fee.totalFee = Wire.get(feeReq.travel_total_fee, "");
            fee.timestamp = Wire.get(feeReq.timestamp, TravelRealtimeFeeReqV2.DEFAULT_TIMESTAMP).intValue();
            fee.isHiddenPrice = Wire.get(feeReq.is_hidden_price, TravelRealtimeFeeReqV2.DEFAULT_IS_HIDDEN_PRICE);
            String plusData = Wire.get(feeReq.plutus_data, "");
            com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache.getInstance()
                    .setTravelPlusData(fee.travelId, plusData);
        } catch (Exception e) {
            LoggerFacade.getInstance().info(TAG, e);
        }
        // These logs run even after an exception and show whatever fields were filled before it.
        LoggerFacade.getInstance().info(TAG, ">> getFee >>tottal= " + fee.totalFee + " , TravelID=  " + fee.travelId);
        LoggerFacade.getInstance().info(">> getFee >>isHiddenPrice= " + fee.isHiddenPrice + " , TravelID= " + fee.travelId);
        return fee;
    }

    /**
     * Parses the payload of a fare push and hands the result to every registered listener.
     */
    private void dispatch(BinaryMsg msg, boolean isTravel) {
        if (msg.payload == null) {
            return;
        }
        if (isTravel) {
            // The parser may return null, and that null is still passed to every listener, so
            // onTravelFee and onOrderFee must accept it.
            TravelFee fee = parseTravelFee(msg.payload.toByteArray());
            for (FeeListener listener : listeners) {
                if (listener != null) {
                    listener.onTravelFee(fee);
                }
            }
        } else {
            OrderFee fee = parseOrderFee(msg.payload.toByteArray());
            for (FeeListener listener : listeners) {
                if (listener != null) {
                    listener.onOrderFee(fee);
                }
            }
        }
    }

    public void addListener(FeeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FeeListener listener) {
        listeners.remove(listener);
    }

}
