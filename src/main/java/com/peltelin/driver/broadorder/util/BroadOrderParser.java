/*
 * Static helpers that turn server JSON into broad-order model objects. parseOrder builds a
 * BroadOrder from an order push. parsePushMsg picks a builder by push type; for strive-failure and
 * cancellation pushes it also checks the order id against the active GrabOrderModel from
 * ActiveOrderChecker. parseStriveResult maps a grab response's errno to a StriveOrderResult code
 * and title, and for the wait code it overwrites the static timing fields of BaseOrderShowPresenter.
 * joinOrderIds produces the comma-joined id string that OrderDispatcher.splitIds splits back
 * apart.
 */
package com.peltelin.driver.broadorder.util;

import android.text.TextUtils;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.model.OrderCancelled;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.GrabOrderModel;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.broadorder.orderpage.ordershow.BaseOrderShowPresenter;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.tnet.NBaseResponse;

import java.util.Iterator;

import org.json.JSONObject;

/**
 *  定单转换
 */
public final class BroadOrderParser {

    static final String TAG = "BroadOrderUtil";

    private BroadOrderParser() { }

    private static final String ERR_NO_KEY = "errno";
    private static final String ERR_MSG_KEY = "errmsg";

    /**
     * Wraps parseOrder with two extra log lines. A
     * null input yields null and skips the second call.
     */
    public static BroadOrder parseBroadOrder(JSONObject jsonObj) {
        BroadOrder result = null;
        LoggerFacade.getInstance().info(TAG,
                "parseBroadOrderPushMsg_parsePushMsg type = json");
        result = parseOrder(jsonObj);
        if(result != null){
            LoggerFacade.getInstance().info("come order id:" + result.mOid + " ordertype:"
                    + result.mType);
        }

        return result;
    }


    public static BroadOrder parseOrder(JSONObject jsonobject) {
        if (jsonobject == null) {
            return null;
        }

        // optString and optInt do not throw here: absent keys become "" and 0, so a push missing
        // order_id still returns an order with an empty mOid.
        BroadOrder order = new BroadOrder();
        order.mPushToken = jsonobject.optString("token");
        order.mOid = jsonobject.optString("order_id");
        LoggerFacade.getInstance().info(TAG, "new order > " + order.mOid);

        order.mIsZhipaiOrder = jsonobject.optInt("is_zhipai");
        order.mType = jsonobject.optInt("type");

        order.mIsCarpoll = jsonobject.optInt("is_carpoll");

        LoggerFacade.getInstance().info(TAG, order.toString());
        return order;
    }

    // 解析push下来的订单数据
    public static NBaseResponse parsePushMsg(JSONObject jsonObj, int pushType) {
        // Push types other than the three handled below leave the result null.
        NBaseResponse result = null;

        LoggerFacade.getInstance().info(TAG, "parsePushMsg type = json");
        if (pushType == PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq.getValue()) {
            result = buildStriveSuccess(jsonObj);
        } else if (pushType == PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq.getValue()) {
            StriveOrderResult striveResult = buildStrivedOrder(jsonObj);
            String orderId = striveResult != null ? striveResult.getOrderID() : null;
            GrabOrderModel grabModel = ActiveOrderChecker.getInstance().getActiveModel();

            // A failure push for the order this driver is actively grabbing is flagged with
            // setStriveResult(true). The id comparison ignores case.
            if (!StringUtils.isEmpty(orderId) && grabModel != null
                    && grabModel.getOrder().mOid.equalsIgnoreCase(orderId) && grabModel.isGrabbing()) {
                striveResult.setStriveResult(true);
            }

            result = striveResult;
        } else if (pushType == PushMessageType.kPushMessageTypeDriverOrderCancelledReq.getValue()) {
            // Cancellation pushes read oid and title. mIsStriveResult is set only when the
            // cancelled order is the active grab order, compared ignoring case.
            OrderCancelled orderCancelled = new OrderCancelled();
            orderCancelled.mOrderId = jsonObj.optString("oid");
            orderCancelled.mMsg = jsonObj.optString("title");
            String oid = orderCancelled.mOrderId;
            GrabOrderModel grabModel = ActiveOrderChecker.getInstance().getActiveModel();

            if (!StringUtils.isEmpty(oid) && grabModel != null && grabModel.getOrder() != null
                    && oid.equalsIgnoreCase(grabModel.getOrder().mOid) && grabModel.isGrabbing()) {
                orderCancelled.mIsStriveResult = true;
            }

            result = orderCancelled;
        }

        return result;
    }

