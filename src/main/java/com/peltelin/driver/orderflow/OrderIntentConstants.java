/*
 * Gathers the Intent action names and extra keys the order flow passes between screens. By
 * extending ServingModes, OrderServingActions and OrderCancelActions, it lets one type that is
 * implemented or referenced reach all of those constants.
 */
package com.peltelin.driver.orderflow;

/**
 * StatusBroadcaster reads the bundle under parameter_status_changed_bundle, and the oid and status
 * inside it under parameter_order_change_oid and parameter_order_change_status, as plain literals.
 * Changing statusChangedBundleKey, orderChangeOidKey or orderChangeStatusKey here without changing
 * those reads would silently stop status changes from being forwarded. All three parents share one
 * namespace with this type, so a constant name repeated in two of them would make unqualified
 * access ambiguous.
 */
public interface OrderIntentConstants extends ServingModes, OrderServingActions, OrderCancelActions {

    /**
     * 前往订单详情页 Action
     */
    String goToDetailAction = "driver.intent.action.go.to.detail";

    /**
     * Intent key 是否通过推送收到消息数据
     */
    String receiveMsgDataByPushKey = "parameter_receive_msg_data_by_push";

    /**
     * Intent key 订单乘客 id
     */
    String orderPassengerIdKey = "order_passenger_id";

    /**
     * Intent key 订单账单
     */
    String orderBillKey = "extra_data_order_bill_key";

    /**
     * Intent key 下一单 oid
     */
    String nextOidKey = "next_oid";

    /**
     * Intent key 状态变更的订单 oid
     */
    String orderChangeOidKey = "parameter_order_change_oid";

    /**
     * 前往订单服务页 Action
     */
    String goToServiceAction = "driver.intent.action.go.to.service";

    /**
     * Intent key 是否需要新的订单参数
     */
    String newOrderParamsNeededKey = "new_order_params_needed";

    /**
     * Intent key 按钮状态变更类型
     */
    String buttonChangeTypeKey = "parameter_button_change_type";

    /**
     * 拼车订单通知的 action
     */
    String carpoolOrderNotificationAction = "action_carpool_order_notification";

    /**
     * Intent key 订单状态变更原因
     */
    String statusChangedReasonKey = "parameter_status_changed_reason";

    /**
     * Intent key 订单状态
     */
    String orderChangeStatusKey = "parameter_order_change_status";

    /**
     * Intent key 订单状态变更相关载荷
     */
    String statusChangedBundleKey = "parameter_status_changed_bundle";

    /**
     * Intent key 来源订单状态
     */
    String statusFromOrderStatusKey = "parameter_status_from_order_status";

    /**
     * Intent key  状态变更Loading页相关载荷
     */
    String orderStateLoadingBundleKey = "parameter_order_state_loading_bundle";

    /**
     * 路径规划拉取消息盒子的 Action
     */
    String routePlanToGetMsgboxAction = "action_route_plan_to_get_msgbox";

    /**
     * Intent key 下一步操作类型
     */
    String nextActionTypeKey = "parameter_next_action_type";

    /**
     * Action 新的最近行程
     */
    String recentTravelNewAction = "action_recent_travel_new";

    /**
     * Action 最近行程取消
     */
    String recentTravelCancelAction = "action_recent_travel_cancel";

    /**
     * Intent key 来源订单 id
     */
    String statusFromOrderIdKey = "parameter_status_from_order_id";


    /**
     * Intent key 变更的站点 id
     */
    String changeStationIdKey = "parameter_change_station_id";

    /**
     * Intent key 站点是否有未到达的订单
     */
    String stationHasUnarrivalOrdersKey = "order_station_has_unarrival_orders";

    /**
     * Intent key 变更的站点状态
     */
    String changeStationStatusKey = "parameter_change_station_status";

}
