/*
 * Abstract presenter base that meets the result-callback contract by delegating context and map
 * view lookups to the MapHost given at construction. It keeps the state listener for subclasses to
 * notify.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.host.MapHost;

public abstract class BaseMapPresenter<T> implements RouteCalcContract.ResultCallback<RouteCalcContract.StateListener> {

    private MapHost mapHost;
    protected RouteCalcContract.StateListener stateListener;

    public BaseMapPresenter(MapHost host){
        mapHost = host;
    }

    /**
     * Subclasses build their own target object of type T.
     */
    protected abstract T createTarget();

    @Override
    public Context getContext(){
        // The value is read from the host on every call rather than cached, so it follows whatever
        // the host returns at that moment.
        return  mapHost.getMapContext();
    }

    @Override
    public MapView getMapView(){
        return  mapHost.getMapView();
    }

    @Override
    public void setStateListener(RouteCalcContract.StateListener listener){
        stateListener = listener;
    }

    @Override
    public MapHost getHost(){
        return mapHost;
    }

}
