/*
 * Forwards both page intercept requests to a PageInterceptor resolved once from the
 * chengjimxylmexph_2 lookup keyed by that interface, through one shared instance built on the
 * first getInstance call. When no implementation is found, both calls do nothing and the callback
 * never fires.
 */
package com.peltelin.driver.sdk.app;

import android.content.Context;

import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.ui.intercept.InterceptPageOptions;

public final class PageInterceptProxy implements PageInterceptor {
    private final PageInterceptor delegate = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(PageInterceptor.class).chengjimxylmexph();

    private PageInterceptProxy() {
    }

    public static final PageInterceptProxy getInstance() {
        return Holder.INSTANCE;
    }
    /**
     * The parameter names here differ from the interface's orderStage and orderId, but the values
     * pass through in the same order.
     */
    @Override
    public final void intercept(int level, String url, String entrance, Callback callback) {
        if (delegate != null) {
            delegate.intercept(level, url, entrance, callback);
        }
    }

    @Override
    public final void intercept(Context context, String url, NInterceptPageInfo interceptPageInfo, InterceptPageOptions params, Callback callback) {
        if (delegate != null) {
            delegate.intercept(context, url, interceptPageInfo, params, callback);
        }
    }

    private static final class Holder {
        static final PageInterceptProxy INSTANCE = new PageInterceptProxy();
    }
}
