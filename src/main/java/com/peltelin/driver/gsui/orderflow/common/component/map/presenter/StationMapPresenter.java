/*
 * Forwards every lifecycle callback to its StationMapView. This ties the view's map, receiver and
 * location listener to the presenter's lifecycle, and the presenter adds no state of its own.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.presenter;

import android.content.Context;
import android.os.Bundle;

import com.peltelin.driver.gsui.orderflow.common.component.map.view.StationMapView;
import com.peltelin.driver.sdk.mvp.IPresenter;

public class StationMapPresenter extends IPresenter<StationMapView> {

    private static final String TAG = "StationMapPresenter -> ";

    public StationMapPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only onCreate calls the superclass before forwarding. The other callbacks go straight to
        // the view.
        super.onCreate(savedInstanceState);
        // view is inherited from IPresenter and must be attached before the lifecycle starts, or
        // each of these forwards throws a NullPointerException.
        mView.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        mView.onStart();
    }

    @Override
    protected void onResume() {
        mView.onResume();
    }

    @Override
    protected void onPause() {
        mView.onPause();
    }

    @Override
    protected void onStop() {
        mView.onStop();
    }

    @Override
    protected void onDestroy() {
        mView.onDestroy();
    }

}
