/*
 * Declares the home page view contract: init wires views and components to a HomePagePresenter,
 * then later calls pass on resume, menu data and control panel changes.
 */
package com.peltelin.driver.gsui.main.homepage.ui;

import android.view.View;

import com.peltelin.driver.gsui.main.homepage.presenter.HomePagePresenter;
import com.peltelin.driver.nmodel.NIndexMenuResponse;

/**
 * 首页视图接口
 *
 * @see HomePageViewImpl
 */
public interface HomePageView {

    /**
     * Must run first, since the other methods use the presenters set up here.
     */
    void init(View rootView, HomePagePresenter presenter);

    void onResume();

    void updateMenu(NIndexMenuResponse indexMenu);

    // 隐藏控制面板
    void hideControlPanel();

    void enableControlPanel();

    void disableControlPanel();

    void refreshComponents();
}
