/*
 * Runnable that carries one response to IndexMenuRepository.persistResponse, so handleResponse can
 * hand the Gson serialization and ImConfig write to the BackgroundExecutor.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import com.peltelin.driver.nmodel.NIndexMenuResponse;

/**
 * indexMenu接口回包序列化并存储
 */
class PersistResponseTask implements Runnable {
    private final IndexMenuRepository repository;
    private final NIndexMenuResponse response;

    PersistResponseTask(IndexMenuRepository repository, NIndexMenuResponse response) {
        this.repository = repository;
        this.response = response;
    }

    @Override
    public void run() {
        this.repository.persistResponse(this.response);
    }
}
