/*
 * Finishes setting up a StationMapView once its map reports ready. It returns early for a view
 * that is already destroyed. Otherwise it marks the view ready, stores the map in the view, and
 * applies the map switches, the four edge values and the UI settings.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.view;

import android.content.Context;

import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.map.chengjieiyxwliu;
import com.didi.map.outer.map.chengjikxyijr;
import com.didi.sdk.util.chengjirzsqrbevn;

class StationMapReadyCallback implements OnMapReadyCallback {

    final StationMapView view;

    StationMapReadyCallback(StationMapView view) {
        this.view = view;
    }

    @Override
    public void onMapReady(chengjikxyijr didiMap) {
        // A destroyed view keeps mapReady false and map null, so StationMapView's location
        // callback goes on ignoring fixes after destruction.
        if (view.destroyed) {
            return;
        }
        view.mapReady = true;
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr("StationMapView", "onMapReady didiMap:" + didiMap);
        view.map = didiMap;
        didiMap.chengjihvjsy(true);

        didiMap.chengjiqvlvxunu(false);

        // Each value is converted with the map's context by chengjirzsqrbevn.chengjimxylmexph. The
        // results are passed as left, top, right and bottom, with bottom well above the sides.
        Context context = view.map.a().getContext();
        int left = chengjirzsqrbevn.chengjimxylmexph(context, 15.0F);
        int top = chengjirzsqrbevn.chengjimxylmexph(context, 30.0F);
        int right = chengjirzsqrbevn.chengjimxylmexph(context, 15.0F);
        int bottom = chengjirzsqrbevn.chengjimxylmexph(context, 200.0F);

        didiMap.chengjimxylmexph(left, top, right, bottom);
        // ui 配置
        chengjieiyxwliu uiSettings = didiMap.chengjikllwbyz();
        uiSettings.chengjirhnagtmcv(false);
        uiSettings.chengjimxylmexph(false);
        uiSettings.chengjimqhggn(false);
        uiSettings.chengjifamjy(false);
    }
}
