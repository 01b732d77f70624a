/*
 * Wraps a single ListCallback.onResult call as a Runnable so that delivering a POI list can be
 * handed to whatever runs it. The callback must not be null, because run calls it directly.
 */
package com.sdk.poibase.data;

import java.util.ArrayList;

class ListCallbackTask implements Runnable {
    final PoiBaseLibDataManager manager;
    final PoiBaseLibDataManager.RecPoiListCallback callback;
    final ArrayList list;

    ListCallbackTask(PoiBaseLibDataManager manager, PoiBaseLibDataManager.RecPoiListCallback callback, ArrayList list) {
        this.manager = manager;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        this.callback.onResult(this.list);
    }
}
