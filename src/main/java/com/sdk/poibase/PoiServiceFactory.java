/*
 * Creates the PoiService: a null context throws, SystemUtil is initialized, and a PoiController is
 * built from the application context with isHainan, false by default.
 */
package com.sdk.poibase;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;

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

        return PoiController.create(context.getApplicationContext(), isHainan);
    }

}
