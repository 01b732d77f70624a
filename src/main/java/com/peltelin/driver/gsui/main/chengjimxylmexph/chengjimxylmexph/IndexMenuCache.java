/*
 * Process-wide in-memory holder for the latest NIndexMenuResponse, shared by IndexMenuRepository
 * and InitHomeDataTask; it starts empty on each launch, and the JSON in ImConfig restores it.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import com.peltelin.driver.nmodel.NIndexMenuResponse;

/**
 * index接口缓存仓库
 */
public final class IndexMenuCache {
    private NIndexMenuResponse indexMenu;

    private IndexMenuCache() {
    }

    private static IndexMenuCache instance;

    public static IndexMenuCache getInstance() {
        if (instance == null) {
            synchronized (IndexMenuCache.class) {
                if (instance == null) {
                    instance = new IndexMenuCache();
                }
            }
        }
        return instance;
    }

    /**
     * Plain field write with no lock; null is accepted and makes the next isNeedUpdate treat any
     * response as new.
     */
    public void setIndexMenu(NIndexMenuResponse indexMenu) {
        this.indexMenu = indexMenu;
    }

    public NIndexMenuResponse getIndexMenu() {
        return indexMenu;
    }
}
