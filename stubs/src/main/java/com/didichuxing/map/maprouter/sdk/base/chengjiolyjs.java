/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * The router's contract: its view and the presenter that takes the order and the route.
 */
package com.didichuxing.map.maprouter.sdk.base;

import android.app.Activity;
import android.os.Bundle;

public interface chengjiolyjs {

    interface chengjizcocqdp {
        chengjimxylmexph_2 getPresenter();

        void onCreate(Bundle bundle);

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();
    }

    interface chengjimxylmexph_2 extends com.didichuxing.map.maprouter.sdk.base.controller.MapRouterController {
        void chengjimxylmexph(int bizType);

        void chengjimxylmexph(String versionName);

        void chengjimxylmexph(com.didi.common.navigation.data.chengjiuwrfsse order);

        void chengjimxylmexph(Activity activity);

        void chengjimxylmexph(chengjiaqqarl passenger);

        void chengjizcocqdp(String orderId);

        void chengjizcocqdp(int orderStatus);

        boolean chengjimxylmexph();

        void chengjimxylmexph(chengjimqhggn refresh);

        void chengjimxylmexph(chengjibpndky route);

        void chengjimxylmexph(chengjirescukmte route);
    }
}
