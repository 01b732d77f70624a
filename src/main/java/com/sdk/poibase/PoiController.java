/*
 * Turns each PoiService call into a remote request. A parameter map is built from the request
 * object, usually through its buildParams(context), extra keys are added, and the map goes to a
 * method of rpcApi, airportApi or a per-call ReverseGeoRpc. Replies come back through a handler
 * constructed with this controller and the caller's ResultCallback, so result delivery happens in
 * those handlers, not here. Many methods change the caller's param in place before building the
 * map, either clearing currentAddress or filling it from
 * StatsLogger.ErrorMapper.getCurrentAddress. Selection reports save a local record through
 * PoiBaseLibDataManager before any network step, and history uploads are gated by
 * StatsLogger.ErrorMapper.isSupportSendHistory.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.AccKeyUtil;
import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.model.RpcCallback;
import com.didichuxing.security.safecollector.IntentPackageHelper;
import com.sdk.poibase.data.PoiBaseLibDataManager;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.guideinfo.GuideParam;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;
import com.sdk.poibase.model.poi.StartModifyParam;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.reversegeotop.ReverseGeoRpc;
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.reversegeotop.ReverseTopResult;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;
import com.sdk.poibase.model.station.StationApi;

import java.util.HashMap;
import java.util.Map;

/**
 * PoiService实现类
 */
class PoiController extends RpcServiceBase implements PoiService {
    /**
     * The Logger calls in this class pass the same literal directly rather than this constant, so
     * changing TAG alone changes none of their output.
     */
    public static final String TAG = "PoiBaseApiImpl";
    /**
     * Lazily created shared instance; it is written only inside getInstance while the class lock
     * is held.
     */
    private static volatile PoiController instance;
    /**
     * The Context from the first getInstance call. Every buildParams call, the current-address
     * lookup and the history-support check read it.
     */
    Context context;
    /**
     * Shared client for almost every endpoint here. It is built once in the constructor with
     * RpcConfig.DEFAULT and reused by every call.
     */
    private RpcApi rpcApi;
    private RpcApi poiApi;
    /**
     * Separate client, built with the same config, that only getAirports uses.
     */
    private StationApi airportApi;
    /**
     * Static gate checked by getGuideInfo: while it is true, no guide request goes out. It starts
     * false.
     */
    private static boolean guideInfoBlocked = false;

    /**
     * Private, so instances come only from getInstance. super(context) runs before the two clients
     * are created through the inherited createApi.
     */
    private PoiController(Context context) {
        super(context);
        this.context = context;
        rpcApi = createApi(RpcApi.class, RpcConfig.DEFAULT);
        airportApi = createApi(StationApi.class, RpcConfig.DEFAULT);
    }

    /**
     * Double-checked lazy creation. The unlocked null test skips locking once the instance exists.
     * The second test inside the lock stops two threads that both saw null from each building one.
     * Only the first caller's context is kept; later calls get the same object whatever context
     * they pass.
     */
    public static PoiController getInstance(Context context, boolean isCN) {
        if (PoiController.instance == null) {
            synchronized (PoiController.class) {
                if (PoiController.instance == null) {
                    PoiController.instance = new PoiController(context);
                }
            }
        }
        return PoiController.instance;
    }

    @Override
    public void fetchPoiReverseStations(PoiInfoParam param, ResultCallback<ReverseStationsInfo> callback) {
        // Delegates with a null body, so param.buildExtras receives null in place of a body
        // string.
        fetchPoiReverseStationsByKey(param, null, callback);
    }

    @Override
    public void fetchPoiReverseStationsByKey(PoiInfoParam param, String body, ResultCallback<ReverseStationsInfo> callback) {
        // PoiInfoCallback is given this controller and the caller's callback; the reply reaches
        // callback only through it.
        PoiInfoCallback listener = new PoiInfoCallback(this, callback);
        rpcApi.getReverseStations(param.buildParams(context), param.buildExtras(body), listener);
    }

    @Override
    public void fetchStartReverseStations(StartInfoParam param, ResultCallback<ReverseStationsInfo> callback) {
        ReverseStationsCallback reverseStationsCallback = new ReverseStationsCallback(this, callback);
        // Unlike fetchPoiReverseStationsByKey, the extras come from buildExtras(context) rather than a body
        // string, and ReverseStationsCallback handles the reply.
        rpcApi.getStartReverseStations(param.buildParams(context), param.buildExtras(context), reverseStationsCallback);
    }

    @Override
    public void modifyStart(StartModifyParam param, ResultCallback<HttpResultBase> callback) {
        //不传递当前地址
        param.currentAddress = null;
        // currentAddress is cleared before buildParams, so the address is left out of the request.
        // The caller's param object stays cleared after the call returns.
        HttpResultHandler handler = new HttpResultHandler(this, callback);
        rpcApi.modifyStart(param.buildParams(context), param.getBody(), handler);
    }

