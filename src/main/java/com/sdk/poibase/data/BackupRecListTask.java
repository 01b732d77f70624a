/*
 * Moves the old table's recent places into the new table, language by language, and removes
 * them from the old table. Runs in a transaction of the store's async session.
 */
package com.sdk.poibase.data;

import com.sdk.poibase.Logger;
import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecDao;

import java.util.List;
import java.util.Set;

class BackupRecListTask implements Runnable {
    final PoiBaseLibDataManager manager;
    final Set<String> langSet;

    BackupRecListTask(PoiBaseLibDataManager manager, Set<String> langSet) {
        this.manager = manager;
        this.langSet = langSet;
    }

    @Override
    public void run() {
        for (String lang : langSet) {
            List<RecPoiInfo> recList = lang == null
                    ? manager.recDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecDao.Properties.Lang.isNull()).list()
                    : manager.recDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecDao.Properties.Lang.eq(lang)).list();
            manager.newRecDao.insertInTx(manager.toRecNewEntities(recList));
            manager.recDao.deleteInTx(recList);
            Logger.log("PoiBaseLibDataManger", "backup lang: " + lang + " size: " + recList.size());
        }
    }
}
