/*
 * Adapts a push notice to FeeReceiver: each received payload is forwarded with isTravel false, so
 * it always takes the order-fee path, along with the base class's message type and push code.
 */
package com.peltelin.driver.chengjimxylmexph;

import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

/**
 * Push receiver for the order fare push. Delegates to
 * {@link FeeReceiver#onPushMessage} (which dispatches to the listeners).
 */
class FeePushCallback extends CommonNoticeReceiver {

    final FeeReceiver manager;

    FeePushCallback(FeeReceiver receiver, int cmdId, boolean isCommonNoticeSdk) {
        super(cmdId, isCommonNoticeSdk);
        this.manager = receiver;
    }

    @Override
    public void onMessage(byte[] data) {
        manager.onPushMessage(data, false, getMsgType(), getPushType());
    }
}