    @Override
    public void fetchAddressRecSug(AddressParam param, ResultCallback<RpcRecSug> callback) {
        // A missing current address is looked up and written into the caller's param, so a later
        // call with the same object reuses it instead of looking it up again.
        if (param.currentAddress == null) {
            param.currentAddress = StatsLogger.ErrorMapper.getCurrentAddress(context);
        }
        // AddressParam.buildParams supplies the common keys. The puts below add to that same map
        // and replace any entry buildParams already set under the same name.
        Map<String, Object> params = AddressParam.buildParams(context, param);
        //城市ID
        params.put("urbo", param.city_id);
        //地址类型
        params.put("place_type", param.addressType);
        // passenger_id is added only when a user-info callback exists and returns a non-empty id.
        // A null or empty id leaves the key out rather than sending a blank value.
        if (param.getUserInfoCallback != null) {
            //获取用户ID,判断不能为空
            String userID = param.getUserInfoCallback.getUserId();
            if (!TextUtils.isEmpty(userID)) {
                params.put("passenger_id", userID);
            }
        }
        //出发时间
        params.put("departure_time", param.departure_time);
        //渠道
        params.put("channel", SystemUtil.getChannelId());
        //调用来源
        params.put("call_from", param.callFrom);
        //请求场景
        params.put("request_scene", param.entrance);
        //接口版本
        params.put("api_version", "1.0.2");

        AddressRecSugHandler addressSugListener = new AddressRecSugHandler(this, param, callback);
        // Goes to the suggest endpoint with a second map from newExtraMap. AddressRecSugHandler is
        // given param as well as this controller and the callback.
        rpcApi.getSuggestWithExtra(params, param.newExtraMap(), addressSugListener);
    }

    @Override
    public void fetchAddressRecommend(AddressParam param, ResultCallback<RpcRecSug> callback) {
        if (param.currentAddress == null) {
            param.currentAddress = StatsLogger.ErrorMapper.getCurrentAddress(context);
        }
        Map<String, Object> params = AddressParam.buildParams(context, param);
        //城市ID
        if (param.city_id > -1) {
            // urbo is sent only when city_id is 0 or more. For example, city_id -1 omits the key,
            // while city_id 0 sends urbo=0.
            params.put("urbo", param.city_id);
        }
        //地址类型
        params.put("place_type", param.addressType);
        //用户搜索的地址关键字或经纬度字符串
        params.put("query", param.query);
        //order_type
        params.put("order_type", param.order_type);
        //是否需要辅助面板
        params.put("assist", param.assist);
        params.put("mansearch", param.mansearch);
        params.put("is_no_cache", param.is_no_cache);
        params.put("is_test", param.is_test);
        //渠道
        params.put("channel", SystemUtil.getChannelId());
        //请求场景
        params.put("request_scene", param.entrance);
        //callerId为dolphin时，增加need_distance
        if (!TextUtils.isEmpty(param.callerId) && param.callerId.equals("dolphin")) {
            // need_distance=1 is added only when callerId equals "dolphin" exactly. A null or
            // empty callerId is stopped by isEmpty before equals runs.
            params.put("need_distance", 1);
        }
        //接口版本
        params.put("api_version", "1.0.2");
        // This is the text-search endpoint, not the suggest endpoint used by
        // fetchDepartureAddressRec. TextSearchCallback also receives param.
        TextSearchCallback callback1 = new TextSearchCallback(this, callback, param);
        rpcApi.searchText(params, callback1);
    }

    @Override
    public void confirmAddressPoi(AddressParam param, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback) {
        //不传递当前地址
        param.currentAddress = null;
        Map<String, Object> params = AddressParam.buildParams(context, param);
        // poi_id, displayname and address are sent only when base_info exists. With a null
        // base_info, recordPoi gets only the common keys.
        if (rpcPoi.base_info != null) {
            params.put("poi_id", rpcPoi.base_info.poi_id);
            params.put("displayname", rpcPoi.base_info.displayname);
            params.put("address", rpcPoi.base_info.address);
        }
        GeocodeCallback callback1 = new GeocodeCallback(this, callback);
        rpcApi.recordPoi(params, callback1);
    }

    @Override
    public void fetchAddressOperation(AddressParam param, ResultCallback<RpcRecOperation> callback) {
        //不传递当前地址
        param.currentAddress = null;
        // Only the common keys from buildParams are sent. fetchPoiOperation posts to the same
        // fetchRecOperation endpoint with a different handler and without clearing currentAddress.
        Map<String, Object> params = AddressParam.buildParams(context, param);
        RecOperationCallback callback1 = new RecOperationCallback(this, callback);
        rpcApi.fetchRecOperation(params, callback1);
    }

