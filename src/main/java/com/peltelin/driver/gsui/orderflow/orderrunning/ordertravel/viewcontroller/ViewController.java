/*
 * Lifecycle contract a travel screen uses to drive its view controller: create it with the content
 * view and presenter, destroy it, and forward key presses.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.view.KeyEvent;
import android.view.View;

import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.TravelPresenter;

public interface ViewController {

    void onCreate(View contentView, TravelPresenter presenter);

    void onDestroy();

    boolean onKeyDown(int keycode, KeyEvent event);
}
