/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the base of
 * a map page's presenter. The map draws nothing, so it keeps the map it is bound to, the route's
 * ends, its lines and the route it is given.
 */
package com.didi.nav.sdk.common;

import android.content.Context;

import com.didi.map.outer.map.MapController;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<T> {
    public final Context mapContext;
    public MapController boundMap;
    public LatLng startPoint;
    public LatLng endPoint;
    public final List<PolylineOptions> routeLines = new ArrayList<>();
    public NaviRoute route;

    public BasePresenter(Context context) {
        mapContext = context;
    }

    public abstract void attachView(T view);

    public void onDestroy() {
    }

    public void onLocationChanged(DIDILocation location) {
    }

    public void bindMap(MapController map) {
        boundMap = map;
    }

    public void setStartPoint(LatLng point) {
        startPoint = point;
    }

    public void setEndPoint(LatLng point, LatLng destination) {
        endPoint = point;
    }

    public void addRouteLine(PolylineOptions line) {
        routeLines.add(line);
    }

    public void setRoute(NaviRoute route) {
        this.route = route;
    }
}
