/*
 * Receives order pushes and routes them. New-order payloads are parsed, filtered and shown through
 * a PushOrderReceiver. Cancel and grab-result payloads are parsed into a response, optionally
 * spoken aloud, and passed to an OrderResultHandler. Each receiver object wraps one push type and
 * calls back into this handler, so one set of collaborators is shared by every push. start must
 * run before pushes can arrive, because it registers receivers with PushClient2.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.broadorder.util.BroadOrderTimeStore;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.tnet.NBaseResponse;

import org.json.JSONObject;

/**
 * description: 注册订单push, 处理新单和订单结果push
 */
class OrderPushHandler extends OrderPushContract.BasePushCallback {

    /**
     * Both collaborators live as long as this handler, so any state they keep is shared across all
     * pushes.
     */
    private OrderPushContract.BroadOrderCallback orderCallback = new PushOrderReceiver();
    private OrderPushContract.ResponseHandler resultHandler = new OrderResultHandler();

    private CommonNoticeReceiver newOrderPush =
            new NewOrderPush(this, PushMessageType.kPushMessageTypeDriverNewOrderComingReq.getValue());
    private CommonNoticeReceiver cancelPush =
            new OrderCancelledPush(this, PushMessageType.kPushMessageTypeDriverOrderCancelledReq.getValue());
    private CommonNoticeReceiver striveSuccPush =
            new OrderPushCallback(this, PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq.getValue());
    private CommonNoticeReceiver striveFailPush =
            new StriveFailPush(this, PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq.getValue());

    @Override
    public boolean start() {
        registerListeners();
        return true;
    }

    private void registerListeners() {
        PushClient2.getInstance().registerPush(newOrderPush);
        PushClient2.getInstance().registerPush(striveSuccPush);
        PushClient2.getInstance().registerPush(cancelPush);
        PushClient2.getInstance().registerPush(striveFailPush);
    }

    @Override
    public void stop() {
        PushClient2.getInstance().unregisterPush(newOrderPush);
        PushClient2.getInstance().unregisterPush(striveSuccPush);
        PushClient2.getInstance().unregisterPush(cancelPush);
        PushClient2.getInstance().unregisterPush(striveFailPush);
    }

    @Override
    protected void onOrderComing(JSONObject root, int pushType) {
        LoggerFacade.getInstance().info("PushReceiveOrderSummary—processOrderComingMsg");
        // The arrival time is stored before parsing, so it is recorded even for orders that are
        // later filtered out.
        BroadOrderTimeStore.getInstance().saveOrderComingTime();
        BroadOrder order = orderCallback.parse(root);
        // A filtered order ends here and onShow is never called for it.
        if (orderCallback.isFiltered(order)) {
            return; // 过滤单
        }
        LoggerFacade.getInstance().info("PushReceiveOrderSummary-showOrder");
        orderCallback.onShow(order);
    }

    @Override
    protected void onFailure(JSONObject root, int pushType) {
        LoggerFacade.getInstance().info("PushReceiveOrderSummary—processOrderResultMsg");
        NBaseResponse resp = resultHandler.parse(root, pushType);
        // optString returns an empty string when the key is absent, so the speech step is skipped
        // rather than failing.
        String content = root.optString("tts");
        if (!StringUtils.isEmpty(content)) {
            TtsApiProxy.getInstance().speakText(content);
        }
        // The push type is passed again because handle branches on it rather than on the response
        // class.
        resultHandler.handle(resp, pushType);
    }
}
