/*
 * Handles the reply for home and company addresses. A non-null result is saved through
 * HomeCompanyRepository, together with the request converted by ParamConverter, before the caller
 * is notified, and the outcome is tracked under "gethomeandcompany".
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.homecompany.HomeCompanyRepository;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.EventTracker;
import com.sdk.poibase.util.ParamConverter;

import java.io.IOException;

class HomeCompanySugCallback implements RpcCallback {
    final PoiController presenter;
    final AddressParam param;
    final ResultCallback callback;

    HomeCompanySugCallback(PoiController presenter, AddressParam param, ResultCallback callback) {
        this.presenter = presenter;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((RpcRecSug)o);
    }

    /**
     * Saving runs before the callback and only for a non-null result; tracking runs after the
     * callback and is skipped for null.
     */
    public void handleSuccess(RpcRecSug rpcRecSug) {
        if (rpcRecSug != null) {
            HomeCompanyRepository.getInstance(presenter.context)
                    .checkUpdateHomeCompany(rpcRecSug, ParamConverter.convertAddress(param));
        }
        if (callback != null) {
            callback.onResult(rpcRecSug);
        }
        if (rpcRecSug != null) {
            EventTracker.track("gethomeandcompany", true, rpcRecSug.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        // The failure path does not touch the repository; it only forwards the exception and
        // tracks it with errno -1.
        EventTracker.track("gethomeandcompany", false, -1, e);
    }
}