    @Override
    public void confirmAddressInfo(AddressParam param, RpcPoiBaseInfo baseInfo, ResultCallback<HttpResultBase> callback) {
        // When param is null or history upload is unsupported, the method logs and returns, and
        // callback is never invoked. A caller must not wait on it in that case.
        if (param == null || !StatsLogger.ErrorMapper.isSupportSendHistory(context)) {
            Logger.log("PoiBaseApiImpl", "sendHistory isSupportSendHistory  return");
            return;
        }
        param.currentAddress = null;
        Map<String, Object> params = AddressParam.buildParams(context, param);
        //城市ID
        params.put("urbo", baseInfo.city_id);
        //原地址
        if (!TextUtils.isEmpty(param.targetAddress.displayname)) {
            // from_displayname and from_address are each added only when non-empty. targetAddress
            // has to be non-null, because its fields are read directly.
            params.put("from_displayname", param.targetAddress.displayname);
        }
        if (!TextUtils.isEmpty(param.targetAddress.address)) {
            params.put("from_address", param.targetAddress.address);
        }
        //目地地址
        params.put("to_displayname", baseInfo.displayname);
        params.put("to_address", baseInfo.address);
        //目地地址经纬度
        params.put("to_lat", baseInfo.lat);
        params.put("to_lng", baseInfo.lng);
        //用户ID
        if (param.getUserInfoCallback != null) {
            //获取用户ID,判断不能为空
            String userID = param.getUserInfoCallback.getUserId();
            if (!TextUtils.isEmpty(userID)) {
                params.put("passenger_id", userID);
            }
        }
        //if版本号 标识
        params.put("if_version", 1);
        //原poiId
        if (!TextUtils.isEmpty(param.targetAddress.poi_id)) {
            // The same rule applies here: a null or empty poi_id leaves from_poiid out, while
            // to_poiid below is always sent.
            params.put("from_poiid", param.targetAddress.poi_id);
        }
        //终点poiId
        params.put("to_poiid", baseInfo.poi_id);
        //order_type
        params.put("order_type", param.order_type);
        //用户输入目的地时间
        params.put("input_time", param.departure_time);
        //srctag
        params.put("srctag", baseInfo.srctag);
        SendAddressHistoryCallback historyCallback = new SendAddressHistoryCallback(this, callback);
        // confirmPoiInfo posts to the same sendHistory endpoint. The two differ in param type and
        // in where the from_* fields come from.
        rpcApi.sendHistory(params, historyCallback);
    }

    @Override
    public void submitAddressInfo(AddressParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback) {
        // Same gate as confirmAddressInfo, plus a null check on rpcPoiBaseInfo. Any early return
        // skips the callback.
        if (param == null || rpcPoiBaseInfo == null || !StatsLogger.ErrorMapper.isSupportSendHistory(context)) {
            Logger.log("PoiBaseApiImpl", "recordClickPoi2 isSupportSendHistory  return");
            return;
        }
        //不传递当前地址
        param.currentAddress = null;
        Map<String, Object> params = AddressParam.buildParams(context, param);
        //地址类型
        params.put("place_type", param.addressType);
        //当前点击的poi信息
        params.put("poi_displayname", rpcPoiBaseInfo.displayname);
        params.put("poi_address", rpcPoiBaseInfo.address);
        params.put("poi_id", rpcPoiBaseInfo.poi_id);
        params.put("poi_lng", rpcPoiBaseInfo.lng);
        params.put("poi_lat", rpcPoiBaseInfo.lat);
        params.put("poi_urbo", rpcPoiBaseInfo.city_id);
        //当前点击的时间
        params.put("click_time", System.currentTimeMillis());
        //srctag
        params.put("srctag", rpcPoiBaseInfo.srctag);
        //用户ID
        if (param.getUserInfoCallback != null) {
            //获取用户ID,判断不能为空
            String userID = param.getUserInfoCallback.getUserId();
            if (!TextUtils.isEmpty(userID)) {
                params.put("passenger_id", userID);
            }
        }
        // click_time above is the wall-clock time in milliseconds when this method built the map.
        // submitPoiSelectInfo sends the same kind of record to the same recordClick endpoint.
        RecordClickPoiCallback callback1 = new RecordClickPoiCallback(this, callback);
        rpcApi.recordClick(params, callback1);
    }

    @Override
    public void fetchAddressSuggest(AddressParam param, ResultCallback<RpcRecSug> callback) {
        //不传递当前地址
        param.currentAddress = null;
        Map<String, Object> params = AddressParam.buildParams(context, param);
        //地址类型
        params.put("place_type", 8);
        //此API版本号
        params.put("api_version", "1.0.2");
        // place_type is fixed at 8 here instead of taken from param.addressType, and the request
        // goes to getRecSugList rather than the suggest endpoint. AddressOperationCallback also
        // receives param.
        HomeCompanySugCallback callback1 = new HomeCompanySugCallback(this, param, callback);
        rpcApi.getRecSugList(params, callback1);
    }

