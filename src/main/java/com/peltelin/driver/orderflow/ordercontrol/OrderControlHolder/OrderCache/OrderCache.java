/*
 * Keeps process-wide order state in one lazily created singleton. It holds a map of orders by
 * order id, a map of stations by station id, and the current order, station, route-planning
 * station, status info, city code, mode, tag and pending flag. Callers feed server results in
 * through putOrder, addOrders, setStations and the setters, then query by order id or travel id.
 * Writes to currentOrder, station, routePlanningStation and statusInfo take the shared lock, the
 * maps are ConcurrentHashMaps, and the other fields are read and written directly.
 */
package com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse.StationData;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责缓存订单。
 */
public final class OrderCache {
    //订单缓存
    private final ConcurrentHashMap<String, NOrderInfo> orderMap = new ConcurrentHashMap();
    //站点地图
    private final ConcurrentHashMap<String, OrderDetailResponse.StationData> stationMap = new ConcurrentHashMap();

    private NOrderInfo currentOrder;
    private OrderDetailResponse.OrderDetail statusInfo;
    private int cityCode;
    //状态。
    private boolean pending;

    private String lastTag;
    /**
     * Taken by the setters of currentOrder, station, routePlanningStation and statusInfo, and by
     * getCurrentOrder.
     */
    private final Object lock = new Object();
    private OrderDetailResponse.StationData station;
    private NStationRoutePlanning.StationData routePlanningStation;
    private static final String SPECIAL_STATION_TYPE = "3";

    /**
     * Starts at 0, so isOrderModeOne is false until setMode(1) is called.
     */
    private int mode;
    private StationData targetStation;
    private int statusCode;
    private boolean stationActiveFlag;
    private int permit;

    /**
     * 单例模式
     */
    public static OrderCache getInstance() {
        // The instance is built the first time SingletonHolder is initialised, which the JVM
        // performs once and thread-safely.
        return OrderCache.SingletonHolder.INSTANCE;
    }


    private OrderCache() {
    }

    public NOrderInfo getCurrentOrder() {
        synchronized (lock) {
            return currentOrder;
        }
    }

    public void setCurrentOrder(NOrderInfo nOrderInfo) {
        synchronized (lock) {
            currentOrder = nOrderInfo;
        }
    }

    public void setStation(OrderDetailResponse.StationData station) {
        synchronized (lock) {
            this.station = station;
        }
    }

    public OrderDetailResponse.StationData getStation() {
        return station;
    }

    public void setRoutePlanningStation(NStationRoutePlanning.StationData routePlanningStation) {
        synchronized (lock) {
            this.routePlanningStation = routePlanningStation;
        }
    }

    public NStationRoutePlanning.StationData getRoutePlanningStation() {
        return routePlanningStation;
    }

    @Nullable
    public String getStationId() {
        StationData stationData = getStation();
        if (stationData == null) return null;
        return stationData.stationId;
    }


    /**
     * 是否是特殊站点
     */
    public boolean isSpecialStation() {
        StationData station = getStation();
        if (station == null) return false;
        return TextUtils.equals(station.stationType, OrderCache.SPECIAL_STATION_TYPE);
    }

    /**
     * 站点状态
     *
     * @return true:生效中 false:不存在，失效
     */
    public boolean isStationActive() {
        StationData station = getStation();
        if (station == null) return false;
        return station.stationStatus == 2;
    }

    /**
     * 状态码是否为3
     */
    public boolean isStatusCodeThree() {
        OrderDetailResponse.OrderDetail statusInfo = getStatusInfo();
        if(statusInfo == null
                ||StringUtils.isEmpty(statusInfo.getStatus())){
            return false;
        }

        // A null or empty status gives false earlier; here a non-numeric status makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(statusInfo.getStatus())==3;

    }
    /*
     * ==========orderDetail 接口返回==========
     * */
    public String getDetailCode() {

        OrderDetailResponse.OrderDetail statusInfo = getStatusInfo();
        // Returns an empty string rather than null when no status is known.
        if (statusInfo == null
                ||StringUtils.isEmpty(statusInfo.getStatus())) {
            return "";
        }
        return statusInfo.getStatus();
    }

