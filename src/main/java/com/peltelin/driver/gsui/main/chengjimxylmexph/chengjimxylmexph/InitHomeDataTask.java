/*
 * Background step of IndexMenuRepository.initHomeData: restores the index-menu response from the
 * JSON stored in ImConfig, or requests it from the server when nothing is stored.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import android.text.TextUtils;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.nmodel.NIndexMenuResponse;

class InitHomeDataTask implements Runnable {
    private final IndexMenuRepository repository;

    InitHomeDataTask(IndexMenuRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        String indexMenuInfo = ImConfig.getInstance().getIndexMenuInfo();

        // Stored JSON takes precedence: when present, this task sends no request, and a parse
        // failure publishes and caches null.
        if (!TextUtils.isEmpty(indexMenuInfo)) {
            LoggerFacade.getInstance().info("initHomeData-from sp");
            NIndexMenuResponse response = this.repository.parseIndexMenu(indexMenuInfo);
            this.repository.indexMenuLiveData.postValue(response);
            IndexMenuCache.getInstance().setIndexMenu(response);
        } else {
            LoggerFacade.getInstance().info("initHomeData-from server");
            repository.requestIndexMenu();
        }
    }
}
