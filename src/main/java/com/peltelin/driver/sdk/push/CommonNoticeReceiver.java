/*
 * Decodes app push messages in one of two modes. With commonNotice off it registers for the given
 * push type and passes the decoded BinaryMsg to onBinaryMessage. With it on it registers for the
 * shared common-notice push type, decodes the payload's data string as JSON and calls
 * onJsonMessage only when the JSON pushType equals the real one. Handlers are requested on the
 * main thread, and every decoding failure is logged and the message dropped.
 */
package com.peltelin.driver.sdk.push;

import android.util.Log;

import com.didi.sdk.dpush.PushReceiver;
import com.didi.sdk.dpush.thread.ThreadMode;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.protobuf.MsgType;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.push.protobuf.ride.HHCommonNoticeReq;
import com.squareup.wire.Wire;

import org.json.JSONObject;

/**
 * 业务推送消息侦听器.
 *
 */
public abstract class CommonNoticeReceiver extends PushReceiver {

    private boolean commonNotice;
    /**
     * Set only in common mode, otherwise it stays 0.
     */
    private int realPushType;

    public CommonNoticeReceiver(int pushType) {
        this(pushType, true);
    }

    public CommonNoticeReceiver(int pushType, boolean commonNotice) {
        // In common mode all such receivers share one push type at registration and are told apart
        // later by realPushType.
        super(MsgType.kMsgTypeAppPushMessageReq.getValue(), commonNotice ? PushMessageType.kPushMessageTypeHHCommonNoticeReq.getValue() : pushType, ThreadMode.MAIN);
        this.commonNotice = commonNotice;
        if (this.commonNotice) {
            this.realPushType = pushType;
        }
    }

    public boolean isCommonNotice() {
        return commonNotice;
    }

    public int getRealPushType() {
        return realPushType;
    }

    @Override
    public void onMessage(byte[] body) {
        BinaryMsg msg = null;
        try {
            msg = ProtobufPushReceiver.wire.parseFrom(body, BinaryMsg.class);
        } catch (Exception e) {
            LoggerFacade.getInstance().info(e.getMessage());
        }

        if (msg == null) {
            LoggerFacade.getInstance().info("msg is null");
            return;
        }

        if (!commonNotice) {
            LoggerFacade.getInstance().info("push | receive | msgType :" + getMsgType() + " , pushType:" + getPushType());
            LoggerFacade.getInstance().info("jdoe", "push | receive | msgType :" + getMsgType() + " , pushType:" + getPushType());
            onBinaryMessage(msg);
        } else {
            String json = null;
            JSONObject jsonMsg = null;
            try {
                HHCommonNoticeReq hhCommonNoticeReq = new Wire().parseFrom(msg.payload.toByteArray(), HHCommonNoticeReq.class);
                // Wire.get substitutes "" when data is unset.
                json = Wire.get(hhCommonNoticeReq.data, "");
            } catch (Exception e) {
                LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            }

            try {
                // A null, empty or invalid string throws here, leaving jsonMsg null.
                jsonMsg = new JSONObject(json);
            } catch (Exception e) {
                LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            }

            if (jsonMsg == null) {
                LoggerFacade.getInstance().info("JSONObject Msg is null");
                return;
            }

            // A missing pushType reads as 0, which matches only a receiver whose real push type is
            // 0.
            int pushType = jsonMsg.optInt("pushType");
            JSONObject data = jsonMsg.optJSONObject("data");

            if (pushType == getRealPushType()) {
                LoggerFacade.getInstance().info("push | receive | msgType :" + getMsgType() + " , pushType:" + getRealPushType());
                LoggerFacade.getInstance().info("jdoe", "push | receive | msgType :" + getMsgType() + " , pushType:" + getRealPushType());
                // When data is absent or not an object, no handler is called.
                if (data != null) {
                    Log.d("jdoe", "msg_type = " + pushType + " , data =  " + (data != null ? data.toString() : "empty data"));
                    onJsonMessage(data);
                }
            }
        }
    }

    /**
     * 非通用通知时收到的原始消息，子类可复写这个方法
     *
     * @param msg
     */
    public void onBinaryMessage(BinaryMsg msg) {
    }

    /**
     * No-op by default, and it receives only the inner "data" object.
     */
    public void onJsonMessage(JSONObject data) {
    }
}