    //==========操作订单列表==========
    public void addOrders(ArrayList<NOrderInfo> orderList) {
        if (orderList == null || orderList.isEmpty()) return;

        for (NOrderInfo order : orderList) {
            // Null orders and orders with an empty mOrderId are skipped; a later order with the
            // same id overwrites an earlier one.
            if (isInvalidOrder(order)) continue;
            putOrder(order);
        }
    }

    public void putOrder(NOrderInfo orderInfo) {
        if (!isValidOrder(orderInfo)) return;

        // A cached order with the same id hands its mLocalOrderData to the incoming one, so
        // locally set plus data survive a server refresh. The current order is also swapped for
        // the new object when the ids match.
        NOrderInfo existingOrder = orderMap.get(orderInfo.mOrderId);
        if (!isInvalidOrder(existingOrder)) {
            orderInfo.mLocalOrderData = existingOrder.mLocalOrderData;
        }

        // 同步更新当前订单
        synchronized (lock) {
            if(this.currentOrder != null && orderInfo.mOrderId.equals(currentOrder.mOrderId)) this.currentOrder = orderInfo;
        }

        orderMap.put(orderInfo.mOrderId, orderInfo);
    }

    public void removeOrder(String orderId) {
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        orderMap.remove(orderId);
        // The order leaves the map before OrderManager is notified; an empty id does neither.
        OrderManager.notifyOrderChanged(orderId);
    }

    public void clearOrders() {
        orderMap.clear();
    }

    public void addOrder(NOrderInfo orderInfo) {
        if (isInvalidOrder(orderInfo)) return;
        // Unlike putOrder, this replaces the entry outright, without carrying over mLocalOrderData
        // or updating currentOrder.
        orderMap.put(orderInfo.mOrderId, orderInfo);
    }

    public void setOrderStatus(String orderId, int status) {
        NOrderInfo tmpOrder = getOrder(orderId);
        if (isInvalidOrder(tmpOrder)) return;
        tmpOrder.mStatus = status;
    }

    public NOrderInfo getOrder(String orderId) {
        if (TextUtils.isEmpty(orderId)) return null;

        return orderMap.get(orderId);
    }

    public String getActiveOrderId() {
        for (NOrderInfo order : orderMap.values()) {
            if(isInvalidOrder(order)) continue;
            // The first serving order in the map's iteration order; finished ones are passed over.
            if (order.isServing()) return order.mOrderId;
        }
        return null;
    }

    /**
     * True when the cache holds an order in service, as getActiveOrderId finds it.
     */
    public boolean hasServingOrder() {
        return getActiveOrderId() != null;
    }

    private boolean isValidOrder(NOrderInfo orderInfo) {
        return !isInvalidOrder(orderInfo);
    }

    private boolean isInvalidOrder(NOrderInfo order) {
        if (order == null || StringUtils.isEmpty(order.mOrderId)) {
            return true;
        }
        return false;
    }

    public NOrderInfo getCurrentOrderIfActive() {
        // The field is read once into a local so that the null check and isServing see the same
        // object.
        NOrderInfo order = this.currentOrder;
        if (order == null) return null;
        if (order.isServing()) return order;
        return null;
    }

    public void setPlusData(String orderId, String plusData) {
        NOrderInfo noInfo = getOrder(orderId);
        if (isInvalidOrder(noInfo)) return;
        noInfo.mLocalOrderData.mPlusData = plusData;
    }

    public void setTravelPlusData(String travelId, String travelPlusData) {
        if (StringUtils.isEmpty(travelId)) return;

        for (NOrderInfo info : orderMap.values()) {
            if(isInvalidOrder(info)) continue;

            // Every serving order matching the travel id gets the value, whereas getTravelPlusData
            // returns only the first match found.
            if (info.isSameTravel(travelId) && info.isServing()) {
                info.mLocalOrderData.mTravelPlusData = travelPlusData;
            }
        }
    }

    public String getPlusData(String orderId) {
        NOrderInfo noInfo = getOrder(orderId);
        if (isInvalidOrder(noInfo)) return null;

        return noInfo.mLocalOrderData.mPlusData;
    }

    public String getTravelPlusData(String travelId) {
        if (StringUtils.isEmpty(travelId)) return null;
        for (NOrderInfo info : orderMap.values()) {
            if(isInvalidOrder(info)) continue;

            if (info.isSameTravel(travelId) && info.isServing()) {
                return info.mLocalOrderData.mTravelPlusData;
            }
        }
        return null;
    }

