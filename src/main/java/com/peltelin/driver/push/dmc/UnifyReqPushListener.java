/*
 * Decodes raw unified-request pushes in two protobuf layers with Wire: the bytes are a BinaryMsg
 * whose payload holds a UnifyReq. Only requests whose id equals PushCodes.BROADCAST_CARD are acted
 * on. Their msg_body JSON string becomes a BroadcastCardEntity that is passed to
 * BroadcastCardManager.handleReceivedMsg. Other ids are logged and then ignored.
 */
package com.peltelin.driver.push.dmc;

import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.protobuf.UnifyReq;
import com.peltelin.driver.sdk.push.UnifyPushReceiver;
import com.squareup.wire.Wire;

import java.io.IOException;

class UnifyReqPushListener extends UnifyPushReceiver {
    final PushListenerRegistry dispatcher;
    UnifyReqPushListener(PushListenerRegistry dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public void onMessage(byte[] msg) {
        Wire wire = new Wire();
        try {
            BinaryMsg b = wire.parseFrom(msg, BinaryMsg.class);
            // The outer envelope must decode first, because the inner message is read from its
            // payload bytes.
            UnifyReq unifyReq = wire.parseFrom(b.payload.toByteArray(), UnifyReq.class);
            Log.d("DmcPushListener", "unifyReq" + unifyReq.toString());
            LoggerFacade.getInstance().info("DmcPushListener", "unifyReq" + unifyReq.toString());
            if (unifyReq.id == PushCodes.BROADCAST_CARD) {
                BroadcastCardEntity broadcastCardEntity = BroadcastCardEntity.parse(unifyReq.msg_body);
                Log.d("DmcPushListener", "msg_body" + unifyReq.msg_body);
                LoggerFacade.getInstance().info("DmcPushListener", "msg_body" + unifyReq.msg_body);
                // A body that does not parse gives null and is skipped rather than sent to the
                // manager.
                if (broadcastCardEntity != null) {
                    BroadcastCardManager.handleReceivedMsg(broadcastCardEntity);
                }
            }
        } catch (IOException e) {
            // Only IOExceptions from decoding are caught here; their message goes to both the
            // platform log and LoggerFacade.
            LoggerFacade.getInstance().info(e.getMessage());
            Log.d("DmcPushListener", e.getMessage());
        }
    }

}
