/*
 * Public AddressApi entry point: each method checks its arguments and the user id from
 * getUserInfoCallback, tags the request with addressType 3 for home or 4 for company, and hands it
 * to the HomeCompanyRepository singleton with no callback, so callers learn the outcome only from
 * the boolean. Reads go straight to the repository's local cache. Obtain the instance from
 * getInstance; its constructor also creates the repository.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiLog;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public class AddressApiImpl implements AddressApi {
    private static final String TAG = "AddressApiImpl";

    /**
     * Static, but assigned only in the constructor, which runs once under getInstance's lock.
     */
    private static HomeCompanyRepository repository;
    private static volatile AddressApi sharedInstance;
    private Context context;

    private AddressApiImpl(Context context) {
        this.context = context.getApplicationContext();
        repository = HomeCompanyRepository.getInstance(context);
    }

    /**
     * Later calls ignore the context and return the first instance.
     */
    public static AddressApi getInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (AddressApiImpl.class) {
                if (sharedInstance == null) {
                    sharedInstance = new AddressApiImpl(context);
                }
            }
        }
        return sharedInstance;
    }

    @NonNull
    @Override
    public HomeCompanyInfo getHomeCompanyInfo(String userId) {
        if (context == null) {
            return new HomeCompanyInfo();
        }
        // An empty user id returns an empty info without reading the cache.
        if (TextUtils.isEmpty(userId)) {
            return new HomeCompanyInfo();
        }
        PoiLog.log(TAG, "getHomeAndCompany userId: " + userId);
        return repository.getHomeCompanyInfo(userId);
    }

    /**
     * 更新家地址, 参数或用户 ID 无效时返回 false
     */
    @Override
    public boolean updateHome(PoiSelectParam stampParam, RpcPoi home) {
        if (stampParam == null || home == null) {
            return false;
        }
        // The repository takes the user id from this same callback when saving, so an empty id is
        // rejected here.
        if (stampParam.getUserInfoCallback == null || TextUtils.isEmpty(stampParam.getUserInfoCallback.getUserId())) {
            return false;
        }
        PoiLog.log(TAG, "AddressApiImpl updateHome param: " + stampParam + " home: " + home);
        // Written onto the caller's param; the repository uses 3 to pick the home slot.
        stampParam.addressType = 3;
        return repository.updateHomeInfo(stampParam, home, null);
    }

    @Override
    public boolean updateCompany(PoiSelectParam stampParam, RpcPoi company) {
        if (stampParam == null || company == null){
            return false;
        }
        if (stampParam.getUserInfoCallback == null || TextUtils.isEmpty(stampParam.getUserInfoCallback.getUserId())) {
            return false;
        }
        PoiLog.log(TAG, "AddressApiImpl updateCompany param: " + stampParam + " company: " + company);
        stampParam.addressType = 4;
        return repository.updateHomeInfo(stampParam, company, null);
    }

    @Override
    public boolean updateHomeAndCompany(PoiSelectParam stampParam, RpcPoi home, RpcPoi company) {
        // Both addresses are required here; clearing both goes through deleteHomeAndCompany
        // instead.
        if (stampParam == null || home == null || company == null) {
            return false;
        }
        if (stampParam.getUserInfoCallback == null || TextUtils.isEmpty(stampParam.getUserInfoCallback.getUserId())) {
            return false;
        }
        PoiLog.log(TAG, "AddressApiImpl updateHomeAndCompany param: " + stampParam + " home: " + home + " company: " + company);
        return repository.updateHomeAndCompanyInfo(stampParam, home, company, null);
    }

    @Override
    public boolean deleteHome(PoiSelectParam stampParam) {
        if (stampParam == null || stampParam.getUserInfoCallback == null
                || TextUtils.isEmpty(stampParam.getUserInfoCallback.getUserId())) {
            return false;
        }
        PoiLog.log(TAG, "AddressApiImpl deleteHome param: " + stampParam);
        // The repository stores null into the home slot chosen by addressType 3.
        stampParam.addressType = 3;
        return repository.deleteHcInfo(stampParam, null);
    }

    @Override
    public boolean deleteCompany(PoiSelectParam stampParam) {
        if (stampParam == null || stampParam.getUserInfoCallback == null
                || TextUtils.isEmpty(stampParam.getUserInfoCallback.getUserId())) {
            return false;
        }
        PoiLog.log(TAG, "AddressApiImpl deleteCompany param: " + stampParam);
        stampParam.addressType = 4;
        return repository.deleteHcInfo(stampParam, null);
    }

    @Override
    public boolean deleteHomeAndCompany(PoiSelectParam stampParam) {
        if (stampParam == null || stampParam.getUserInfoCallback == null
                || TextUtils.isEmpty(stampParam.getUserInfoCallback.getUserId())) {
            return false;
        }
        PoiLog.log(TAG, "AddressApiImpl deleteHomeAndCompany param: " + stampParam);
        // Passing two nulls writes null into both slots, bumps the update time and, with the
        // switch on, sends one upload.
        return repository.updateHomeAndCompanyInfo(stampParam, null, null, null);
    }

    @Override
    public void syncHcInfo(PoiSelectParam stampParam, boolean isSwitchOn, HomeCompanyCallback callback) {
        // No checks here; a null param stops in the repository and the callback is never called.
        PoiLog.log(TAG, "AddressApiImpl batchUpdateHcInfoSync param: " + stampParam + " switchOn: " + isSwitchOn);
        repository.syncHcInfo(stampParam, isSwitchOn, callback);
    }
}
