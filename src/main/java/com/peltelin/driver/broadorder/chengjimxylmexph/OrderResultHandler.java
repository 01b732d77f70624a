/*
 * Turns cancel, grab-fail and grab-success push payloads into responses and acts on them.
 * OrderPushHandler calls parse and then handle. For cancel and fail pushes, handle marks the order
 * id as handled in the order store. It then forwards the response to OrderStateManager only when
 * the response concerns the order that ActiveOrderChecker currently holds. A grab-success push
 * goes to handleStriveSuccess and then sends local refresh broadcasts. isNotCurrentOrder is the
 * shared gate, and it compares order ids without regard to case.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.OrderStateManager;
import com.peltelin.driver.broadorder.dispatch.core.OrderDispatcher;
import com.peltelin.driver.broadorder.util.BroadOrderParser;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.model.OrderCancelled;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.GrabOrderModel;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.util.ScreenWakeLockManager;
import com.peltelin.driver.tnet.NBaseResponse;

import org.json.JSONObject;

/**
 * description: 处理订单相关的push
 */
class OrderResultHandler implements OrderPushContract.ResponseHandler {

    @Override
    public NBaseResponse parse(JSONObject json, int pushType) {
        // A null payload yields null, which isNotCurrentOrder treats as not current.
        if (json == null) return null;
        return BroadOrderParser.parsePushMsg(json, pushType);
    }

    @Override
    public boolean isNotCurrentOrder(NBaseResponse resp) {
        if (resp == null) {
            return true;
        }

        // With no active order, or an active order without an id, no response can match, so the
        // response counts as not current.
        GrabOrderModel activeGrabOrder = ActiveOrderChecker.getInstance().getActiveModel();
        if (activeGrabOrder == null ||
                activeGrabOrder.getOrder() == null ||
                TextUtils.isEmpty(activeGrabOrder.getOrder().mOid)) {
            return true;
        }

        String currentOid = activeGrabOrder.getOrder().mOid;
        // Only cancel and grab-result responses carry an id to compare, and any other response
        // type passes as current. For example, an active id "ABC" and a cancel id "abc" count as
        // the same order.
        if (resp instanceof OrderCancelled) {
            return !currentOid.equalsIgnoreCase(((OrderCancelled) resp).mOrderId);
        } else if (resp instanceof StriveOrderResult) {
            return !currentOid.equalsIgnoreCase(((StriveOrderResult) resp).getOrderID());
        } else {
            return false;
        }
    }

    @Override
    public void handle(NBaseResponse resp, int pushType) {
        // The branch is chosen by push type, not by response class, and a push of any other type
        // does nothing.
        if (pushType == PushMessageType.kPushMessageTypeDriverOrderCancelledReq.getValue()
                || pushType == PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq.getValue()) {
            String orderId = null;
            // The id is marked handled before the current-order check, so pushes for other orders
            // are still recorded in the store.
            if (resp instanceof OrderCancelled) {
                orderId = ((OrderCancelled)resp).mOrderId;
            } else if (resp instanceof StriveOrderResult) {
                orderId = ((StriveOrderResult) resp).getOrderID();
            }
            if (orderId != null) {
                OrderDispatcher.getInstance().dispatchMessage(orderId);
            }

            if (isNotCurrentOrder(resp)) {
                return;
            }

            // If the active order is gone at this point, the code only logs and stops without
            // forwarding.
            GrabOrderModel activeGrabOrder = ActiveOrderChecker.getInstance().getActiveModel();
            if (activeGrabOrder == null ||
                    activeGrabOrder.getOrder() == null ||
                    TextUtils.isEmpty(activeGrabOrder.getOrder().mOid)) {
                LoggerFacade.getInstance().info("PushReceiveOrderSummary—processOrderResultMsg-curOrder=null|getOrder=null");
                return;
            }

            // 交给OrderStateManager处理
            OrderStateManager.getInstance().handleResponse(resp);
        } else if (pushType == PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq.getValue()) {
            handleStriveSuccess(resp);
            broadcastOrderSuccess();
        }
    }

    /**
     * Sends three local broadcasts through the application context, and receivers registered for
     * these action strings decide what to refresh.
     */
    protected void broadcastOrderSuccess() {
        LoggerFacade.getInstance().info("dispatchOrderSuccessEvent: 收到成单push，发送刷新广播");
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("action_recent_travel_new"));
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("action_get_on_list_refresh"));
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("action_order_detail_refresh"));
    }

    /**
     * Wakes the screen first, then either stores the order without further handling or forwards
     * the result.
     */
    private void handleStriveSuccess(NBaseResponse resp) {
        LoggerFacade.getInstance().info("PushReceiveOrderSummary—processOrderSuccessResult");
        StriveOrderResult result = (StriveOrderResult) resp;
        ScreenWakeLockManager.getInstance().disableKeyguardIfScreenOff();
        ScreenWakeLockManager.getInstance().acquireWakeLock(16);
        // With strive_type 1 the order is stored with mSkipFlag 1 and marked handled, and the
        // result never reaches OrderStateManager.
        if (result != null && result.strive_type == 1) {
            // 忽略结果,存储订单
            BroadOrder broadOrder = new BroadOrder();
            broadOrder.mOid = result.getOrderID();
            broadOrder.mSkipFlag = 1;
            OrderDispatcher.getInstance().dispatchMessage(result.getOrderID());
            OrderDispatcher.getInstance().submitOrder(broadOrder);
            return;
        }

        // Otherwise, only a result for the active order is forwarded.
        if (isNotCurrentOrder(resp)) {
            return;
        }

        // 交给OrderStateManager处理
        OrderStateManager.getInstance().handleResponse(resp);
    }
}
