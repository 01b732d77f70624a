/*
 * Dispatches a server push payload by its recommend_type. A passenger cancellation is queued with
 * the cancel manager, and a config push triggers a driver config refresh. A message push is
 * rebroadcast locally with its raw message JSON. A refresh push may speak text aloud and then
 * broadcasts an order detail refresh. Only the static parse entry point is exposed, and the class
 * keeps no state between calls.
 */
package com.peltelin.driver.protobuf;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.orderflow.chengjimxylmexph.chengjimxylmexph.chengjimxylmexph.OrderCancelManager;
import com.peltelin.driver.orderflow.ordercontrol.holder.cancel.CancelInfo;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;

import org.json.JSONObject;

public final class ProtobufParser {

    static final String TAG = "DriverProtobufParser";

    /**
     * 普通推送消息类型
     */
    private static final int RECOMMEND_TYPE_MSG_PUSH = 35;

    /**
     * 刷新类型
     */
    private static final int RECOMMEND_TYPE_REFRESH = 2000;

    /**
     * 乘客取消类型
     */
    private static final int RECOMMEND_TYPE_PASSENGER_CANCEL = 13;

    /**
     * 司机配置类型
     */
    private static final int RECOMMEND_TYPE_CONFIG_REFRESH = 22;

    /**
     * Private so the class is used only through its static parse method.
     */
    private ProtobufParser() {
    }

    public static void parse(JSONObject jsonObject) {

        if (null == jsonObject) {
            return;
        }

        try {

            // optInt yields 0 when the key is absent or not numeric; 0 matches no case, so such
            // payloads are only logged.
            int recommendType = jsonObject.optInt("recommend_type");

            // When recommend_msg is missing this is null, and the log line below records it as
            // "null" so that the cases still run.
            JSONObject recommendMsg = jsonObject.optJSONObject("recommend_msg");

            LoggerFacade.getInstance().info(TAG, String.valueOf(recommendMsg));

            LoggerFacade.getInstance().info(TAG + " recommend_type: " + recommendType);

            switch (recommendType) {

                case RECOMMEND_TYPE_PASSENGER_CANCEL:

                    try {

                        String oid = recommendMsg.optString("oid");

                        // Without an order id nothing is queued, and the return leaves parse
                        // entirely, which has no other effect because nothing follows the switch.
                        if (StringUtils.isEmpty(oid)) {
                            return;
                        }

                        CancelInfo info = new CancelInfo();
                        info.orderId = oid;
                        info.travelId = recommendMsg.optString("travel_id");
                        info.ttsKey = recommendMsg.optString("tts");
                        info.text = recommendMsg.optString("text");

                        OrderCancelManager.getInstance().handlePassengerCancelOrder(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LoggerFacade.getInstance().info("ps pasnger cancel err");
                    }
                    break;

                case RECOMMEND_TYPE_CONFIG_REFRESH:

                    ConfigFacade.getInstance().refresh();

                    break;

                case RECOMMEND_TYPE_MSG_PUSH:

                    // Receivers registered for this action get the whole recommend_msg as a JSON
                    // string extra and parse it themselves.
                    Intent intent = new Intent(ACTION_RECEIVE_MSG_BY_PUSH);
                    intent.putExtra("parameter_receive_msg_data_by_push", recommendMsg.toString());
                    LocalBroadcastManager.getInstance(AppHelper.getContext()).sendBroadcast(intent);

                    break;
                case RECOMMEND_TYPE_REFRESH:
                    LoggerFacade.getInstance().info("receive push from server to refresh!");
                    // The inner catch keeps a TTS failure from reaching the outer handler; if
                    // speak throws, the refresh broadcast is skipped too.
                    try {
                        String tts = recommendMsg == null ? "" : recommendMsg.optString("tts");
                        if (!StringUtils.isEmpty(tts)) {
                            TtsApiProxy.getInstance().speak(tts, 3);
                        }
                        Intent refreshIntent = new Intent("action_order_detail_refresh");
                        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(refreshIntent);
                    } catch (Exception e) {
                        LoggerFacade.getInstance().debug("tts parse error!" + e.getMessage());
                    }
            }

        } catch (Exception e) {
            // Exceptions from any branch are printed and dropped rather than passed to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Action name shared with receivers of message pushes; parse uses it even though it is
     * declared after the method.
     */
    public static final String ACTION_RECEIVE_MSG_BY_PUSH = "action_receive_msg_by_push";

}
