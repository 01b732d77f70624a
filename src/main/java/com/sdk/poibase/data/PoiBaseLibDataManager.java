/*
 * Keeps a local greenDAO store of recommended (rec) addresses per user, business line, city and
 * address type, and syncs it with a remote batch-update service. init opens either a plain or an
 * encrypted database, creates the new table if it is missing, then copies rows from the old table
 * in a background transaction. The query method reads synchronously on the caller's thread.
 * Inserts, deletes, selection updates and list composition are handed to task objects that run in
 * greenDAO async transactions. All of them share the single instance's daoSession and newRecDao,
 * so they do nothing until init has succeeded.
 */
package com.sdk.poibase.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.util.collection.CollectionUtil;
import com.didi.security.wireless.adapter.SecretKeyAdapter;
import com.google.gson.Gson;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.Logger;
import com.sdk.poibase.NoEncryptChecker;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiServiceFactory;
import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecDao;
import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecNewDao;
import com.sdk.poibase.data.auto.PoiBaseLibDataDaoMaster;
import com.sdk.poibase.data.auto.PoiBaseLibDataDaoSession;
import com.sdk.poibase.homecompany.HomeCompanyCache;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.util.ErrorMapper;
import com.sdk.poibase.util.EventTracker;
import com.sdk.poibase.util.ParamConverter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class PoiBaseLibDataManager {
    /**
     * Tag passed to every Logger.debug call in this class.
     */
    private static final String logTag = "PoiBaseLibDataManger";

    /**
     * The encrypted file is used by default; the _default encrypted file is used once decryption
     * has failed; the plain file is used when encryption is switched off.
     */
    private static final String encryptedDbName = "poi_base_lib_task_data_encrypt.db";
    private static final String defaultEncryptedDbName = "poi_base_lib_task_data_encrypt_default.db";
    private static final String defaultDbName = "poi_base_lib_task_data_default.db";
    private static final String zhCnLanguage = "zh-CN";

    /**
     * The only business id that rejects start addresses (type 1), and the one stamped on every row
     * converted from the old table.
     */
    public static final String CAR_HAILING_BUSINESS_ID = "car_hailing";
    /**
     * Preference keys stored in the SharedPreferences file named after this class, so a choice
     * made at one launch still applies at the next.
     */
    public static final String encryptErrorKey = "KEY_DATABASE_ENCRYPT_ERROR";
    public static final String noEncryptDbFlagKey = "KEY_USED_NO_ENCRYPT_DATABASE";
    private static final String keyValueKey = "REC_DB_KEY_VALUE";
    /**
     * Bound to the main looper so notifyCallback can deliver results on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by init and left non-null afterwards, because a later init call with a null context does
     * not overwrite it.
     */
    Context context;
    /** Whether a deleted place leaves the store at once instead of waiting for the next sync. */
    boolean fastDeleteEnabled;
    /**
     * Old table that is only read here, as the source for backupRecList; every query and write
     * goes to newRecDao.
     */
    PoiBaseLibDataBaseEntityForRecDao recDao;
    PoiBaseLibDataBaseEntityForRecNewDao newRecDao;
    // 防止重复initDaos
    private boolean initialized;

    /**
     * Kept as a field so the open helper, and with it the database, stays referenced for the life
     * of the singleton.
     */
    private PoiBaseLibDataDaoMaster.DevOpenHelper dbHelper;
    private PoiBaseLibDataDaoSession daoSession;

    /**
     * Private so the holder below creates the only instance.
     */
    private PoiBaseLibDataManager() {}

    /**
     * The JVM loads the holder class only on the first getInstance call, which makes creation lazy
     * and thread-safe without locking.
     */
    private static class SingletonHolder {
        static PoiBaseLibDataManager INSTANCE = new PoiBaseLibDataManager();
    }

    public static PoiBaseLibDataManager getInstance() {
        return PoiBaseLibDataManager.SingletonHolder.INSTANCE;
    }

    /**
     * init for rec list task
     *
     * @param context
     */
    public void init(@NonNull Context context) {
        // An empty userId is passed on to NoEncryptChecker.isNoEncrypt, which decides the
        // encryption mode.
        init(context, "");
    }

    public void init(@NonNull Context context, String userId) {
        // A second call returns early once the old DAO exists. Even then, a non-null context
        // passed here is never stored.
        if (this.context != null && recDao != null) {
            Logger.debug(logTag, "PoiBaseLibDataManger init repeat return");
            return;
        }
        try {
            if (context != null) {
                // The context is stored before the initialized check, so a call made after a
                // failed DAO setup can still replace it.
                this.context = context;
            }
            if (initialized) {
                return;
            }
            // Both flags default to false, so on first launch the code tries the primary encrypted
            // file with a fetched key.
            SharedPreferences prefs = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
            boolean isNoEncrypt = prefs.getBoolean(noEncryptDbFlagKey, false);
            boolean isEncryptError = prefs.getBoolean(encryptErrorKey, false);
            createDataBase(userId, isNoEncrypt, isEncryptError);
        } catch (Exception e) {
            EventTracker.trackError(e.getMessage());
            e.printStackTrace();
            Logger.debug(logTag, "PoiBaseLibDataManger init exception1: " + e.getMessage());
        }
    }

    private void createDataBase(String userId, boolean isNoEncrypt, boolean isEncryptError) {
        Logger.debug(logTag, "createDataBase isEncryptError：" + isEncryptError);
        try {
            // Either the flag saved at an earlier launch or the checker for this user selects the
            // plain file. The flag is then saved, so later launches stay on the plain database
            // whatever the checker says.
            if (isNoEncrypt || NoEncryptChecker.isNoEncrypt(userId)) {
                Logger.debug(logTag, "PoiBaseLibDataManger use no encrypt database");
                dbHelper = new PoiBaseLibDataDaoMaster.DevOpenHelper(context, defaultDbName, null);
                initDaos(dbHelper.getReadableDb());
                context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE)
                        .edit().putBoolean(noEncryptDbFlagKey, true).apply();
            } else {
                // 解密失败过则换用另一个加密数据库文件
                String dbName = isEncryptError ? defaultEncryptedDbName : encryptedDbName;
                dbHelper = new PoiBaseLibDataDaoMaster.DevOpenHelper(context, dbName, null);
                // Starts as the constant itself and keeps that value if the secret-key fetch
                // throws, or on the retry after an encryption error, where no fetch is attempted.
                String keyValue = keyValueKey;
                if (!isEncryptError) {
                    try {
                        // A fetch failure is only logged here, and opening continues with the
                        // fallback key.
                        keyValue = SecretKeyAdapter.getSecretKey(keyValueKey);
                    } catch (Exception e) {
                        EventTracker.trackError(e.getMessage());
                        Logger.debug(PoiBaseLibDataManager.logTag, "PoiBaseLibDataManger init getSecretKey exception: " + e.getMessage());
                    }
                }
                // If opening or DAO setup throws, control goes to the catch below with
                // isEncryptError still false.
                initDaos(dbHelper.getEncryptedReadableDb(keyValue));
            }
        } catch (Exception e) {
            EventTracker.trackError("isEncryptError：" + isEncryptError + "_" + e.getMessage());
            e.printStackTrace();
            Logger.debug(logTag, "PoiBaseLibDataManger init createDataBase exception: " + e.getMessage());
            // Retries only once: the recursive call passes true, so a second failure falls into
            // this catch with isEncryptError true and stops. The saved error flag makes later
            // launches go straight to the _default file with the constant key.
            if (!isEncryptError) {
                Logger.debug(logTag, "解密失败，重建数据库");
                context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE)
                        .edit().putBoolean(encryptErrorKey, true).apply();
                if (dbHelper != null) {
                    dbHelper.close();
                }
                createDataBase(userId, isNoEncrypt, true);
            }
        }
    }

    private void initDaos(Database db) {
        // The true flag asks greenDAO for CREATE TABLE IF NOT EXISTS, so an install that only has
        // the old table gains the new one without losing data.
        PoiBaseLibDataBaseEntityForRecNewDao.createTable(db, true);
        daoSession = new PoiBaseLibDataDaoMaster(db).newSession();
        // 线上老版本表
        recDao = daoSession.getRecDao();
        // 新版本表
        newRecDao = daoSession.getRecNewDao();
        // Runs before initialized is set. A throw here or earlier leaves initialized false and
        // goes back to createDataBase's catch.
        backupRecList();
        Logger.debug(logTag, "PoiBaseLibDataManger init Success");
        initialized = true;
    }

    /**
     * 从老表recDao查出数据，异步备份到recNewDao
     */
    private void backupRecList() {
        // Both are set by initDaos just before this call, so this guard matters only if the
        // session getters return null.
        if (daoSession == null || recDao == null) {
            return;
        }
        try {
            // Loads every old row synchronously on the thread that called init. Only the set of
            // distinct languages is handed to the task.
            List<RecPoiInfo> recList = recDao.queryBuilder().list();
            if (CollectionUtil.isEmpty(recList)) {
                Logger.debug(logTag, "PoiBaseLibDataManger backupPoiBaseLibDataBaseEntityForRec recList is empty return");
                return;
            }

            Set<String> langSet = new HashSet<>();
            for (RecPoiInfo erec : recList) {
                // Duplicate languages collapse in the set. For example, rows tagged zh-CN, zh-CN
                // and en give two entries.
                langSet.add(erec.getLang());
            }

            // All operations performed in a transaction will succeed or fail as single unit.
            AsyncSession asyncSession = daoSession.startAsyncSession();
            // The task gets this manager and the language set and runs later inside one
            // transaction. Exceptions thrown while scheduling are swallowed by the catch below.
            asyncSession.runInTx(new BackupRecListTask(this, langSet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将老表的rec记录转换为新表记录
     *
     * @param recList
     */
    List<RecPoiEntity> toRecNewEntities(List<RecPoiInfo> recList) {
        // Returns an empty list, never null, for null or empty input, with one new entity per old
        // row in the same order.
        List<RecPoiEntity> recNewList = new ArrayList<>();
        if (CollectionUtil.isEmpty(recList)) {
            return recNewList;
        }
        if (!CollectionUtil.isEmpty(recList)) {
            for (RecPoiInfo erec : recList) {
                RecPoiEntity recNew = new RecPoiEntity();
                recNew.setPoiId(erec.getPoiId());
                recNew.setUserId(erec.getUserId());
                recNew.setCityId(erec.getCityId());
                recNew.setBusinessId(CAR_HAILING_BUSINESS_ID);
                recNew.setAddressType(erec.getAddressType());
                recNew.setSaveTime(erec.getSaveTime());
                recNew.setDisplayName(erec.getDisplayName());
                recNew.setAddress(erec.getAddress());
                recNew.setLang(erec.getLang());
                // The old poi id also becomes the record id, and the locale is always the constant
                // zh-CN whatever the row's lang.
                recNew.setRecordId(erec.getPoiId());
                recNew.setLocale(zhCnLanguage);
                // The sync flag is read once per row: 1 when sync is on, 0 when it is off. Queries
                // below count both values as live rows.
                if (ErrorMapper.isSyncEnabled(context)) {
                    recNew.setStatus(1);
                } else {
                    recNew.setStatus(0);
                }
                // If the stored JSON does not yield a poi with base_info, rpcPoiJson is left unset
                // on the new entity, but the entity is still added.
                RpcPoi rpcPoi = HomeCompanyCache.toRpcPoi(context, erec.getPoiJson());
                if (rpcPoi != null && rpcPoi.base_info != null) {
                    if (rpcPoi.extend_info != null) {
                        // Before the poi is serialised again, the left icon is overwritten and poi
                        // tags are cleared.
                        rpcPoi.extend_info.poi_left_icon = "https://cdn.example/static/img/poi_left_icon.png";
                    }
                    if (rpcPoi.base_info != null && rpcPoi.base_info.poi_tag != null) {
                        rpcPoi.base_info.poi_tag.clear();
                    }
                    recNew.setRpcPoiJson(new Gson().toJson(rpcPoi));
                }
                recNewList.add(recNew);
            }
        }
        return recNewList;
    }


    public interface RecPoiListCallback {
        /**
         * rec search list
         *
         * @param rpcPois
         */
        void onResult(ArrayList<RpcPoi> rpcPois);
    }

    /**
     * 根据cityId, businessId, addressType, userId 查询存在本地数据库recNew表的rec地址列表
     *
     * @param cityId
     * @param addressType 地址类型: 1-start 2-end
     * @param userId
     * @param businessId  业务线ID
     */
    public ArrayList<RpcPoi> queryRecPoiList(int cityId, int addressType, String userId,
                                             String businessId) {
        // Each rejection returns null, just as an empty result or a failed query does, so callers
        // cannot tell these cases apart.
        if (TextUtils.isEmpty(businessId)) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec businessId isEmpty return");
            return null;
        }
        // The car_hailing check runs before type 5 is mapped to 2. A car_hailing call with type 5
        // therefore passes, is queried as type 2, and only type 1 is refused.
        if (CAR_HAILING_BUSINESS_ID.equals(businessId) && addressType == 1) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec carHailing address start return");
            return null;
        }
        if (addressType == 5) {
            addressType = 2;
        }
        if (addressType != 1 && addressType != 2) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec addressType not valid addressType: " + addressType);
            return null;
        }
        // This read is synchronous on the caller's thread, unlike the writes below.
        if (daoSession == null || newRecDao == null) {
            return null;
        }
        try {
            QueryBuilder<RecPoiEntity> qb = newRecDao.queryBuilder();
            // Takes rows with status 0 or 1 for this exact business, type, user and city, newest
            // saveTime first, and returns at most 15.
            qb.where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.City_id.eq(cityId)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(1, 0))
                    .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime).limit(15);
            List<RecPoiEntity> recNewList = qb.list();
            if (CollectionUtil.isEmpty(recNewList)) {
                return null;
            }
            // Rows are converted to RpcPoi objects by RecPoiConverter, keeping the newest-first
            // order.
            return RecPoiConverter.toPoiList(recNewList);
        } catch (Exception e) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec exception e:" + e.getMessage());
        }
        return null;
    }

    /**
     * 本地数据库异步插入单条rec地址
     *
     * @param rpcPoi
     * @param cityId
     * @param addressType
     * @param userId
     * @param businessId 业务线ID
     */
    public void insertSingleRecPoi(RpcPoi rpcPoi, int cityId, int addressType, String userId, String businessId) {
        if (TextUtils.isEmpty(businessId)) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec businessId isEmpty return");
            return;
        }
        // A poi without base_info is dropped before any type check.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec rpcPoi == null return");
            return;
        }
        if (CAR_HAILING_BUSINESS_ID.equals(businessId) && addressType == 1) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec carHailing address start return");
            return;
        }
        if (addressType == 5) {
            addressType = 2;
        }
        if (addressType != 1 && addressType != 2) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec addressType not valid addressType: " + addressType);
            return;
        }

        // The sync flag is read here on the calling thread and passed to the task, which does not
        // read the flag again itself.
        boolean isSyncEnabled = ErrorMapper.isSyncEnabled(context);
        Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec cityId: " + cityId + " addressType: "
                + addressType + " userId: " + userId + " syncStatus: " + isSyncEnabled);
        // The conversion runs here, before the task is queued; the task gets only the converted
        // poi.
        RpcPoi rpcPoiCopy = RecPoiConverter.copyPoi(rpcPoi, businessId);
        // If init has not succeeded, the insert is dropped without any log entry.
        if (daoSession != null && newRecDao != null) {
            // All operations performed in a transaction will succeed or fail as single unit.
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.runInTx(new SingleBasePoiInsertTask(this, businessId, addressType, userId, rpcPoiCopy, isSyncEnabled));

        }
    }

    /**
     * 组装rec地址列表并在主线程回调，
     * addressType = 1 时直接返回网络返回的rpcPois，
     * 否则，以网络返回的rpcPois为基础，以本地数据库rec地址列表补全地址
     *
     * @param rpcPois
     * @param cityId
     * @param addressType
     * @param userId
     * @param callback
     */
    public void composeRecPoiList(ArrayList<RpcPoi> rpcPois, int cityId, int addressType, String userId,
                                  @NonNull RecPoiListCallback callback) {

        // The @NonNull annotation is not enforced, so a null callback is simply ignored here.
        if (callback == null) {
            return;
        }

        // Type 1 skips the database entirely and needs no business id. Every early exit delivers
        // through notifyCallback, which is what makes delivery happen on the main thread.
        if (addressType == 1) {
            notifyCallback(callback, rpcPois);
            return;
        }
        if (addressType == 5) {
            addressType = 2;
        }

        Logger.debug(logTag, "PoiBaseLibDataManger composeForRecListWithLocal cityId: " + cityId + " addressType: "
                + addressType + " userId: " + userId);
        if (daoSession == null || newRecDao == null) {
            // When the database is not ready the caller still gets the network list unchanged, so
            // the callback is always invoked.
            notifyCallback(callback, rpcPois);
            return;
        }
        AsyncSession asyncSession = daoSession.startAsyncSession();
        // The task gets the network list, the normalised address type, the city, the user and the
        // callback. No business id is passed in here.
        asyncSession.runInTx(new ComposeRecPoiListTask(this, cityId, addressType, userId, rpcPois, callback));
    }

    /**
     * 异步删除指定poi的rec地址
     *
     * @param rpcPoiBaseInfo
     * @param userId
     * @param addressType
     * @param businessId     业务线ID
     */
    public void deletePoiByKey(final RpcPoiBaseInfo rpcPoiBaseInfo, String userId, int addressType, String businessId) {
        if (TextUtils.isEmpty(businessId)) {
            Logger.debug(logTag, "PoiBaseLibDataManger deletePoiListForRecByKey businessId is empty return");
            return;
        }
        // A poi with no poi_id gives nothing to match on, so the call returns without logging.
        if (rpcPoiBaseInfo == null || TextUtils.isEmpty(rpcPoiBaseInfo.poi_id)) {
            return;
        }

        Logger.debug(logTag, "PoiBaseLibDataManger deletePoiListForRecByKey deletePoiList--" + rpcPoiBaseInfo.poi_id);
        try {
            if (daoSession == null || newRecDao == null) {
                return;
            }
            AsyncSession asyncSession = daoSession.startAsyncSession();
            // The address type is passed as given, with no 5-to-2 mapping or range check, unlike
            // insert and query.
            asyncSession.runInTx(new DeleteRecPoiTask(this, businessId, rpcPoiBaseInfo, addressType, userId));
        } catch (Exception e) {
            Logger.debug(logTag, "PoiBaseLibDataManger deletePoiListForRecByKey deletePoiList-fail -e.getMessage()" + e.getMessage());
        }
    }

    /**
     * 根据用户ID userId和业务线 businessId 删除数据库中的rec地址
     *
     * @param userId
     * @param businessId
     */
    public void deletePoiByBusinessId(String userId, String businessId) {
        if (TextUtils.isEmpty(businessId)) {
            Logger.debug(logTag, "PoiBaseLibDataManger deletePoiListForRecByBusinessId businessId is empty");
            return;
        }

        Logger.debug(logTag, "PoiBaseLibDataManger deletePoiListForRecByBusinessId deletePoiList: " + businessId);
        try {
            if (daoSession == null || newRecDao == null) {
                return;
            }
            AsyncSession asyncSession = daoSession.startAsyncSession();
            // Passes only businessId and userId; no city or address-type filter is applied here.
            asyncSession.runInTx(new DeleteRecPoiByBusinessIdTask(this, businessId, userId));
        } catch (Exception e) {
            Logger.debug(logTag, "PoiBaseLibDataManger deletePoiListForRecByBusinessId exception: " + e.getMessage());
        }
    }

    /**
     * Address地址选中后，更新地址至本地数据库
     *
     * @param addressParam
     * @param isFromSearchPage 是否来自于搜索页
     */
    public void updateAddressPoi(AddressParam addressParam, boolean isFromSearchPage) {
        // Converts the address into a selection param and then follows the same search-page-only
        // rule.
        PoiSelectParam poiSelectParam = ParamConverter.toPoiSelectParam(addressParam);
        updatePoiSelection(poiSelectParam, isFromSearchPage);
    }

    /**
     * Address地址选中后，更新地址至本地数据库
     *
     * @param poiSelectParam
     * @param isFromSearchPage 是否来自于搜索页
     */
    public void updatePoiSelection(PoiSelectParam poiSelectParam, boolean isFromSearchPage) {
        // 非搜索页选中的地址不做本地数据库更新
        if (!isFromSearchPage || poiSelectParam == null) {
            // Selections made outside the search page never touch the database, whichever branch
            // returns.
            return;
        }
        if (daoSession == null || newRecDao == null) {
            return;
        }
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.runInTx(new UpdateRecSelectionTask(this, poiSelectParam));
    }

    public void syncPoiList(PoiSelectParam poiSelectParam, boolean isFromSearchPage, final HttpCallback<HttpResultBase> callback) {
        // The public entry always passes true for updateSyncStatus; the private overload below is
        // the only way to pass false.
        syncPoiList(poiSelectParam, isFromSearchPage, callback, true);
    }

    /**
     *
     * @param poiSelectParam
     * @param isFromSearchPage     true 打开同步开关，false 关闭同步开关
     * @param callback
     * @param updateSyncStatus
     *
     */
    private void syncPoiList(PoiSelectParam poiSelectParam, boolean isFromSearchPage, final HttpCallback<HttpResultBase> callback,
                             boolean updateSyncStatus) {
        // Stops quietly, leaving the callback uncalled, when init never stored a context or the
        // converted param has no user id.
        if (context == null) {
            return;
        }
        BatchUpdateParam param = ParamConverter.toBatchUpdateParam(poiSelectParam);
        param.requestScene = "search_history";
        if (TextUtils.isEmpty(param.userId)) {
            return;
        }
        // Switching on uploads every row for the user with status 0 or 2, across all businesses
        // and cities. Status 1 rows are left out. The query runs synchronously on the caller's
        // thread.
        if (isFromSearchPage) { // on
            param.searchSwitch = 1;
            if (newRecDao != null) {
                List<RecPoiEntity> poiList = newRecDao.queryBuilder()
                        .where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(param.userId),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(0, 2)).list();
                param.poi_info = RecPoiConverter.toBatchUpdateItems(poiList);
            }
        } else { // off
            // Switching off sends only the switch value, with no poi list.
            param.searchSwitch = 0;
        }

        Logger.debug(logTag, "PoiBaseLibDataManger syncPoiListForRec batchUpdateParam: " + param + " syncSwitch: " + isFromSearchPage);

        // The task receives the switch, the param and updateSyncStatus, and handles the response
        // and the callback.
        PoiServiceFactory.getService(context).batchUpdate(param, new BatchUpdateCallback(this, isFromSearchPage, param, updateSyncStatus, callback));
    }

    /**
     * 接口请求数据成功，更新本地syncStatus状态
     *
     * @param isSyncSuccess
     * @param isFromSearchPage
     */
    void updateSyncStatus(boolean isSyncSuccess, boolean isFromSearchPage) {
        // A failed request leaves the stored flag as it was. A successful one stores the switch as
        // requested: true for on, false for off.
        if (!isSyncSuccess) {
            return;
        }
        if (isFromSearchPage) {
            ErrorMapper.setSyncEnabled(context, true);
        } else {
            ErrorMapper.setSyncEnabled(context, false);
        }
    }

    /**
     * 接口请求数据成功，根据参数isFromSearchPage更新syncStatus为其相反值
     *
     * @param isSyncSuccess
     * @param isFromSearchPage
     */
    final void updateSyncStatusReverse(boolean isSyncSuccess, boolean isFromSearchPage) {
        // The mirror of updateSyncStatus: after a success it stores the opposite of the switch.
        // For example, isFromSearchPage true stores false.
        if (!isSyncSuccess) {
            return;
        }
        if (isFromSearchPage) {
            ErrorMapper.setSyncEnabled(context, false);
        } else {
            ErrorMapper.setSyncEnabled(context, true);
        }
    }

    /**
     * Skips the 99 newest status-0/1 rows for this business, type and user, and deletes the next
     * 100 rows in one transaction. For example, 150 rows leaves the newest 99 and deletes 51. City
     * is not part of the filter, and status-2 rows are neither counted nor deleted.
     */
    void trimOverData(String businessId, int addressType, String userId) {
        // 按保存时间倒序，删除第99条之后的记录
        if (newRecDao == null) {
            return;
        }
        try {
            List<RecPoiEntity> overData = newRecDao.queryBuilder()
                    .where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(1, 0))
                    .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime).offset(99).limit(100).list();
            if (!CollectionUtil.isEmpty(overData)) {
                Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec overData size: " + overData.size());
                // Any exception is only logged, so a failed trim never aborts the surrounding
                // work.
                newRecDao.deleteInTx(overData);
            }
        } catch (Exception e) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec overData exception: " + e.getMessage());
        }
    }

    void deleteRepeatPoi(String businessId, int addressType, String userId, String poiId) {
        if (newRecDao == null) {
            return;
        }
        try {
            // Removes every row matching business, type, user and poi id, whatever its status or
            // city. The delete bypasses entity loading, so copies already cached in the session's
            // identity scope are not detached.
            newRecDao.queryBuilder()
                    .where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId)
                            , PoiBaseLibDataBaseEntityForRecNewDao.Properties.Poi_id.eq(poiId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Logger.debug(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec repeat exception: " + e.getMessage());
        }
    }

    /**
     * A null callback is skipped here, even though composeRecPoiList already checks for one.
     */
    void notifyCallback(final RecPoiListCallback callback, final ArrayList<RpcPoi> list) {
        if (callback == null) {
            return;
        }
        // The callback runs directly on the main thread. Otherwise a task is posted to the main
        // looper, so onResult always runs on the main thread.
        if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
            callback.onResult(list);
        } else {
            mainHandler.post(new ListCallbackTask(this, callback, list));
        }
    }

}
