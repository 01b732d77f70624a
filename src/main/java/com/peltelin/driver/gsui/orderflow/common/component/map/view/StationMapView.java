/*
 * Displays a car marker and station markers on a map. The constructor builds the MapView and gives
 * StationMapReadyCallback this view; that callback later stores the map and sets mapReady, and
 * location fixes are dropped until then. onCreate registers a local broadcast receiver and this
 * location listener, and onDestroy marks the view destroyed and removes both, so the two calls
 * must come in pairs. Each location fix moves the single car marker and passes the point to the
 * map. Each station-planning broadcast syncs the station markers from OrderCache's station data.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.chengjibpndky;
import com.didi.map.outer.map.chengjikxyijr;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.chengjibceoee;
import com.didi.map.outer.model.chengjimogdoukel;
import com.didi.nav.sdk.common.chengjifamjy.chengjiucghxywx;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjicdajhdt;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjirescukmte;
import com.didi.sdk.util.chengjieiyxwliu;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.orderflow.common.component.map.presenter.StationMapPresenter;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.mvp.IView;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class StationMapView implements chengjicdajhdt, IView {

    private static final String TAG = "StationMapView";

    private StationMapPresenter presenter;
    private MapView mapView;
    private Context context;
    /**
     * Written only by StationMapReadyCallback and null before the map is ready. Code that uses it
     * must run after that callback.
     */
    chengjikxyijr map;
    /**
     * Set in onDestroy. StationMapReadyCallback reads it, so a map that becomes ready afterwards
     * is left unconfigured.
     */
    boolean destroyed = false;
    /**
     * Created on the first location fix after the map is ready. From then on it is only moved,
     * given an opacity and rotated.
     */
    private chengjimogdoukel carMarker;
    /**
     * Keyed by stationId, with at most one marker per station. Entries are added in
     * updateStationMarkers and never removed by this class.
     */
    private HashMap<String, chengjimogdoukel> stationMarkers = new HashMap<>();
    private LatLng currentLatLng;
    /**
     * Set by StationMapReadyCallback. It gates the location callback so the map is never used
     * while null on that path.
     */
    boolean mapReady = false;


    public StationMapView(Context context) {
        this.context = context;
        this.presenter = new StationMapPresenter(this.context);

        initMap(context);
    }

    /**
     * 初始化地图
     */
    private void initMap(Context context) {
        chengjibpndky option = new chengjibpndky();
        option.chengjiuwrfsse(false);
        mapView = new MapView(context, option);
        chengjiucghxywx.chengjiuwrfsse();

        //地图加载完成的回调
        StationMapReadyCallback callback = new StationMapReadyCallback(this);
        mapView.chengjimxylmexph(callback);
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr(TAG, "init mMapView:" + mapView);

    }

    @Override
    public View getView() {
        return mapView;
    }

    public StationMapPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Pairs with onDestroy, which unregisters the same receiver and removes this same listener.
     */
    public void onCreate(Bundle bundle) {
        //注册广播
        registerReceiver();
        //注册定位变化
        chengjirescukmte.chengjitnayafd().chengjimxylmexph(this);
    }

    public void onStart() {
        // Each lifecycle method forwards to the matching MapView call under a null guard.
        if (mapView != null) {
            mapView.chengjimxylmexph();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.chengjiuwrfsse();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.chengjicdajhdt();
        }
    }

    public void onStop() {
        if (mapView != null) {
            mapView.chengjizcocqdp();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.chengjikxyijr();
        }

        // From here on, a ready callback that arrives late returns before touching the map.
        destroyed = true;
        //定位监听移除
        chengjirescukmte.chengjitnayafd().chengjizcocqdp(this);
        //反注册广播
        unregisterReceiver();
    }

    /**
     * Creates the car marker on first use, with the density-scaled icon, the location's bearing
     * and the given opacity. On every call, including the first, it then sets position, opacity
     * and bearing. Repeated fixes therefore move one marker instead of adding new ones.
     */
    public void updateCarMarker(LatLng point,
            com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjikxyijr location, int opacity) {
        currentLatLng = point;
        float bearing = location.chengjiqvlvxunu();
        if (carMarker == null) {
            Bitmap bitmap = com.didi.map.outer.model.chengjizcocqdp.chengjimxylmexph(R.drawable.nav_car_marker_icon).chengjimxylmexph(context);
            bitmap = scaleForDensity(bitmap);

            chengjibceoee options = new chengjibceoee(
                    currentLatLng).chengjimxylmexph(com.didi.map.outer.model.chengjizcocqdp.chengjimxylmexph(bitmap)
            ).chengjimxylmexph(bearing).chengjimxylmexph(0.5f, 0.5f).chengjirescukmte(false).chengjikxyijr(opacity);
            // The only caller shown checks mapReady first, so map is set by the time this runs.
            carMarker = map.chengjimxylmexph(options);
        }
        if (carMarker != null) {
            carMarker.chengjizcocqdp(currentLatLng);
            carMarker.chengjicdajhdt((float) opacity);
            carMarker.chengjizcocqdp(bearing);

        }
    }

    /**
     * Keeps one marker per station from OrderCache. A station with stationStatus below 2 gets a
     * marker only if it has none, and an existing one is left as is, opacity included. A station
     * at 2 or above has chengjirzsqrbevn called on its marker, if any. Example: A has status 0 and
     * no marker, B has status 1 with a marker, C has status 3 with a marker; A gets a new marker,
     * B is untouched and C's marker gets chengjirzsqrbevn.
     */
    public void updateStationMarkers(int opacity) {
        if (!mapReady) {
            return;
        }
        ConcurrentHashMap<String, OrderDetailResponse.StationData> stationDatas = OrderCache.getInstance()
                .getStationMap();
        // A null or empty cache returns without touching any marker.
        if (stationDatas == null || stationDatas.size() <= 0) {
            return;
        }

        for (OrderDetailResponse.StationData station : stationDatas.values()) {
            chengjimogdoukel stationMarker = stationMarkers.get(station.stationId);

            if (station.stationStatus < 2 ) {
                if(stationMarker == null ){
                    // 地图中尚无该站点的 Marker，则生成一个新的 Marker
                    LatLng position = null;
                    try {
                        // A null, blank or non-numeric lat or lng throws here. The error is logged
                        // and only that station is skipped, without a marker, so a later broadcast
                        // tries it again.
                        position = new LatLng(Double.parseDouble(station.lat.trim()), Double.parseDouble(station.lng.trim()));
                    } catch (Exception exception) {
                        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                                .chengjicdajhdt(TAG, "经纬度数据转换失败 " + exception.getMessage());
                        continue;
                    }
                    Bitmap bitmap = com.didi.map.outer.model.chengjizcocqdp.chengjimxylmexph(R.drawable.icon_car_station).chengjimxylmexph(context);
                    // The station icon is density-scaled like the car icon and then doubled. At
                    // density 2.0 a 90-pixel icon becomes 60 pixels, then 120.
                    bitmap = scaleForDensity(bitmap);
                    bitmap = scaleBitmap(bitmap, 2);

                    chengjibceoee options = new chengjibceoee(
                            position).chengjimxylmexph(com.didi.map.outer.model.chengjizcocqdp.chengjimxylmexph(bitmap)
                    ).chengjimxylmexph(0.5f, 0.5f).chengjirescukmte(false).chengjikxyijr(opacity);
                    stationMarker = map.chengjimxylmexph(options);
                    // Recording the marker makes later calls skip creation for this stationId.
                    stationMarkers.put(station.stationId, stationMarker);
                }
            } else {
                if(stationMarker != null){
                    stationMarker.chengjirzsqrbevn();
                }
            }
        }
    }

    /**
     * 根据像素密度来进行图片放大缩小
     *
     * @param bitmap 图片
     * @return 经过缩放的图片
     */
    private Bitmap scaleForDensity(Bitmap bitmap) {
        if (context == null) {
            return null;
        }
        float density = (float) context.getResources().getDisplayMetrics().density;
        float destination = 3.0f;
        // Scaling is relative to density 3.0. At 3.0 the bitmap is returned unchanged; at 2.0 a
        // 90x90 bitmap becomes 60x60, and at 4.0 it becomes 120x120.
        float scale = density / destination;
        if (scale != 1) {
            return chengjieiyxwliu.chengjimxylmexph(bitmap, bitmap.getWidth() * scale, bitmap.getHeight() * scale, ImageView.ScaleType.CENTER_CROP, true);
        }
        return bitmap;
    }

    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        // Returns a new, filtered bitmap scaled equally on both axes; with a scale of 2, a 60x60
        // bitmap becomes 120x120.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // This is the only action registered, and it matches the single case planningReceiver
        // handles. planningReceiver is a field initializer, so it exists before onCreate calls
        // this.
        filter.addAction("action_station_planning_changed");
        LocalBroadcastManager.getInstance(AppHelper.getAppContext())
                .registerReceiver(planningReceiver, filter);
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(AppHelper.getAppContext())
                .unregisterReceiver(planningReceiver);
    }

    /**
     * 接收广播的 receiver
     */
    private final BroadcastReceiver planningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and empty actions are ignored. The matching action resyncs station
            // markers with opacity 65, the same opacity the location path gives the car marker.
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "action_station_planning_changed":
                    updateStationMarkers(65);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void chengjimxylmexph(@NonNull com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjikxyijr location) {
        // Without this check, updateCarMarker and the map call below would use a null map.
        if (!mapReady) {
            return;
        }
        // Builds the point from the location's chengjizcocqdp and chengjikxyijr values. It then
        // updates the car marker with opacity 65 and passes the point to the map through
        // chengjizcocqdp.
        LatLng point = new LatLng(location.chengjizcocqdp(), location.chengjikxyijr());
        updateCarMarker(point, location, 65);
        map.chengjizcocqdp(com.didi.map.outer.map.chengjizcocqdp.chengjimxylmexph(point));
    }

    /**
     * Errors leave the car marker and map at their last state.
     */
    @Override
    public void chengjimxylmexph(int i,
            @Nullable com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjizcocqdp locateErrorInfo) {
        //暂无处理
    }

    /**
     * Also a no-op, so the car marker and map stay unchanged.
     */
    @Override
    public void chengjimxylmexph(@Nullable String s, int i, @Nullable String s1) {
        //暂无处理
    }

}
