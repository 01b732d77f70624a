/*
 * A navigation view that takes its presenter. A view over a map also gives its context, map view,
 * host and a state listener's slot; a view without a map has none of them.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.host.MapHost;

public interface BaseView<T> {
    void setPresenter(T presenter);

    default Context getContext() {
        return null;
    }

    default MapView getMapView() {
        return null;
    }

    default void setStateListener(T listener) {
    }

    default MapHost getHost() {
        return null;
    }
}
