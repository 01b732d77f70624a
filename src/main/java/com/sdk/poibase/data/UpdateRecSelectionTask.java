/*
 * After the search page's answer: syncs the user's recent places that the server does not have
 * yet (not selected or deleted locally) with the search switch on.
 */
package com.sdk.poibase.data;

import com.sdk.poibase.PoiSelectParam;

class UpdateRecSelectionTask implements Runnable {
    final PoiBaseLibDataManager manager;
    final PoiSelectParam param;

    UpdateRecSelectionTask(PoiBaseLibDataManager manager, PoiSelectParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void run() {
        manager.syncPoiList(param, true, null);
    }
}
