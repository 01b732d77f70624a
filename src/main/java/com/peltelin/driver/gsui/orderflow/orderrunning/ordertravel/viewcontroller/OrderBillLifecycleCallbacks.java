/*
 * Keeps the owner's map presenter in step with the order bill screen by watching fragment view
 * lifecycles: when an OrderBillFragment's view is created the presenter's onViewCreated runs, and
 * when that view is destroyed its onViewDestroyed runs.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.OrderBillFragment;

/**
 * Internal lifecycle callbacks for order bill fragment.
 */
class OrderBillLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    final BaseViewController owner;

    OrderBillLifecycleCallbacks(BaseViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        // Views of any other fragment type are ignored, so the presenter only hears about the bill
        // fragment; the super call still runs first for every fragment.
        if (f instanceof OrderBillFragment) {
            owner.mapView.getPresenter().onViewCreated();
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        if (f instanceof OrderBillFragment) {
            owner.mapView.getPresenter().onViewDestroyed();
        }
    }
}
