/*
 * The POI server's calls. Each method's path is on it; the maps are sent as the call's
 * parameters, a String before them is the call's own URL and a String after them its JSON body.
 * The answer is read into the type of the RpcCallback.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.rpc.annotation.chengjifamjy;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.scene.SceneDataInfo;

import java.util.Map;

/**
 * Has no implementation of its own: RpcInvocationHandler carries out its calls through a proxy.
 * Every method returns void, so the answer arrives only through the RpcCallback, on the main
 * thread. The chengjimxylmexph value of each annotation is put after the base URL. When two maps
 * are passed, both are merged into one parameter map: null values are dropped, and because the
 * second map is added later, it wins on a duplicate key.
 */
public interface RpcApi {

    /**
     * Here extras are merged after params, so an extras key overrides the same key in params.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/poiinfo")
    void getReverseStations(Map<String, Object> params, Map<String, Object> extras, RpcCallback<ReverseStationsInfo> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/startinfo")
    void getStartReverseStations(Map<String, Object> params, Map<String, Object> extras, RpcCallback<ReverseStationsInfo> callback);

    /**
     * With a String after the map, the parameters go into the query string and the String is
     * posted as application/json.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/orderstartsetmodified")
    void modifyStart(Map<String, Object> params, String body, RpcCallback<HttpResultBase> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/recsug")
    void getSuggestWithExtra(Map<String, Object> params, Map<String, Object> extras, RpcCallback<RpcRecSug> callback);

    /**
     * With only one map and no String, the parameters are posted as an
     * application/x-www-form-urlencoded body.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/textsearch")
    void searchText(Map<String, Object> params, RpcCallback<RpcRecSug> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/geocode")
    void recordPoi(Map<String, Object> params, RpcCallback<RpcRecSug> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/recpoioperation")
    void fetchRecOperation(Map<String, Object> params, RpcCallback<RpcRecOperation> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/sendhistory")
    void sendHistory(Map<String, Object> params, RpcCallback<HttpResultBase> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/recordclickpoi")
    void recordClick(Map<String, Object> params, RpcCallback<HttpResultBase> callback);

    /**
     * Answers in the same RpcRecSug shape as recsug and textsearch, so one answer type covers
     * suggestions and home/company.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/gethomeandcompany")
    void getRecSugList(Map<String, Object> params, RpcCallback<RpcRecSug> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/addcollection")
    void addCollection(Map<String, Object> params, RpcCallback<AddCollection> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/deletecommon")
    void deleteCommon(Map<String, Object> params, RpcCallback<HttpResultBase> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/reversegeo")
    void reverseGeo(Map<String, Object> params, RpcCallback<ReverseGeoResult> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/poidelete")
    void deletePoi(Map<String, Object> params, RpcCallback<HttpResultBase> callback);

    /**
     * The leading url replaces base plus path: a value starting with "http" is used as it is,
     * another value is put after the base, and a null or empty one keeps base plus this path.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/getguideinfo")
    void getGuideInfo(String url, Map<String, Object> params, RpcCallback<PoiGuideInfo> callback);

    /**
     * The String after the map is the JSON body, and the map goes into the query.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/endinfo")
    void getDestinationPoint(Map<String, Object> params, String body, RpcCallback<DestinationPointInfo> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/parkline")
    void getParkLines(Map<String, Object> params, String body, RpcCallback<ParkLineInfo> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/scene")
    void getScene(Map<String, Object> params, String body, RpcCallback<SceneDataInfo> callback);

    /**
     * Answered as PickupAdditionInfo: the fields of data, with errno and errmsg next to them.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/getpickupadditioninfo")
    void getPickupAddition(Map<String, Object> params, String body, RpcCallback<PickupAdditionInfo> callback);

    /**
     * PoiHomeCompanyRemote reaches this through PoiController; the body is JSON, like the other
     * calls that take a trailing String.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/batchupdate")
    void batchUpdate(Map<String, Object> params, String body, RpcCallback<HttpResultBase> callback);

    @chengjifamjy(chengjimxylmexph = "/poiservice/guessdestswitch")
    void guessDestSwitch(Map<String, Object> params, RpcCallback<GuessDestSwitchInfo> callback);
}
