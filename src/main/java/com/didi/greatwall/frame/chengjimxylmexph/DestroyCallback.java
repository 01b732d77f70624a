/*
 * Finishes a component's teardown for its owner. Both outcomes log and close the owner's target
 * before reporting to the manager. Only success releases the manager first and then completes the
 * owner's index with the stored result. Failure passes the listener's code and payload to fail.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

class DestroyCallback implements ComponentManager.InitListener {
    final ComponentManager.ManagerCallback owner;
    final JSONObject result;

    DestroyCallback(ComponentManager.ManagerCallback owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onSuccess(ComponentInitResponse data) {
        owner.manager.release();
        owner.manager.logger.info(owner.target + " component destroy");
        owner.target.close();
        owner.manager.complete(owner.index, result);
    }

    @Override
    public void onFailure(int code, JSONObject obj) {
        owner.manager.logger.info(owner.target + " component destroy");
        owner.target.close();
        owner.manager.fail(owner.index, code, obj);
    }
}
