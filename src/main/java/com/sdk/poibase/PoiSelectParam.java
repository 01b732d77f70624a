/*
 * Holds the options an address picker is opened with: scene and page name constants, the current
 * city, the start, end and waypoint selections, display switches and callbacks to the host app.
 * Instances are duplicated through clone or copy, which both go through super.clone. buildParams
 * turns the object into request parameters, adding the user's phone and number from
 * getUserInfoCallback to the common parameters. getUserId reads the same callback, so both depend
 * on it being set before use.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PoiSelectParam<A, C> extends CommonParam implements Cloneable {

    public static final String homePage = "homepage";

    public static final String homePageNoMap = "homepage_nomap";

    public static final String homeScene = "home";
    public static final String changeScene = "change";
    public static final String babyCarScene = "baby_car";
    public static final String disableCarScene = "disable_car";
    public static final String indvDestination = "indvdestination";
    public static final String indvPickup = "indvpickup";

    public static final String callCarScene = "call_car";

    /**
     * 预约用车
     */
    public static final String bookScene = "book";

    /**
     * waypoint
     */
    public static final String waypointScene = "waypoint";

    /**
     * airportDestination
     */
    public static final String airportDestinationScene = "airport_destination";

    public static final String selectDropoffMapScene = "select_dropoff_map";
    /**
     * 接机
     */
    public static final String pickAirportScene = "pick_airport";
    /**
     * 送机
     */
    public static final String dropAirportScene = "drop_ariport";

    public static final String yuegangScene = "yuegang";

    public static final String intercityCarpoolScene = "intercity_carpool";
    /**
     * address
     */
    public static final String addressScene = "address";

    public static final String companyScene = "company";

    public static final String smallMapHomePage = "smallmaphomepage";

    public static final String pinchecheScene = "pincheche";

    public static final String extraAddressParam = "ExtraAddressParam";

    private static final long serialVersionUID = 1743290509223551494L;

    /**
     * Several of these constants share a value, for example typeFive equals typeThree at 3, so a
     * switch cannot use both as separate case labels and a stored 3 cannot tell them apart.
     */
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int typeFive = 3;
    public static final int typeSix = 4;
    public static final int typeSeven = 2;
    public static final int typeEight = 4;

    public static final int typeNine = 5;
    public static final int typeOneAlt = 1;
    public static final int typeTwoAlt = 2;

    public static final String pickupConfirm = "pickupconfirm";
    // pickupconfirm_list
    public static final String pickupConfirmList = "pickupconfirm_list";
    public static final String dropoffConfirm = "dropoff_confirm";
    public static final String dropoffConfirmList = "dropoff_confirm_list";

    public static final int typeTwelve = 2;
    public static final int typeFourteen = 2;
    public static final int typeFifteen = 3;

    public static final String tripAssistantScene = "trip_assistant";//接送站
    public static final String businessCarScene = "business_car";//专车
    public static final String confirmPage = "confirmpage";

    /**
     * 当前所传入城市的集合
     */
    private ArrayList<C> cities;

    /**
     * 当前所选城市的名称或者id
     */
    public int city_id;
    public String city_name;

    /**
     * 起点和终点的选择地址一些参数
     */
    public PoiSelectPointPair startPoiAddressPair;
    /**
     * Either pair may be null; the validity helpers below check for null before asking the pair
     * whether its place is usable.
     */
    public PoiSelectPointPair endPoiAddressPair;

    public @EntrancePageQualifier
    String entrancePageId;

    /**
     * No retention is declared, so this annotation keeps the language default of class retention
     * and cannot be read by reflection at run time.
     */
    public @interface EntrancePageQualifier {}

    //进入的页面type
    public int entranceDepartureConfirmPageType;

    /**
     * Source retention means the compiler discards this annotation; it leaves nothing in the built
     * class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserInfoQualifier {}

    public String assist;

    public String is_no_cache;

    /**
     * Starts as true, unlike most display switches in this class, which start as false.
     */
    public boolean isUseStationCardInConfirmPage = true;

    /**
     * 是否使用v5的样式
     */
    public boolean isUseStyleWithV5ForConfirmPage = false;

    /**
     * 是否显示终点地图取址入口
     */
    @Deprecated
    public boolean isDispalyDestinationMapEntrance = false;

    /**
     * 是否显示终点地图取址入口
     */
    public boolean isDispalyDestinationMapEntranceV6 = false;

    /**
     *  匹配场景
     *  1：起点 2：终点
     */
    public int addressType = 1;

    public ArrayList<RpcPoi> recommends;

    /**
     * 订单状态
     */
    public String order_type = "0";

    public String businessType = "";
    /**
     * 当前页面traceID等信息
     */
    public String currentTraceId = "";

    public String textSearchSessionID = "";

    public StationInfo stationInfo;

    public boolean isShowStationInfo;

    public FenceInfo recFenceInfo;

    public String primaryId;
    /**
     * 能否选择城市
     */
    public boolean showSelectCity = true;
    public boolean canSelectCity = true;
    //是否只用搜索城市
    public boolean isSearchCityMode = false;

    /**
     * 是否显示常用地址
     */
    public boolean showCommonAddress = true;

    public float fontScale = 0;

    /**
     * 跨城市
     */
    public boolean isCrossCity = false;

    public int placeType = 8;

    public String query;
    public int requestPageNum;

    public String searchHint;

    public int selectTime;

    public String flightNo;

    public String departure_time;

    public int headerShowType;

    public boolean isShowTipsInDepartureConfirmPage = false;

    /**
     * 支持全国城市
     */
    public boolean showAllCity = false;

    public String requestScene;
    public String confirmEntrancePage;
    /**
     * 是否隐藏home和company
     */
    public boolean hideHomeCompany = false;

    /**
     * 是否显示常用地址开关，默认显示
     */
    public boolean showAddressSwitch = true;

    //  是否支持老框架
    public boolean isSupportRespectOldMode = false;

    //是否显示首页卡片
    public boolean isShowCommonAddress = false;

    //是否显示位置索引区域
    public boolean isShowLocation = false;

    public String wifiInfor;

    public String mansearch;


    public ActionCallback commonAddressCallback;

    public String is_test;
    /**
     * Sent as is_search only when greater than 0, so the default 0 keeps the key out of the
     * request.
     */
    public int isSearch = 0;

    public UserInfoCallback getUserInfoCallback;

    public CommonAddressControlType commonAddressControlType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ManagerCallbackQualifier {}

    public ManagerCallback managerCallback;

    // 是否显示城市索引部分
    public boolean isShowCityIndexControlView = true;

    /**
     * 是否显示路况提示信息，默认显示
     */
    public boolean isDisplayTrafficReport = true;

    public boolean isNeedEnableClickCityTopTab = false;

    public ActivityLauncher searchTextCallback;

    /**
     * Null-safe: false when the pair is missing, otherwise the pair's own isValid, which in turn
     * needs its rpcPoi to be set and valid.
     */
    public boolean isEndPoiAddressPairValid() {
        return this.endPoiAddressPair != null && this.endPoiAddressPair.isValid();
    }

    public boolean isStartPoiAddressPairValid() {
        return this.startPoiAddressPair != null && this.startPoiAddressPair.isValid();
    }


    public boolean isConfirmed = false;
    /**
     * Starts as an empty list, so the field is not null unless a caller replaces it with null.
     */
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();
    public boolean isShowWayPointNewGuidebubble = false;
    public boolean isShowWayPointCompleteButton = false;

    /**
     * flagOne through flagFour all equal 1, while flagEight is 1 << 3, that is 8, so only
     * flagEight takes a bit of its own when flags are combined with |.
     */
    public static final int flagOne = 1;
    public static final int flagTwo = 1;
    public static final int flagThree = 1;
    public static final int flagFour = 1;
    public static final int flagEight = 1 << 3;

    public int isNeedCommon = 0;


    public static final int typeZero = 0;

    /**
     * Delegates to copy, which catches CloneNotSupportedException itself, so this override never
     * throws it and yields null in that case instead.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The list is kept by reference, so getCities returns the very list passed here, and changes
     * made through either side are shared.
     */
    public void setCities(ArrayList<C> cities) {
        this.cities = cities;
    }

    public ArrayList<C> getCities() {
        return cities;
    }

    /**
     * If super.clone throws, the stack trace is printed and null is returned, so a caller that
     * dereferences the result without a check can fail.
     */
    public PoiSelectParam copy() {
        PoiSelectParam info = null;
        try {
            info = (PoiSelectParam)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return info;
    }


    /**
     * token and user_id are added only when the callback is set and the value is non-empty; with
     * no callback the map holds the common parameters plus is_search when it applies.
     */
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> parmas = getCommonParams(context);
        if (getUserInfoCallback != null) {
            if (!TextUtils.isEmpty(getUserInfoCallback.getUserPhone())) {
                parmas.put("token", getUserInfoCallback.getUserPhone());
            }
            if (!TextUtils.isEmpty(getUserInfoCallback.getUserNo())) {
                parmas.put("user_id", getUserInfoCallback.getUserNo());
            }
        }
        if (isSearch > 0) {
            parmas.put("is_search", isSearch);
        }
        return parmas;
    }

    /**
     * Returns getUserNo, the same value buildParams sends as user_id, and an empty string when no
     * callback is set.
     */
    public String getUserId() {
        if (getUserInfoCallback != null) {
            return getUserInfoCallback.getUserNo();
        } else {
            return "";
        }
    }

    /**
     * Creates a new empty HashMap on every call, so each caller fills its own map.
     */
    public HashMap<String, Object> newExtraMap() {
        HashMap<String, Object> map = new HashMap<>();
        return map;
    }
}