    /**
     * Success pushes reuse title as both title and reason. strive_type defaults to 0 when absent.
     */
    private static StriveOrderResult buildStriveSuccess(JSONObject json) {
        StriveOrderResult strive = new StriveOrderResult();
        strive.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.SUCCESS);
        strive.setOrderID(json.optString("oid"));
        String title = json.optString("title");
        strive.setTitle(title);
        strive.setReason(title);
        strive.strive_type = json.optInt("strive_type");
        return strive;
    }

    /**
     * Failure pushes carry only oid and title; the reason is left unset.
     */
    private static StriveOrderResult buildStrivedOrder(JSONObject json) {
        StriveOrderResult strive = new StriveOrderResult();
        strive.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.STRIVED_ORDER);
        strive.setOrderID(json.optString("oid"));
        strive.setTitle(json.optString("title"));
        return strive;
    }

    // 订单抢结果
    public static StriveOrderResult parseStriveResult(String json) {
        // Empty input is turned into null, so the JSONObject constructor fails and the catch
        // branch returns an OTHER result with the generic failure title.
        if (StringUtils.isEmpty(json)) {
            json = null;
        }
        StriveOrderResult result = new StriveOrderResult();

        try {
            JSONObject jsonObj = new JSONObject(json);
            int errNo = jsonObj.optInt(ERR_NO_KEY);
            String errMsg = jsonObj.optString(ERR_MSG_KEY);
            result.setErrno(errNo);
            result.setErrmsg(errMsg);
            // Set for every parsed response regardless of errno; the catch branch does not set it.
            result.setStriveResult(true);
            JSONObject jsonData = jsonObj.optJSONObject("data");

            String title = "";
            if (jsonData != null) {
                // 优先取 btn_title，为空时取 title
                title = jsonData.optString("btn_title", "");
                if(StringUtils.isEmpty(title)) {
                    title = jsonData.optString("title", "");
                }
                result.setTitle(title);
                // oids is stored unparsed in multi_oid.
                result.setOrderID(jsonData.optString("oid"));

                result.multi_oid = jsonData.optString("oids");
            }

            // The reason is copied from the title only on errno 0. A missing data object leaves
            // both the title and the reason empty.
            if (errNo == 0) {
                result.setReason(title);
                result.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.SUCCESS);
            } else if (errNo == 15011) { // 需等待抢单结果
                result.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.WAIT);
                if(jsonData != null) {
                    // These settings are global: each WAIT response replaces the static
                    // StriveWaitConfig values for every reader. Missing or non-positive values
                    // fall back to defaults; with no fields the result is an 8 s period, 3 retries
                    // and a 3*2 = 6 s server delay.
                    int yuying_timeout = jsonData.optInt("yuying_timeout", 8);
                    yuying_timeout = yuying_timeout <= 0 ? 8 : yuying_timeout;
                    BaseOrderShowPresenter.strivePeriodMillis = yuying_timeout * 1000L;

                    int yuying_cnt = jsonData.optInt("yuying_query_cnt", 3);
                    yuying_cnt = yuying_cnt <= 0 ? 3 : yuying_cnt;
                    BaseOrderShowPresenter.maxRetryCount = yuying_cnt;

                    int yuying_freq = jsonData.optInt("yuying_query_freq", 2);
                    // freq is not clamped on its own; only the product is checked. So cnt 4 with
                    // freq -1 gives -4 and falls back to 6 s, and freq 0 gives 0 and also falls
                    // back to 6 s.
                    int serverDelay = yuying_cnt * yuying_freq;
                    serverDelay = serverDelay <= 0 ? 6 : serverDelay;
                    BaseOrderShowPresenter.serverDelayMillis = serverDelay * 1000L;


                }
            } else if (errNo == 15004) {
                // The three error branches choose the title the same way: the data title wins,
                // then errmsg, and a resource string is used only if both are empty. For example,
                // errmsg "x" with no data gives "x".
                result.setTitle(
                        ((TextUtils.isEmpty(errMsg) && TextUtils.isEmpty(title)) ? DriverApplication
                                .getAppContext().getString(
                                        R.string.driver_sdk_main_order_order_grabed)
                                : (TextUtils.isEmpty(title) ? errMsg : title)));
                result.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.STRIVED_ORDER);
            } else if (errNo == 15005) {
                result.setTitle(
                        ((TextUtils.isEmpty(errMsg) && TextUtils.isEmpty(title)) ? DriverApplication
                                .getAppContext().getString(
                                        R.string.driver_sdk_main_order_order_canceled)
                                : (TextUtils.isEmpty(title) ? errMsg : title)));
                result.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.ORDER_CANCEL);
            } else {
                // Any errno besides 0, 15011, 15004 and 15005 ends here as OTHER, while 15004 maps
                // to STRIVED_ORDER and 15005 to ORDER_CANCEL.
                result.setTitle(
                        ((TextUtils.isEmpty(errMsg) && TextUtils.isEmpty(title)) ? DriverApplication
                                .getAppContext().getString(
                                        R.string.driver_sdk_grab_order_failure)
                                : (TextUtils.isEmpty(title) ? errMsg : title)));
                result.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.OTHER);
            }

        } catch (Exception e) {
            // Any exception during parsing or resource lookup yields OTHER with the generic
            // failure title. errno, errmsg and any fields set before the failure stay on the
            // result.
            e.printStackTrace();
            LoggerFacade.getInstance().info(TAG, e);
            result.setTitle(DriverApplication.getAppContext().getString(R.string.driver_sdk_grab_order_failure));
            result.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.OTHER);
        }

        return result;
    }

    public static String joinOrderIds(BroadOrder broadOrder){
        if(broadOrder == null){
            return "";
        }

        // Multiple ids are joined with bare commas, so [a, b, c] gives "a,b,c". A null or empty
        // mOids falls back to the single mOid, and a null order gives "".
        if(broadOrder.mOids != null && !broadOrder.mOids.isEmpty()){
            StringBuilder sb = new StringBuilder();
            Iterator<String> iterator = broadOrder.mOids.iterator();
            while (iterator.hasNext()){
                sb.append(iterator.next());
                if (iterator.hasNext()){
                    sb.append(",");
                }
            }
            return sb.toString();
        }else {
            return broadOrder.mOid;
        }
    }

}
