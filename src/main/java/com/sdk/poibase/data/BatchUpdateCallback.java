/*
 * Handles the response of a batch update request and brings local rows and sync flags in line with
 * it. On errno 0 for home, it promotes the user's not-selected rows to selected, deletes the
 * user's rows marked deleted, and records the sync through the manager. A non-home success only
 * records the sync. A non-zero errno or an IO failure calls updateSyncStatusReverse instead. The
 * caller's callback then gets the same result or exception.
 */
package com.sdk.poibase.data;

import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecNewDao;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;

import java.io.IOException;
import java.util.List;

class BatchUpdateCallback implements HttpCallback<HttpResultBase> {
    final PoiBaseLibDataManager manager;
    final boolean isHome;
    final BatchUpdateParam param;
    final boolean nullParamFetchRequest;
    final HttpCallback callback;

    BatchUpdateCallback(PoiBaseLibDataManager manager, boolean isHome, BatchUpdateParam param, boolean nullParamFetchRequest, HttpCallback callback) {
        this.manager = manager;
        this.isHome = isHome;
        this.param = param;
        this.nullParamFetchRequest = nullParamFetchRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HttpResultBase result) {
        // result must not be null.
        if (result.errno == 0) {
            if (this.isHome) {
                // This early return also skips the sync status update and never notifies the
                // caller's callback.
                if (this.manager.newRecDao == null) {
                    return;
                }

                // The filter uses only user id and status, so rows of every business and address
                // type for this user are promoted.
                List pendingList = this.manager.newRecDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(this.param.userId), PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.eq(RecPoiConverter.STATUS_NOT_SELECTED)).list();
                for (RecPoiEntity entity : (List<RecPoiEntity>) pendingList) {
                    entity.setStatus(RecPoiConverter.STATUS_SELECTED);
                }

                // The whole promoted list is written in one transaction.
                this.manager.newRecDao.updateInTx(pendingList);
                List deletedList = this.manager.newRecDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(this.param.userId), PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.eq(RecPoiConverter.STATUS_DELETED)).list();
                // These are rows that DeleteRecPoiTask marked deleted instead of removing. They
                // are removed now that the server accepted the batch.
                this.manager.newRecDao.deleteInTx(deletedList);
                this.manager.updateSyncStatus(this.nullParamFetchRequest, true);
            } else {
                this.manager.updateSyncStatus(this.nullParamFetchRequest, false);
            }
        } else {
            this.manager.updateSyncStatusReverse(this.nullParamFetchRequest, this.isHome);
        }

        // Called only after the local database and sync state are updated, so the caller sees the
        // final state.
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(IOException e) {
        this.manager.updateSyncStatusReverse(this.nullParamFetchRequest, this.isHome);
        if (this.callback != null) {
            this.callback.onFailure(e);
        }
    }
}
