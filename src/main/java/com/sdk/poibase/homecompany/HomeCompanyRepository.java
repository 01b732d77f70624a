/*
 * Keeps each user's home and company addresses in a local cache through HomeCompanyCache and
 * reconciles them with the server. Writes go to the cache first, the caller's callback is told of
 * success at once, and the full cached pair is pushed with batchUpdate only when the shared switch
 * sHomeCompanySwitch is on. The switch and the server's update time arrive through
 * checkUpdateHomeCompany or through the first-load fetch, and the cached update time decides
 * whether local or remote data wins. Callers get the singleton from getInstance, which wires the
 * remote before returning it.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiLog;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiServiceFactory;
import com.sdk.poibase.R;
import com.sdk.poibase.StatsLogger;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

public class HomeCompanyRepository {
    public static final String TAG = "HomeCompanyRepository";

    /**
     * The int switch from the server and the switchStatus sent in uploads are compared with and
     * set to these same 1/0 values; the static switch below is shared by every caller and is also
     * written by HomeCompanyFetchCallback.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    // 服务端返回的家/公司同步开关状态
    public static int sHomeCompanySwitch = SWITCH_OFF;

    /**
     * Created lazily by getInstance, which also stores the remote so every upload goes through one
     * HomeCompanyRemote.
     */
    private static volatile HomeCompanyRepository sharedInstance;
    /**
     * Holds the application context, so the singleton does not keep a shorter-lived context alive.
     */
    private Context context;
    private HomeCompanyRemote remote;

    private void setRemote(HomeCompanyRemote remote) {
        this.remote = remote;
    }

    private HomeCompanyRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * the argument.
     */
    public static HomeCompanyRepository getInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (HomeCompanyRepository.class) {
                if (sharedInstance == null) {
                    HomeCompanyRepository instance = new HomeCompanyRepository(context);
                    // The remote is set inside the lock before the instance is published, so
                    // sendBatchUpdate has a target.
                    instance.setRemote(PoiServiceFactory.getHomeCompanyRemote(context));
                    sharedInstance = instance;
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Fetches from the server at most once per user: the loaded flag is set only by a successful
     * HomeCompanyFetchCallback, so a failed fetch is retried on the next call, and clearUserData
     * makes it fetch again.
     */
    public void loadHomeAndCompany(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        if (hasLocalData(param.userId)) {
            PoiLog.log(TAG, "getHomeAndCompanyRequest not firstLoad...");
            return;
        }
        // These fixed request fields overwrite whatever the caller set on param, so the caller's
        // object is changed.
        param.requestScene = "first_upload_safe_check";
        param.mapType = "dmap";
        param.coordinateType = "gcj02";
        param.requesterType = "1";
        param.callerId = "map_default";
        param.addressType = 1;
        // Uses a fresh remote from the factory rather than the stored field; the callback writes
        // the response into the cache.
        PoiServiceFactory.getHomeCompanyRemote(context).fetchHomeAndCompany(param, new HomeCompanyFetchCallback(this, param));
    }

    /**
     * Reconciles a suggestion response with the cache and may rewrite home_poi, company_poi and
     * updateTime on rpcRecSug in place.
     */
    public void checkUpdateHomeCompany(RpcRecSug rpcRecSug, BatchUpdateParam batchUpdateParam) {
        if (this.context == null || rpcRecSug == null || batchUpdateParam == null) {
            return;
        }
        // A failed response changes nothing, not even the shared switch.
        if (rpcRecSug.errno != 0) {
            return;
        }
        // Requests for a single home (3) or company (4) address are skipped, matching the
        // addressType values used when saving.
        if (batchUpdateParam.addressType == 3 || batchUpdateParam.addressType == 4) {
            return;
        }

        PoiLog.log(TAG, "CheckUpdateHomeCompanyData rpcRecSug: " + rpcRecSug + " batchUpdateParam: " + batchUpdateParam);

        sHomeCompanySwitch = rpcRecSug.homeCompanySwitch;
        if (sHomeCompanySwitch == HomeCompanyRepository.SWITCH_ON) {
            int localUpdateTime = getUpdateTime(batchUpdateParam.userId);
            int remoteUpdateTime = rpcRecSug.updateTime;
            PoiLog.log(TAG, "checkSaveHomeCompanyData localTime: " + localUpdateTime + " remoteTime: " + remoteUpdateTime);

            // Example: local 200, remote 150 → the response is overwritten from the cache and the
            // cache is uploaded; with local 150, remote 150 the else branch saves the remote data
            // instead.
            if (localUpdateTime > remoteUpdateTime) { // 本地数据比服务端新，使用本地数据，并更新至远端
                fillSugFromLocal(rpcRecSug, batchUpdateParam.userId);
                PoiLog.log(TAG, "checkSaveHomeCompanyData open local homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
                // Sent with no callback, so the outcome of this upload is not observed.
                sendBatchUpdate(fillBatchParam(batchUpdateParam), null);
            } else { // 使用远端数据进行回填保存
                // Remote POIs are stored as given, null ones included, together with the remote
                // time.
                saveRemoteData(batchUpdateParam.userId, rpcRecSug.updateTime, rpcRecSug.home_poi, rpcRecSug.company_poi);
                PoiLog.log(TAG, "checkSaveHomeCompanyData open remote homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
            }
        } else { //开关关闭，使用本地数据
            // With the switch off the response shows the cached addresses, and nothing is saved or
            // uploaded.
            fillSugFromLocal(rpcRecSug, batchUpdateParam.userId);
            PoiLog.log(TAG, "checkSaveHomeCompanyData close local homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
        }
    }

    private void fillSugFromLocal(RpcRecSug rpcSug, String userId) {
        rpcSug.updateTime = getUpdateTime(userId);
        rpcSug.home_poi = getHomePoi(userId);
        rpcSug.company_poi = getCompanyPoi(userId);
    }

    /**
     * Writes time, home, then company for the same user.
     */
    private void saveRemoteData(String userId, int updateTime, RpcPoi homePoi, RpcPoi companyPoi) {
        setUpdateTime(userId, updateTime);
        saveHomePoi(userId, homePoi);
        saveCompanyPoi(userId, companyPoi);
    }

    /**
     * Returns false only for null param or address; an addressType other than 3 or 4 saves nothing
     * yet still returns true and reports success.
     */
    public boolean updateHomeInfo(PoiSelectParam param, RpcPoi address, HomeCompanyCallback callback) {
        if (param == null || address == null) {
            return false;
        }
        PoiLog.log(TAG, "batchUpdateHcInfoUpdate param: " + param + " address: " + address);
        // The save must come before fillBatchParam, which reads the cache, or the upload would
        // carry the old address.
        saveSingleHcInfo(param, address);
        if (callback != null) {
            // Success is reported before any network call, with the default code 0 result.
            callback.onSuccess(new HomeCompanyResult());
        }
        if (sHomeCompanySwitch == SWITCH_ON) {
            PoiLog.log(TAG, "batchUpdateHcInfoUpdate open doBatchUpdateRequest...");
            // fillBatchParam replaces the converted fields with both cached addresses, so the
            // upload always carries the full pair.
            BatchUpdateParam updateParam = fillBatchParam(StatsLogger.ParamConverter.toBatchUpdateParam(param));
            sendBatchUpdate(updateParam, null);
        }
        return true;
    }

    /**
     * home and company may be null; AddressApiImpl passes two nulls to delete both.
     */
    public boolean updateHomeAndCompanyInfo(PoiSelectParam param, RpcPoi home, RpcPoi company, HomeCompanyCallback callback) {
        if (param == null) {
            return false;
        }
        PoiLog.log(TAG, "batchUpdateHcInfoUpdate param: " + param + " home: " + home + " company: " + company);
        saveHcInfoPair(param, home, company);
        if (callback != null) {
            callback.onSuccess(new HomeCompanyResult());
        }
        if (sHomeCompanySwitch == SWITCH_ON) {
            BatchUpdateParam updateParam = fillBatchParam(StatsLogger.ParamConverter.toBatchUpdateParam(param));
            sendBatchUpdate(updateParam, null);
        }
        return true;
    }


    /**
     * Writes null into the slot picked by param.addressType and bumps the update time, then
     * uploads like an update.
     */
    public boolean deleteHcInfo(PoiSelectParam param, HomeCompanyCallback callback) {
        if (param == null) {
            return false;
        }
        PoiLog.log(TAG, "batchUpdateHcInfoDelete param: " + param);
        saveSingleHcInfo(param, (RpcPoi) null);
        if (callback != null) {
            callback.onSuccess(new HomeCompanyResult());
        }
        if (sHomeCompanySwitch == SWITCH_ON) {
            BatchUpdateParam updateParam = fillBatchParam(StatsLogger.ParamConverter.toBatchUpdateParam(param));
            sendBatchUpdate(updateParam, null);
        }
        return true;
    }

    // 同步开关，并进行全量回填
    public void syncHcInfo(PoiSelectParam param, boolean homeCompanySwitch, HomeCompanyCallback callback) {
        // Sends the switch state chosen by the user; the response goes to HcInfoUpdateCallback
        // together with the caller's callback, the only upload here that carries a callback.
        if (param == null) {
            return;
        }
        PoiLog.log(TAG, "batchUpdateHcInfoSync param: " + param + " switchOn: " + homeCompanySwitch);
        BatchUpdateParam batchUpdateParam = StatsLogger.ParamConverter.toBatchUpdateParam(param);
        // Milliseconds divided by 1000 give whole seconds, e.g. 1,500,000,123 ms → 1,500,000 s.
        int curTimeSec = (int) (System.currentTimeMillis() / 1000);          //需要上传当前时间戳
        if (homeCompanySwitch) {
            batchUpdateParam = fillBatchParam(batchUpdateParam);
            batchUpdateParam.requesterType = "home_company";
            // Set explicitly because fillBatchParam copied the static switch, which may still be
            // off.
            batchUpdateParam.switchStatus = SWITCH_ON;
            // Replaces the cached time that fillBatchParam put in with the current time.
            batchUpdateParam.updateTime = curTimeSec;
        } else {
            // 关闭开关时不需要进行数据回填
            batchUpdateParam.homeInfo = null;
            batchUpdateParam.companyInfo = null;
            batchUpdateParam.requesterType = "home_company";
            batchUpdateParam.switchStatus = SWITCH_OFF;
            // Turning off sends no addresses, only the switch state and the current time.
            batchUpdateParam.updateTime = curTimeSec;
        }
        sendBatchUpdate(batchUpdateParam, new HcInfoUpdateCallback(this, homeCompanySwitch, callback));
    }

    /**
     * Reads only the cache, with no network request; the enabled flag comes from the static
     * switch.
     */
    @NonNull
    public HomeCompanyInfo getHomeCompanyInfo(String userId) {
        if (this.context == null) {
            return new HomeCompanyInfo();
        }
        RpcPoi homePoi = getHomePoi(userId);
        RpcPoi companyPoi = getCompanyPoi(userId);
        return new HomeCompanyInfo(homePoi, companyPoi, sHomeCompanySwitch == SWITCH_ON);
    }

    /**
     * uidList must not be null, since it is iterated; the loaded flag is cleared so
     * loadHomeAndCompany fetches again for this user.
     */
    public void clearUserData(String userId, List<String> uidList) {
        HomeCompanyCache.clearHomePoi(context, userId);
        HomeCompanyCache.clearCompanyPoi(context, userId);
        HomeCompanyCache.clearIsLoaded(context, userId);
        HomeCompanyCache.clearUpdateTime(context, userId);
        for (String uid : uidList) {
            HomeCompanyCache.clearPoiByKey(context, uid);
        }
    }

    /**
     * The accessors below delegate to HomeCompanyCache with the stored application context, keyed
     * by userId.
     */
    public RpcPoi getCompanyPoi(String userId) {
        return HomeCompanyCache.getCompanyPoi(context, userId);
    }

    public void saveCompanyPoi(String userId, RpcPoi rpcPoi) {
        HomeCompanyCache.setCompanyPoi(context, userId, rpcPoi);
    }

    public RpcPoi getHomePoi(String userId) {
        return HomeCompanyCache.getHomePoi(context, userId);
    }

    public void saveHomePoi(String userId, RpcPoi rpcPoi) {
        HomeCompanyCache.setHomePoi(context, userId, rpcPoi);
    }

    public int getUpdateTime(String userId) {
        return HomeCompanyCache.getUpdateTime(context, userId);
    }

    public void setUpdateTime(String userId, int updateTime) {
        HomeCompanyCache.setUpdateTime(context, userId, updateTime);
    }

    public void setLoaded(String userId, boolean loaded) {
        HomeCompanyCache.setIsLoaded(context, userId, loaded);
    }

    /**
     * Reports the loaded flag, not the presence of addresses: a user whose fetch returned no
     * addresses still reports true.
     */
    public boolean hasLocalData(String userId) {
        return HomeCompanyCache.isLoaded(context, userId);
    }

    /**
     * toPoiKey and getLocalPoi work as a pair: a key made from a POI can later fetch that POI from
     * the cache.
     */
    public String toPoiKey(RpcPoi rpcAddress) {
        return HomeCompanyCache.buildPoiKey(context, rpcAddress);
    }

    public RpcPoi getLocalPoi(String poiKey) {
        return HomeCompanyCache.getPoiByKey(context, poiKey);
    }

    public boolean clearLocalData(String userId) {
        return HomeCompanyCache.clearPoiByKey(context, userId);
    }


    /**
     * 获取静态地址列表, 供页面展示
     *
     * @param userId userId
     * @return 已添加静态地址列表
     */
    public RpcCommon getCommonAddresses(String userId) {
        RpcCommon result = new RpcCommon();
        // With no context the result's commonAddresses list is left unset.
        if (context == null) {
            return result;
        }
        // Home always comes before company; example: only a company cached → a one-entry list with
        // type 4 and the company label.
        result.commonAddresses = new ArrayList<>();
        RpcCommonPoi homeRecPoi = toCommonPoi(getHomePoi(userId));
        if (homeRecPoi != null) {
            homeRecPoi.name = context.getString(R.string.poi_one_address_home);
            // Types 3 and 4 match the home and company addressType values.
            homeRecPoi.type = 3;
            result.commonAddresses.add(homeRecPoi);
        }
        RpcCommonPoi companyRecPoi = toCommonPoi(getCompanyPoi(userId));
        if (companyRecPoi != null) {
            companyRecPoi.name = context.getString(R.string.poi_one_address_company);
            companyRecPoi.type = 4;
            result.commonAddresses.add(companyRecPoi);
        }
        // The switch is reported even when the list is empty.
        result.homeCompanySwitch = sHomeCompanySwitch;
        return result;
    }

    private void sendBatchUpdate(BatchUpdateParam batchUpdateParam, HttpCallback<HttpResultBase> callback) {
        // Uses the remote stored by getInstance.
        remote.batchUpdate(batchUpdateParam, callback);
    }

    /**
     * Overwrites the param's addresses, time, requester type and switch with the cached and shared
     * values, and returns the same object; a null param or context returns it untouched.
     */
    private BatchUpdateParam fillBatchParam(BatchUpdateParam batchUpdateParam) {
        if (context == null || batchUpdateParam == null) {
            return batchUpdateParam;
        }
        batchUpdateParam.homeInfo = getHomePoi(batchUpdateParam.userId);
        batchUpdateParam.companyInfo = getCompanyPoi(batchUpdateParam.userId);
        batchUpdateParam.updateTime = getUpdateTime(batchUpdateParam.userId);
        batchUpdateParam.requesterType = "home_company";
        batchUpdateParam.switchStatus = sHomeCompanySwitch;
        return batchUpdateParam;
    }

    // 单个地址更新时，保存到本地
    private void saveSingleHcInfo(PoiSelectParam param, RpcPoi address) {
        // Without a user-info callback nothing is saved, though callers still go on to report
        // success.
        if (context == null || param == null || param.getUserInfoCallback == null) {
            return;
        }
        String userId = param.getUserInfoCallback.getUserId();
        int curTimeSec = (int) (System.currentTimeMillis() / 1000);          //当前时间戳(秒)
        if (address != null) {
            // The POI is stamped with the same seconds value as the update time.
            address.curTimeMills = curTimeSec;
        }
        // Only 3 (home) and 4 (company) are saved; any other addressType leaves the cache and time
        // unchanged.
        if (param.addressType == 3) {
            setUpdateTime(userId, curTimeSec);
            saveHomePoi(userId, address);
        } else if (param.addressType == 4) {
            setUpdateTime(userId, curTimeSec);
            saveCompanyPoi(userId, address);
        }
    }

    // 家/公司地址一起保存到本地
    private void saveHcInfoPair(PoiSelectParam param, RpcPoi homePoi, RpcPoi companyPoi) {
        if (this.context == null || param == null || param.getUserInfoCallback == null) {
            return;
        }
        // 用户 ID 为空时使用 param.userId
        String userId = param.getUserInfoCallback.getUserId();
        // Falls back to param.userId when the callback yields an empty id.
        if (TextUtils.isEmpty(userId)) {
            userId = param.userId;
        }
        int curTimeSec = (int) (System.currentTimeMillis() / 1000);          //当前时间戳(秒)
        if (homePoi != null) {
            homePoi.curTimeMills = curTimeSec;
        }
        if (companyPoi != null) {
            companyPoi.curTimeMills = curTimeSec;
        }
        // Both slots are written even when null, and the time is written last with the same stamp
        // as the POIs.
        saveHomePoi(userId, homePoi);
        saveCompanyPoi(userId, companyPoi);
        setUpdateTime(userId, curTimeSec);
    }


    // RpcPoi -> RpcCommonPoi
    private static RpcCommonPoi toCommonPoi(RpcPoi rpcPoi) {
        // A POI without base_info cannot be shown and is dropped, so getCommonAddresses skips it.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            return null;
        }
        RpcCommonPoi commonPoi = new RpcCommonPoi();
        commonPoi.displayName = rpcPoi.base_info.displayname;
        commonPoi.address = rpcPoi.base_info.address;
        commonPoi.addressDetail = rpcPoi.base_info.addressAll;
        commonPoi.latitude = rpcPoi.base_info.lat;
        commonPoi.longitude = rpcPoi.base_info.lng;
        commonPoi.cityId = rpcPoi.base_info.city_id;
        commonPoi.cityName = rpcPoi.base_info.city_name;
        commonPoi.poi_id = rpcPoi.base_info.poi_id;
        commonPoi.countryID = rpcPoi.base_info.countryId;
        commonPoi.countryCode = rpcPoi.base_info.countryCode;
        // searchId is the only field taken from the POI itself rather than base_info.
        commonPoi.searchId = rpcPoi.searchId;
        commonPoi.srcTag = rpcPoi.base_info.srctag;
        commonPoi.specialPoiTag = rpcPoi.base_info.specialPoiTag;
        return commonPoi;
    }
}