    @Override
    public void confirmPoiCollection(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<AddCollection> callback) {
        // Returns without calling callback when there is no poi or no base_info. param itself must
        // be non-null, because it is written right after.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            return;
        }
        param.currentAddress = null;
        // PoiSelectParam builds its own common keys. Because currentAddress was just cleared, the
        // address is not among them.
        Map<String, Object> params = param.buildParams(context);
        //名称
        params.put("displayname", rpcPoi.base_info.displayname);
        //别名，与displayname一致
        params.put("alias_name", rpcPoi.base_info.displayname);
        //地址描述
        params.put("address", rpcPoi.base_info.address);
        //经纬度
        params.put("lng", rpcPoi.base_info.lng);
        params.put("lat", rpcPoi.base_info.lat);
        //所在城市
        params.put("urbo", rpcPoi.base_info.city_id);
        //poi_id
        params.put("poi_id", rpcPoi.base_info.poi_id);
        //常用地址的类型
        params.put("common_type", 3);
        //操作类型，1新增
        params.put("operation_type", 1);
        AddCollectionCallback callback1 = new AddCollectionCallback(this, callback);
        rpcApi.addCollection(params, callback1);
    }

    @Override
    public void submitPoiFlag(PoiSelectParam param, boolean isHistory, ResultCallback<HttpResultBase> callback) {
        param.currentAddress = null;
        Map<String, Object> params = param.buildParams(context);
        //common_type
        params.put("common_type", isHistory ? 3 : PoiParamUtils.getAddressTypeCode(param));
        //primary_id
        params.put("primary_id", param.primaryId);
        // common_type is 3 whenever isHistory is true; otherwise
        // PoiParamUtils.getAddressTypeCode(param) decides it. primary_id is copied from param.primaryId
        // unchanged.
        DeleteCommonCallback callback1 = new DeleteCommonCallback(this, callback);
        rpcApi.deleteCommon(params, callback1);
    }

    @Override
    public void fetchReverseTop(ReverseParam reverseParam, RpcCallback<ReverseTopResult> callback) {
        // Builds the map from scratch instead of through a buildParams helper, so only the keys
        // put here are sent. The caller's RpcCallback goes straight to the RPC, with no handler
        // holding this controller in between.
        HashMap<String, Object> params = new HashMap<>();
        //接口版本
        params.put("api_version", "1.0.1");
        //if版本号 标识
        params.put("if_version", 1);
        //产品ID productId
        params.put("productid", reverseParam.productid);
        //数据类型
        params.put("datatype", reverseParam.isPassenger);
        //地图类型
        params.put("maptype", reverseParam.mapType);
        //要逆解析的地址经纬度 lng
        params.put("from_lng", reverseParam.reverseLng);
        //要逆解析的地址经纬度 lat
        params.put("from_lat", reverseParam.reverseLat);
        //用户当前位置 lng
        params.put("plng", reverseParam.userLng);
        //用户当前位置 lat
        params.put("plat", reverseParam.userLat);
        //是否包含历史地址
        params.put("is_history", toInt(reverseParam.isHistory));
        //是否过滤推荐、新注册地址
        params.put("is_filter_recom", toInt(reverseParam.isFilterRecom));
        //是否过滤地图错误区域
        params.put("is_fence", toInt(reverseParam.isFence));
        //乘客Id
        params.put("passengerid", reverseParam.passengerId);
        //用户Id，为空时使用乘客Id
        if (!TextUtils.isEmpty(reverseParam.userId)) {
            // user_id falls back to passengerId when userId is null or empty. For example, userId
            // "" with passengerId "42" sends user_id "42".
            params.put("user_id", reverseParam.userId);
        } else {
            params.put("user_id", reverseParam.passengerId);
        }
        //请求执行策略
        params.put("strategy", reverseParam.strategy);
        //sdk type
        params.put("sdkmaptype", reverseParam.mapSdkType);
        //应用版本
        if (context != null) {
            // appversion is added only when context is non-null; the lookup uses the application
            // context.
            params.put("appversion", IntentPackageHelper.getAppVersion(context.getApplicationContext()));
        }
        //渠道
        params.put("channel", SystemUtil.getChannelId());
        //acckey
        params.put("acckey", AccKeyUtil.getAccKey(reverseParam.productid));
        //定位精度
        params.put("loc_accuracy", reverseParam.accuracy);
        //定位类型
        params.put("loc_provider", reverseParam.provider);
        //数据种类
        params.put("datatype", "1");
        //software_type机器类型
        params.put("model", SystemUtil.getModel());
        //passenger_type
        params.put("passenger_type", reverseParam.passengerType);

        //请求的地图级别
        if (reverseParam.maplevel != null && !TextUtils.isEmpty(reverseParam.maplevel)) {
            // maplevel is sent only when non-empty; otherwise the key is absent rather than blank.
            params.put("maplevel", reverseParam.maplevel);
        }

        //调用方，默认map_default
        if (!TextUtils.isEmpty(reverseParam.callerId)) {
            params.put("caller_id", reverseParam.callerId);
        } else {
            params.put("caller_id", "map_default");
        }

        //拓展字段
        if (!TextUtils.isEmpty(reverseParam.extendParam)) {
            // extend_param is likewise left out when null or empty.
            params.put("extend_param", reverseParam.extendParam);
        }

        // A new ReverseGeoRpc is created on every call, instead of reusing rpcApi, at the same
        // RpcConfig.DEFAULT base URL.
        ReverseGeoRpc rpc = createApi(ReverseGeoRpc.class, RpcConfig.DEFAULT);
        rpc.reverseGeo(params, callback);
    }

    @Override
    public void fetchReverseGeo(ReverseGeoParam param, ResultCallback<ReverseGeoResult> callback) {
        // The static ReverseGeoParam.buildParams builds the whole map; nothing is added or cleared
        // here, so currentAddress is left as the caller set it.
        Map<String, Object> params = ReverseGeoParam.buildParams(context, param);
        ReverseGeoCallback callback1 = new ReverseGeoCallback(this, callback);
        rpcApi.reverseGeo(params, callback1);
    }

    @Override
    public void fetchPoiOperation(PoiSelectParam param, ResultCallback<RpcRecOperation> callback) {
        // Unlike fetchAddressOperation, currentAddress is not cleared, so buildParams sees
        // whatever address the caller left on param.
        Map<String, Object> params = param.buildParams(context);
        RecPoiOperationCallback operationCallback = new RecPoiOperationCallback(this, callback);
        rpcApi.fetchRecOperation(params, operationCallback);
    }

    @Override
    public void reportAddressSelect(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        // A null or invalid poi ends the call with no callback. A valid poi's base_info is
        // forwarded to confirmAddressInfo, which applies its own history-support gate.
        if (rpcPoi == null || !rpcPoi.isValid()) {
            return;
        }
        confirmAddressInfo(param, rpcPoi.base_info, callback);
    }

    @Override
    public void submitPoiSelect(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        // Same pattern as reportAddressSelect, for PoiSelectParam, forwarding to confirmPoiInfo.
        if (rpcPoi == null || !rpcPoi.isValid()) {
            return;
        }
        confirmPoiInfo(param, rpcPoi.base_info, callback);
    }

    //上报历史记录
    @Override
    public void confirmPoiInfo(PoiSelectParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback) {
        // Returns with no callback when param is null or upload is unsupported. rpcPoiBaseInfo is
        // read directly below, so callers pass a non-null one.
        if (param == null || !StatsLogger.ErrorMapper.isSupportSendHistory(context)) {
            Logger.log("PoiBaseApiImpl", "sendHistory isSupportSendHistory return");
            return;
        }
        param.currentAddress = null;
        Map<String, Object> params = param.buildParams(context);
        //城市ID
        params.put("urbo", rpcPoiBaseInfo.city_id);
        //原地址以及POIID
        if (param.startPoiAddressPair != null && param.startPoiAddressPair.isValid()) {
            // All three from_* keys come from startPoiAddressPair's poi. They are sent only when
            // the pair exists and isValid returns true; otherwise none of them is sent.
            params.put("from_displayname", param.startPoiAddressPair.rpcPoi.base_info.displayname);
            params.put("from_address", param.startPoiAddressPair.rpcPoi.base_info.address);
            params.put("from_poiid", param.startPoiAddressPair.rpcPoi.base_info.poi_id);
        }
        //目地地址
        params.put("to_displayname", rpcPoiBaseInfo.displayname);
        params.put("to_address", rpcPoiBaseInfo.address);
        //目地地址经纬度
        params.put("to_lat", rpcPoiBaseInfo.lat);
        params.put("to_lng", rpcPoiBaseInfo.lng);
        //乘客id
        if (param.getUserInfoCallback != null) {
            //获取用户ID,判断不能为空
            String userID = param.getUserInfoCallback.getUserId();
            if (!TextUtils.isEmpty(userID)) {
                params.put("passenger_id", userID);
            }
        }
        //if版本号 标识
        params.put("if_version", 1);
        //终点poiId
        params.put("to_poiid", rpcPoiBaseInfo.poi_id);
        //order_type
        params.put("order_type", param.order_type);
        //用户输入目的地时间
        params.put("input_time", param.departure_time);
        //srctag
        params.put("srctag", rpcPoiBaseInfo.srctag);
        ForwardingCallback callback1 = new ForwardingCallback(this, callback);
        rpcApi.sendHistory(params, callback1);
    }

    @Override
    public void submitAddressSelect(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        if (rpcPoi == null || !rpcPoi.isValid()) {
            return;
        }
        // The local record is saved before submitAddressInfo runs, so it is kept even when that
        // method returns early because history upload is unsupported.
        PoiBaseLibDataManager poiBaseLibDataManager = PoiBaseLibDataManager.getInstance();
        poiBaseLibDataManager.insertSingleRecPoi(rpcPoi, rpcPoi.base_info.city_id, param.addressType,
                param.getUserId(), "car_hailing");
        submitAddressInfo(param, rpcPoi.base_info, callback);
    }

    @Override
    public void reportPoiSelectAt(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        if (rpcPoi == null || !rpcPoi.isValid()) {
            return;
        }
        // As in submitAddressSelect, the local save comes first and does not depend on the upload
        // gate in submitPoiSelectInfo.
        PoiBaseLibDataManager poiBaseLibDataManager = PoiBaseLibDataManager.getInstance();
        poiBaseLibDataManager.insertSingleRecPoi(rpcPoi, rpcPoi.base_info.city_id,
                param.addressType, param.getUserId(), "car_hailing");
        submitPoiSelectInfo(param, rpcPoi.base_info, callback);
    }

    @Override
    public void submitPoiSelectInfo(PoiSelectParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback) {
        // Any null argument or an unsupported upload returns after logging, without calling
        // callback.
        if (param == null || rpcPoiBaseInfo == null || !StatsLogger.ErrorMapper.isSupportSendHistory(context)) {
            Logger.log("PoiBaseApiImpl", "recordClickPoi isSupportSendHistory return");
            return;
        }
        // Unlike submitAddressInfo, currentAddress is not cleared first, so buildParams uses
        // whatever address param holds.
        Map<String, Object> params = param.buildParams(context);
        //poi所在城市
        params.put("poi_urbo", rpcPoiBaseInfo.city_id);
        //地址类型
        params.put("place_type", param.addressType);
        //用户ID
        if (param.getUserInfoCallback != null) {
            //获取用户ID,判断不能为空
            String userID = param.getUserInfoCallback.getUserId();
            if (!TextUtils.isEmpty(userID)) {
                params.put("passenger_id", userID);
            }
        }
        //当前点击的时间
        params.put("click_time", System.currentTimeMillis());
        //当前点击的poi信息
        params.put("poi_displayname", rpcPoiBaseInfo.displayname);
        params.put("poi_address", rpcPoiBaseInfo.address);
        params.put("poi_id", rpcPoiBaseInfo.poi_id);
        params.put("poi_lng", rpcPoiBaseInfo.lng);
        params.put("poi_lat", rpcPoiBaseInfo.lat);
        params.put("srctag", rpcPoiBaseInfo.srctag);

        RecordClickPoiCallback callback1 = new RecordClickPoiCallback(this, callback);
        rpcApi.recordClick(params, callback1);
    }

    @Override
    public void fetchPoiSuggestList(PoiSelectParam param, ResultCallback<RpcRecSug> callback) {
        // Same fill-in as fetchDepartureAddressRec: a looked-up address stays on param after the
        // call.
        if (param.currentAddress == null) {
            param.currentAddress = StatsLogger.ErrorMapper.getCurrentAddress(context);
        }
        Map<String, Object> params = param.buildParams(context);
        //城市ID
        params.put("urbo", param.city_id);
        //地址类型
        params.put("place_type", param.addressType);
        if (param.getUserInfoCallback != null) {
            //获取用户ID,判断不能为空
            String userID = param.getUserInfoCallback.getUserId();
            if (!TextUtils.isEmpty(userID)) {
                params.put("passenger_id", userID);
                // The same non-empty id is sent under both passenger_id and user_id.
                params.put("user_id", userID);
            }
        }
        //出发时间
        params.put("departure_time", param.departure_time);
        //渠道
        params.put("channel", SystemUtil.getChannelId());
        //请求页数
        if (param.requestPageNum > 0) {
            // request_page_num is sent only for positive values. For example, requestPageNum 2
            // sends 2, while 0 or a negative number leaves the key out.
            params.put("request_page_num", param.requestPageNum);
        }
        //v60
        params.put("sub_app_version_60", "v1");
        //v60
        params.put("sub_app_version", "app_version_6_0");
        //接口版本
        params.put("api_version", "1.0.2");
        PoiSelectRecSugHandler handler = new PoiSelectRecSugHandler(this, param, callback);
        // Uses the same suggest endpoint and extra map as fetchDepartureAddressRec, with the two
        // sub_app_version keys added above.
        rpcApi.getSuggestWithExtra(params, param.newExtraMap(), handler);
    }

    @Override
    public void reportPoiSelectSug(PoiSelectParam param, ResultCallback<RpcRecSug> callback) {
        if (param.currentAddress == null) {
            param.currentAddress = StatsLogger.ErrorMapper.getCurrentAddress(context);
        }
        Map<String, Object> params = param.buildParams(context);
        //城市ID
        params.put("urbo", param.city_id);
        //地址类型
        params.put("place_type", param.addressType);
        //用户搜索的地址关键字或经纬度字符串
        params.put("query", param.query);
        //order_type
        params.put("order_type", param.order_type);
        //是否需要辅助面板
        params.put("assist", param.assist);
        params.put("mansearch", param.mansearch);
        params.put("is_no_cache", param.is_no_cache);
        params.put("is_test", param.is_test);
        //渠道
        params.put("channel", SystemUtil.getChannelId());
        //文本搜索会话ID
        params.put("didi_textsearch_sessionid", param.textSearchSessionID);
        //请求页数
        if (param.requestPageNum > 0) {
            params.put("request_page_num", param.requestPageNum);
        }
        //v60
        params.put("sub_app_version_60", "v1");
        //v60
        params.put("sub_app_version", "app_version_6_0");
        //接口版本
        params.put("api_version", "1.0.2");

        // A text-search request like fetchAddressRecommend. Here urbo is always sent, with no
        // city_id check, the session id and page number are added, and need_distance and
        // request_scene are not.
        TextSearchCallback callback1 = new TextSearchCallback(this, callback, param);
        rpcApi.searchText(params, callback1);
    }

    @Override
    public void fetchPoiSuggest(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback) {
        //不传递当前地址
        param.currentAddress = null;
        Map<String, Object> params = param.buildParams(context);
        if (rpcPoi.base_info != null) {
            params.put("poi_id", rpcPoi.base_info.poi_id);
            params.put("displayname", rpcPoi.base_info.displayname);
            params.put("address", rpcPoi.base_info.address);
        }
        // GeocodeSugCallback handles the recordPoi reply; confirmAddressPoi posts to the same
        // endpoint through GeocodeCallback.
        GeocodeSugCallback callback1 = new GeocodeSugCallback(this, callback);
        rpcApi.recordPoi(params, callback1);
    }

    //删除保存记录
    @Override
    public void reportPoiSelect(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        // Copies the poi and the request settings into a PoiDeleteParam. rpcPoi and its base_info
        // must be non-null, because they are read with no check. Token and both ids stay unset
        // when there is no user-info callback.
        PoiDeleteParam param1 = new PoiDeleteParam();
        param1.cityId = rpcPoi.base_info.city_id;
        param1.displayName = rpcPoi.base_info.displayname;
        param1.address = rpcPoi.base_info.address;
        param1.lat = rpcPoi.base_info.lat;
        param1.lng = rpcPoi.base_info.lng;
        param1.poiId = rpcPoi.base_info.poi_id;
        param1.placeType = param.addressType;
        param1.srcTag = rpcPoi.base_info.srctag;
        if (param.getUserInfoCallback != null) {
            param1.passengerId = param.getUserInfoCallback.getUserId();
            param1.token = param.getUserInfoCallback.getToken();
            param1.userId = param.getUserInfoCallback.getUserId();
        }
        param1.productid = param.productid;
        param1.accKey = param.accKey;
        param1.mapType = param.mapType;
        param1.coordinateType = param.coordinateType;
        param1.requesterType = param.requesterType;
        param1.callerId = param.callerId;
        param1.passengerType = param.passengerType;
        param1.lang = param.lang;
        PoiBaseLibDataManager poiBaseLibDataManager = PoiBaseLibDataManager.getInstance();
        // The local record is saved before the network decision, so it happens on both branches
        // below.
        poiBaseLibDataManager.deletePoiByKey(rpcPoi.base_info, param1.userId,
                param.addressType, "car_hailing");
        // The request is skipped only when history upload is unsupported and placeType is not 1.
        // For example, unsupported with placeType 2 hands callback an empty HttpResultBase at
        // once, while placeType 1 always goes to deletePoi. A null callback is tolerated on the
        // skip path.
        if (!StatsLogger.ErrorMapper.isSupportSendHistory(context) && param1.placeType != 1) {
            if (callback != null) {
                callback.onResult(new HttpResultBase());
            }
        } else {
            PoiDeleteCallback callback1 = new PoiDeleteCallback(this, callback);
            rpcApi.deletePoi(param1.buildParams(context), callback1);
        }
    }

    //引导提示信息
    @Override
    public void fetchGuideInfo(GuideParam guideParam, ResultCallback<PoiGuideInfo> callback) {
        // The handler is created even when blocked. With guideInfoBlocked true nothing is sent,
        // and callback receives no result. The URL and params come from guideParam itself, not
        // from a buildParams(context) call.
        GuideInfoCallback guideInfoCallback = new GuideInfoCallback(this, callback);
        if (!guideInfoBlocked) {
            rpcApi.getGuideInfo(guideParam.getUrl(), guideParam.getParams(), guideInfoCallback);
        }
    }

    @Override
    public void fetchPoiRecommend(PoiSelectParam param, ResultCallback<RpcRecSug> callback) {
        //不传递当前地址
        param.currentAddress = null;
        Map<String, Object> params = param.buildParams(context);
        //地址类型
        params.put("place_type", param.placeType);
        //是否需要家和公司
        params.put("is_need_common", param.isNeedCommon);
        //此API版本号
        params.put("api_version", "1.0.2");
        // place_type comes from param.placeType here, not addressType as in fetchPoiSuggestList.
        // HomeCompanyCallback also receives param.
        HomeCompanyCallback callback1 = new HomeCompanyCallback(this, param, callback);
        rpcApi.getRecSugList(params, callback1);
    }

    //获取推荐上下车点
    @Override
    public void fetchDestinationPoint(DestinationPointParam param, ResultCallback<DestinationPointInfo> callback) {
        // Fills currentAddress when it is missing, then sends both the buildParams map and getBody
        // to the endpoint.
        if (param.currentAddress == null) {
            param.currentAddress = StatsLogger.ErrorMapper.getCurrentAddress(context);
        }
        DestinationPointCallback callback1 = new DestinationPointCallback(this, callback);
        rpcApi.getDestinationPoint(param.buildParams(context), param.getBody(), callback1);
    }

    /**
     * 获取停车点
     */
    @Override
    public void fetchParkLine(ParkLineParam param, ResultCallback<ParkLineInfo> callback) {
        // Same fill-in and map-plus-body request as getDestinationPoint, handled by
        // ParkLineCallback.
        if (param.currentAddress == null) {
            param.currentAddress = StatsLogger.ErrorMapper.getCurrentAddress(context);
        }
        ParkLineCallback parkLineCallback = new ParkLineCallback(this, callback);
        rpcApi.getParkLines(param.buildParams(context), param.getBody(), parkLineCallback);
    }

    /**
     * 获取场景信息
     */
    @Override
    public void fetchSceneData(SceneInfoParam param, ResultCallback<SceneDataInfo> callback) {
        // There is no current-address fill-in here; the map and body are sent exactly as the param
        // builds them.
        Map<String, Object> params = param.buildParams(context);
        SceneCallback callback1 = new SceneCallback(this, callback);
        rpcApi.getScene(params, param.getBody(), callback1);
    }

    @Override
    public void fetchPickupAddition(PickupAdditionParam param, ResultCallback<PickupAdditionInfo>callback) {
        // Like getScene, the param alone decides the map and body.
        PickupAdditionCallback callback1 = new PickupAdditionCallback(this, callback);
        rpcApi.getPickupAddition(param.buildParams(context), param.getBody(), callback1);
    }

    @Override
    public void submitAddressPoi(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        // Mirrors reportPoiSelect for AddressParam, reading its coordinate_type and requester_type
        // fields. The unconditional local save and the skip rule are the same, and
        // AddressDeleteCallback handles the reply.
        PoiDeleteParam param1 = new PoiDeleteParam();
        param1.cityId = rpcPoi.base_info.city_id;
        param1.displayName = rpcPoi.base_info.displayname;
        param1.address = rpcPoi.base_info.address;
        param1.lat = rpcPoi.base_info.lat;
        param1.lng = rpcPoi.base_info.lng;
        param1.poiId = rpcPoi.base_info.poi_id;
        param1.placeType = param.addressType;
        param1.srcTag = rpcPoi.base_info.srctag;
        if (param.getUserInfoCallback != null) {
            param1.passengerId = param.getUserInfoCallback.getUserId();
            param1.token = param.getUserInfoCallback.getToken();
            param1.userId = param.getUserInfoCallback.getUserId();
        }
        param1.productid = param.productid;
        param1.accKey = param.accKey;
        param1.mapType = param.mapType;
        param1.coordinateType = param.coordinate_type;
        param1.requesterType = param.requester_type;
        param1.callerId = param.callerId;
        param1.passengerType = param.passengerType;
        param1.lang = param.lang;
        PoiBaseLibDataManager poiBaseLibDataManager = PoiBaseLibDataManager.getInstance();
        poiBaseLibDataManager.deletePoiByKey(rpcPoi.base_info, param1.userId,
                param.addressType, "car_hailing");
        if (!StatsLogger.ErrorMapper.isSupportSendHistory(context) && param1.placeType != 1) {
            if (callback != null) {
                callback.onResult(new HttpResultBase());
            }
        } else {
            AddressDeleteCallback callback1 = new AddressDeleteCallback(this, callback);
            rpcApi.deletePoi(param1.buildParams(context), callback1);
        }
    }

    /**
     * 批量更新家和公司
     */
    @Override
    public void batchUpdate(BatchUpdateParam param, ResultCallback<HttpResultBase> callback) {
        // A null param returns without calling callback.
        if (param == null) {
            return;
        }
        BatchUpdateCallback callback1 = new BatchUpdateCallback(this, callback);
        Map<String, Object> params = param.buildParams(context);
        // lang is filled from param.lang only when the map has no entry for it or holds null; a
        // value buildParams already set is kept. api_version is always overwritten with 1.0.2.
        if (params.get("lang") == null) {
            params.put("lang", param.lang);
        }
        params.put("api_version", "1.0.2");
        rpcApi.batchUpdate(params, param.getBody(), callback1);
    }

    @Override
    public void fetchGuessDestSwitch(GuessDestSwitchParam param, ResultCallback<GuessDestSwitchInfo> callback) {
        // A null param returns silently. Otherwise only the buildParams map is sent, with no body.
        if (param == null) {
            return;
        }
        GuessDestSwitchHandler callback1 = new GuessDestSwitchHandler(this, callback);
        rpcApi.guessDestSwitch(param.buildParams(context), callback1);
    }

    @Override
    public void fetchAirportList(AirportParam airportParam, ResultCallback<AirportList> callback) {
        // The map comes from toMap, which takes no Context, and the request goes through
        // airportApi rather than rpcApi.
        Map<String, Object> params = airportParam.toMap();
        AirportListCallback callback1 = new AirportListCallback(this, callback);
        airportApi.getAirports(params, callback1);
    }

    @Override
    public void fetchPoiSelectSug(PoiSelectParam param, ResultCallback<RpcRecSug> callback) {
        //不传递当前地址
        param.currentAddress = null;
        Map<String, Object> params = param.buildParams(context);
        //地址类型
        params.put("place_type", param.placeType);
        //是否需要家和公司
        params.put("is_need_common", param.isNeedCommon);
        //选择的出发时间
        params.put("select_time", param.selectTime);
        //请求场景
        params.put("request_scene", param.requestScene);
        //此API版本号
        params.put("api_version", "1.0.2");
        // Adds select_time and request_scene to the getRecSugList keys that fetchPoiRecommend
        // sends. Unlike HomeCompanyCallback, RecSugResponseHandler is not given param.
        RecSugResponseHandler handler = new RecSugResponseHandler(this, callback);
        rpcApi.getRecSugList(params, handler);
    }

    /**
     * Package-visible and final: passes the event name, error number and two counts unchanged to
     * StatsLogger.EventTracker.track.
     */
    final void trackEvent(String event, int errno, int total, int max) {
        StatsLogger.EventTracker.track(event, errno, total, max);
    }

    /** Reports a text-search answer for the address page's passenger: its errno under the request type. */
    final void reportResult(String passengerId, int productId, int errno, int type) {
        trackEvent("textsearch_result", errno, type, productId);
    }

    /** Reports a text-search answer for the select page's user. */
    final void reportTextSearch(String phoneNum, int productId, int errno, int type) {
        trackEvent("textsearch_result", errno, type, productId);
    }

    /** Reports a recommend answer. */
    final void reportRecommend(String userId, int productId, int errno, int type) {
        trackEvent("recommend_result", errno, type, productId);
    }

    /** The controller has no action of its own to run. */
    @Override
    public void onAction() {
    }

    /**
     * The user's home and company as the server has them: the common-address list with
     * is_need_common set.
     */
    void fetchHomeAndCompany(PoiSelectParam param, final ResultCallback<RpcRecSug> callback) {
        Map<String, Object> params = param.buildParams(context);
        params.put("place_type", param.addressType);
        params.put("is_need_common", 1);
        params.put("api_version", "1.0.2");
        rpcApi.getRecSugList(params, new RecSugResponseHandler(this, callback));
    }

    /**
     * Encodes the reverse-geo flags: true becomes 1 and false becomes 0. For example, isFence
     * false sends is_fence=0.
     */
    private int toInt(boolean bl) {
        return bl ? 1 : 0;
    }
}
