/*
 * Supplies the navigation-back view only for type 1, through its layout and the TextView inside
 * it; any other type gets -1 and null, which callers must treat as no view.
 */
package com.peltelin.driver.gsui.base;

import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.sdk.util.NavBackManager;

class NavBackViewFactory implements NavBackManager.NavCallback {
    final DriverApplicationDelegate delegate;

    NavBackViewFactory(DriverApplicationDelegate driverApplicationDelegate) {
        this.delegate = driverApplicationDelegate;
    }

    @Override
    public TextView findTextView(int i, View view) {

        if (i != 1) {
            return null;
        }
        return view.findViewById(R.id.nav_back_tv);
    }

    @Override
    public int resolveLayoutId(int i) {

        return (i != 1) ?  -1 : R.layout.view_nav_back_layout;
    }
}
