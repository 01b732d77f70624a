/*
 * Declares the POI request operations the library offers: suggestions, recommendations, selection
 * and correction reports, favourites, reverse geocoding, station and airport lookups, and guide,
 * parking and scene data. Every method returns nothing and answers through its callback, which is
 * typed by the result model it yields; HttpResultBase marks calls that only report or submit
 * something. Most methods pair a PoiSelectParam or AddressParam with an RpcPoi or RpcPoiBaseInfo,
 * so the same action exists for both the POI-select flow and the address flow.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.ActionCallback;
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
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.reversegeotop.ReverseTopResult;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;

/**
 * POI 相关接口列表
 */
public interface PoiService extends ActionCallback{
    /**
     * 发送上报选择 poi
     *
     * @param param 请求参数
     * @param poi  poi info
     * @param callback 结果回调
     */
    void reportPoiSelect(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);
    /**
     * 请求推荐 sug
     *
     * @param param 地址参数
     * @param callback 结果回调
     */
    void reportPoiSelectSug(PoiSelectParam param, ResultCallback<RpcRecSug> callback);


    /**
     * Address-flow counterpart of reportPoiSelect: it takes the same RpcPoi and gives the same
     * HttpResultBase result, but is built from an AddressParam.
     */
    void reportAddressSelect(AddressParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);

    /**
     * 请求推荐运营数据
     *
     * @param param 地址参数
     * @param callback 结果回调
     */
    void fetchAddressOperation(AddressParam param, ResultCallback<RpcRecOperation> callback);

