/*
 * Handles the home-and-company RPC reply in a fixed order: a non-null RpcRecSug is saved through
 * the HomeCompanyRepository instance for the controller's context, then given to the listener,
 * then tracked as a 'gethomeandcompany' success with its errno. A failure goes to the listener and
 * is tracked with code -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.homecompany.HomeCompanyRepository;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.EventTracker;
import com.sdk.poibase.util.ParamConverter;

import java.io.IOException;

class HomeCompanyCallback implements RpcCallback<RpcRecSug> {

    final PoiController controller;
    final PoiSelectParam param;
    final ResultCallback listener;

    HomeCompanyCallback(PoiController controller, PoiSelectParam param, ResultCallback listener) {
        this.controller = controller;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public void onSuccess(RpcRecSug o) {
        handleSuccess(o);
    }

    public void handleSuccess(RpcRecSug o) {
        // Saving needs both controller.context and param, which ParamConverter converts; the null
        // check keeps an empty reply from being stored.
        if (o != null) {
            // 保存家及公司地址
            HomeCompanyRepository.getInstance(controller.context)
                    .checkUpdateHomeCompany(o, ParamConverter.convert(this.param));
        }

        if (this.listener != null) {
            this.listener.onResult(o);
        }

        if (o != null) {
            // 成功
            EventTracker.track("gethomeandcompany", true, o.errno, null);
        }
    }


    @Override
    public void onFailure(IOException e) {

        if (this.listener != null) {
            this.listener.onResult(e);
        }

        // 失败
        EventTracker.track("gethomeandcompany", false, -1, e);
    }
}
