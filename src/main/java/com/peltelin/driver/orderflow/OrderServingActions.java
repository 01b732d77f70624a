/*
 * Declares action strings for order-serving broadcasts, covering safety dialogs, route changes,
 * order status, stations and grab events. StatusBroadcaster listens for finishSuccessAction,
 * orderStatusChangedAction, statusErrorAction and grabSuccessAction. It maps the first three to
 * order state 5, to the status inside the bundle, and to -1.
 */
package com.peltelin.driver.orderflow;

/**
 * The values must stay distinct from each other and from OrderCancelActions, because
 * StatusBroadcaster uses them as case labels in one switch, where two equal compile-time constant
 * labels fail to compile; receivers match by exact string, so changing a value changes what they
 * hear.
 */
public interface OrderServingActions {

    /**
     * 获取日信息
     */
    String getDayInfoAction = "action.get.dayinfo";

    /**
     * 展示订单安全弹窗
     */
    String showOrderSafetyDialogAction = "action_show_order_safety_dialog";

    /**
     * 展示订单安全tips
     */
    String showSafetyTipsAction = "action_show_order_safety_tips";

    /**
     * 隐藏订单安全弹窗
     */
    String hideSafetyDialogAction = "action_hidden_order_safety_dialog";
    /**
     * 订单完成
     */
    String finishSuccessAction = "action_order_finish_success";
    /**
     * 订单路线改变
     */
    String changeRouteAction = "action_order_change_route";
    /**
     * 拼车站点状态发生改变的 action
     */
    String stationStatusChangedAction = "action_station_status_changed";
    /**
     * 地图 push req
     */
    String mapPushReqAction = "action_map_push_req";
    /**
     * 服务页刷新
     */
    String servingPageRefreshAction = "action_serving_page_refresh";
    /**
     * 订单详情刷新
     */
    String orderDetailRefreshAction = "action_order_detail_refresh";
    /**
     * 订单状态异常
     */
    String statusErrorAction = "action_order_status_error";
    /**
     * 拼车站点超时
     */
    String stationCarpoolTimeoutAction = "action_station_carpool_timeout";
    /**
     * 结束计费成功
     */
    String endChargeSuccessAction = "action_end_charge_success";
    /**
     * 上车列表刷新
     */
    String getOnListRefreshAction = "action_get_on_list_refresh";
    /**
     * 站点路径规划信息改变
     */
    String stationPlanningChangedAction = "action_station_planning_changed";
    /**
     * 订单状态改变
     */
    String orderStatusChangedAction = "action_order_status_changed";
    /**
     * 订单状态将要改变
     */
    String orderStatusPreChangedAction = "action_order_status_pre_changed";
    /**
     * 订单状态改变之后
     */
    String statusAfterChangedAction = "action_order_status_after_changed";
    /**
     * 订单状态变更加载中
     */
    String orderStateLoadingAction = "action_order_state_loading";
    /**
     * 服务端修改订单
     */
    String walkOrderModifyAction = "action_walk_order_modify_by_service";
    /**
     * 通知站点状态改变
     */
    String informStationStatusAction = "action_inform_station_status_changed";

    /**
     * Action 抢单成功action
     */
    String grabSuccessAction = "action_order_grab_success";

    /**
     * Action 订单删除
     */
    String statusDeleteAction = "action_order_status_delete";
}