    /**
     * 提交位置选择
     *
     * @param param 地址参数
     * @param poi poi info
     * @param callback 结果回调
     */
    void reportPoiSelectAt(PoiSelectParam param, final RpcPoi poi, final ResultCallback<HttpResultBase> callback);
    /**
     * 请求地址推荐列表数据
     *
     * @param param 请求参数
     * @param callback 结果回调
     */
    void fetchPoiSelectSug(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    /**
     * poi info 更正
     * @param param 请求参数
     * @param poi poi 信息
     * @param callback 结果回调
     */
    void confirmAddressPoi(AddressParam param, RpcPoi poi, ResultCallback<RpcRecSug> callback);
    /**
     * poi info 信息更正
     *
     * @param param 请求参数
     */
    void confirmAddressInfo(AddressParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);

    /**
     * 地址推荐
     *
     * @param param 请求参数
     */
    void fetchAddressRecSug(AddressParam param, ResultCallback<RpcRecSug> callback);

    /**
     * 获取上车地附加信息
     */
    void fetchPickupAddition(PickupAdditionParam param, ResultCallback<PickupAdditionInfo> callback);

    /**
     * 添加收藏地址
     */
    void confirmPoiCollection(PoiSelectParam param, final RpcPoi poi, final ResultCallback<AddCollection> callback);

    /**
     * 纠错更正
     *
     * @param param    请求参数
     * @param callback 结果回调
     */
    void confirmPoiInfo(PoiSelectParam param, final RpcPoiBaseInfo rpcPoiBaseInfo, final ResultCallback<HttpResultBase> callback);

    /**
     * 运营活动
     */
    void fetchPoiOperation(final PoiSelectParam param, final ResultCallback<RpcRecOperation> callback);

    /**
     * 提交选中 POI 的标记
     *
     * @param param 请求参数
     */
    void submitPoiFlag(final PoiSelectParam param, final boolean isSelect, final ResultCallback<HttpResultBase> callback);

    /**
     * 推荐终点猜测目的地开关请求
     */
    public void fetchGuessDestSwitch(GuessDestSwitchParam param, ResultCallback<GuessDestSwitchInfo> callback);

    /**
     * 获取终点详情
     */
    public void fetchDestinationPoint(DestinationPointParam param, ResultCallback<DestinationPointInfo> callback);
    /**
     * 获取引导信息
     */
    void fetchGuideInfo(GuideParam param, ResultCallback<PoiGuideInfo> callback);

    /**
     * 获取停车点信息
     */
    void fetchParkLine(ParkLineParam param, ResultCallback<ParkLineInfo> callback);

    /**
     * Yields ReverseStationsInfo, the model that PoiInfoCallback consumes when it applies country
     * and recommended point data.
     */
    void fetchPoiReverseStations(PoiInfoParam param, final ResultCallback<ReverseStationsInfo> callback);
    /**
     * Same request as the one above, with an extra String key supplied by the caller.
     */
    void fetchPoiReverseStationsByKey(PoiInfoParam param, String key, final ResultCallback<ReverseStationsInfo> callback);
    /**
     * Reverse-station lookup driven by a StartInfoParam instead of a PoiInfoParam, with the same
     * result type.
     */
    void fetchStartReverseStations(StartInfoParam param, final ResultCallback<ReverseStationsInfo> callback);
    //提交起点信息
    void modifyStart(StartModifyParam param, ResultCallback<HttpResultBase> callback);
    /**
     * 逆地理编码
     */
    void fetchReverseGeo(ReverseGeoParam param, ResultCallback<ReverseGeoResult> callback);

    /**
     * 机场列表
     */
    void fetchAirportList(AirportParam param, ResultCallback<AirportList> callback);

    /**
     * 逆地理编码
     */
    void fetchReverseTop(ReverseParam param, final RpcCallback<ReverseTopResult> callback);

    /**
     * Scene data for a SceneInfoParam. Marking a parameter final on an interface method has no
     * effect on implementations.
     */
    void fetchSceneData(final SceneInfoParam param, ResultCallback<SceneDataInfo> callback);

    /**
     * Address-flow submission of a chosen RpcPoi; only a success or error result comes back.
     */
    void submitAddressSelect(final AddressParam param, final RpcPoi poi, final ResultCallback<HttpResultBase> callback);

    /**
     * Address-flow suggestion list with no POI argument, returning RpcRecSug.
     */
    void fetchAddressSuggest(final AddressParam param, final ResultCallback<RpcRecSug> callback);
    /**
     * POI-select suggestions seeded with recPoi, unlike fetchPoiSuggestList below, which takes
     * only the request parameters.
     */
    void fetchPoiSuggest(final PoiSelectParam param,final  RpcPoi recPoi,final ResultCallback<RpcRecSug> callback);
    void fetchPoiSuggestList(final PoiSelectParam param,final  ResultCallback<RpcRecSug> callback);

    /**
     * Submits recPoi against an AddressParam; compare submitAddressInfo, which sends
     * RpcPoiBaseInfo instead.
     */
    void submitAddressPoi(AddressParam param, RpcPoi recPoi, ResultCallback<HttpResultBase> callback);

    /**
     * Correction-style submission that carries RpcPoiBaseInfo rather than a full RpcPoi.
     */
    void submitAddressInfo(AddressParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);
    /**
     * Address recommendations; the POI-select counterpart is fetchPoiRecommend.
     */
    void fetchAddressRecommend(final AddressParam param,ResultCallback<RpcRecSug> callback);

    /**
     * Submits a selected RpcPoi in the POI-select flow; submitPoiSelectInfo is the RpcPoiBaseInfo
     * variant.
     */
    void submitPoiSelect(final PoiSelectParam param,final RpcPoi poi,final ResultCallback<HttpResultBase> callback);
    void submitPoiSelectInfo(final PoiSelectParam param, final RpcPoiBaseInfo poi, final ResultCallback<HttpResultBase> callback);

    /**
     * Recommendations for the POI-select flow, delivered as RpcRecSug like the suggestion methods.
     */
    void fetchPoiRecommend(final PoiSelectParam param,final  ResultCallback<RpcRecSug> callback);


    /**
     * 批量更新家和公司、搜索历史
     */
    void batchUpdate(BatchUpdateParam param, ResultCallback<HttpResultBase> callback);
}
