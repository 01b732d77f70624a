/*
 * Builds the station-map MVP component. The generic MvpComponent hooks forward to typed protected
 * factories for a StationMapView and a StationMapPresenter, and binding casts the generic pair
 * back to those types. A subclass customises creation or binding by overriding createView,
 * createPresenter or bindView.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.peltelin.driver.gsui.orderflow.common.component.map.presenter.StationMapPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.map.view.StationMapView;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.mvp.IView;
import com.peltelin.driver.sdk.mvp.MvpComponent;

public class MapComponent extends MvpComponent {
    private FragmentManager fragmentManager;

    @Override
    protected IView onCreateView(Context context, ViewGroup parentView, String componentName) {
        return createView(context, parentView, componentName);
    }

    @Override
    protected void onBindView(IView targetView, IPresenter presenter) {
        // Both casts assume a StationMapView and a StationMapPresenter, or subclasses of them. Any
        // other IView or IPresenter fails here with ClassCastException.
        bindView((StationMapView) targetView, (StationMapPresenter) presenter);
    }

    @Override
    protected IPresenter onCreatePresenter(Context context, String componentName) {
        return createPresenter(context, componentName);
    }

    public MapComponent(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    protected StationMapView createView(Context context, ViewGroup parentView, String componentName) {
        // Only the context is used. The parent view and component name are accepted so overrides
        // can use them.
        return new StationMapView(context);
    }

    protected StationMapPresenter createPresenter(Context context, String componentName) {
        return new StationMapPresenter(context);
    }

    // Hook for subclasses; nothing is bound by default
    protected void bindView(StationMapView view, StationMapPresenter presenter) {
    }
}
