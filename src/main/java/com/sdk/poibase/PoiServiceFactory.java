/*
 * Creates the PoiService: a null context throws, SystemUtil is initialized, and a PoiController is
 * built from the application context with isHainan, false by default. getService gives the same
 * service; getHomeCompanyRemote its home/company calls.
 */
package com.sdk.poibase;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.homecompany.HomeCompanyRemote;

/**
 * POI 服务的创建入口
 */

public class PoiServiceFactory {

    public static PoiService create(Context context) {
        return create(context, false);
    }

    public static PoiService create(Context context, boolean isHainan) {
        if (context == null)
            throw new RuntimeException("context is null");

        SystemUtil.init(context);

        return PoiController.getInstance(context.getApplicationContext(), isHainan);
    }

    /** The shared PoiService, as create gives it. */
    public static PoiService getService(Context context) {
        return create(context);
    }

    /** The home/company calls of the shared PoiService. */
    public static HomeCompanyRemote getHomeCompanyRemote(Context context) {
        return new PoiHomeCompanyRemote((PoiController) create(context));
    }
}