    public int getOrderStatus(String orderId) {
        // -1 marks an empty id or an id with no valid cached order.
        if (StringUtils.isEmpty(orderId)) return -1;

        NOrderInfo noInfo = getOrder(orderId);
        if (isInvalidOrder(noInfo)) return -1;

        return noInfo.mStatus;
    }

    public ArrayList<NOrderInfo> getOrdersByTravelId(String travelId) {
        ArrayList<NOrderInfo> list = new ArrayList<>();
        // A travel id of "0" counts as no travel. Only carpool orders whose mTravelId equals it
        // exactly are collected, and the result is always a new list, never null.
        if (StringUtils.isEmpty(travelId) || "0".equals(travelId)) return list;

        for (NOrderInfo info : orderMap.values()) {
            if(info == null) continue;

            if (travelId.equals(info.mTravelId) && info.isCarPool()) {
                list.add(info);
            }
        }
        return list;
    }


    public int countOrdersByTravelId(String travelId) {
        if(StringUtils.isEmpty(travelId)) return 0;
        int total = 0;

        for (NOrderInfo info : orderMap.values()) {
            if(info == null) continue;
            // Matches through isSameTravel, which, like getOrdersByTravelId, excludes "0".
            if (info.isCarPool() && info.isSameTravel(travelId)) {
                total++;
            }
        }

        return total;
    }

    public String getOrderIds(String travelId) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isEmpty(travelId)) return sb.toString();
        for (NOrderInfo info : orderMap.values()) {
            if(info == null) continue;

            // Takes orders of any kind here, not only carpool ones.
            if (info.isSameTravel(travelId)) {
                sb.append(info.mOrderId).append(",");
            }
        }
        try {
            // Drops the trailing comma: ids A and B give "A,B," and then "A,B". With no match the
            // builder is empty, deleteCharAt(-1) throws StringIndexOutOfBoundsException, that is
            // caught, and an empty string is returned.
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public ConcurrentHashMap<String, StationData> getStationMap() {
        // Returns the cache's own map, so changes the caller makes show up in the cache.
        return stationMap;
    }
    public void setStations(List<OrderDetailResponse.StationData> stationList) {
        // The map is cleared first, so a null or empty list leaves it empty. Among stations
        // sharing an id the last one wins, and a null stationId makes ConcurrentHashMap.put throw
        // NullPointerException.
        stationMap.clear();

        if (stationList == null || stationList.size() <= 0) return;

        for (StationData station : stationList) {
            stationMap.put(station.stationId, station);
        }
    }

    public StationData getStationById(String stationId) {
        return stationMap.get(stationId);
    }
    public void putStation(StationData stationData) {
        // Replaces any cached station with the same id.
        stationMap.put(stationData.stationId, stationData);
    }

    public String getLastTag() {
        return lastTag;
    }

    public void setLastTag(String lastTag) {
        this.lastTag = lastTag;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public OrderDetailResponse.OrderDetail getStatusInfo() {
        return statusInfo;
    }
    public void setStatusInfo(OrderDetailResponse.OrderDetail statusInfo) {
        synchronized (lock) {
            this.statusInfo = statusInfo;
        }

    }

    public void setMode(int mode){
        this.mode=mode;
    }
   public boolean isOrderModeOne(){
        // True only after setMode was last called with 1.
        return mode==1;
    }

    public StationData getTargetStation() {
        return targetStation;
    }

    public void setTargetStation(StationData targetStation) {
        this.targetStation = targetStation;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setPermit(int permit) {
        this.permit = permit;
    }

    /**
     * Whether the station page may speak: the last order detail's permit flag is 1.
     */
    public boolean isTtsAllowed() {
        return permit == 1;
    }

    public void setStationActive(boolean stationActive) {
        this.stationActiveFlag = stationActive;
    }

    /**
     * Makes the cached order with this id the current order while it is still served (status
     * below 5); a cancelled or ended order, or an unknown id, leaves the current order as it is.
     */
    public void setActiveOrderId(String orderId) {
        NOrderInfo order = getOrder(orderId);
        if (order != null && order.mStatus < 5) {
            setCurrentOrder(order);
        }
    }

    private static class SingletonHolder {
        private static final OrderCache INSTANCE = new OrderCache();
    }
}
