/*
 * Groups the home page's component presenters in one PresenterGroup; HomePageViewImpl adds the
 * control panel and service label presenters to it through addPresenter.
 */
package com.peltelin.driver.gsui.main.homepage.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.peltelin.driver.gsui.main.homepage.ui.HomePageView;
import com.peltelin.driver.sdk.mvp.PresenterGroup;

/**
 * 首页主Presenter，用于持有各个cell的Presenter
 */
public class HomePagePresenter extends PresenterGroup<HomePageView> {
    private Activity activity;

    public HomePagePresenter(Context context, Bundle bundle) {
        super(context, bundle);
        // Throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
    }
}
