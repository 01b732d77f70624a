/*
 * Contract that every home card holder follows: build its views, attach listeners, and bind a
 * HomePageCardModel.
 */
package com.peltelin.driver.gsui.main.homepage.card;

import android.view.View;

import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;

public interface CardContract {
    /**
     * 初始化界面
     */
    void initViews(View rootView);

    /**
     * 绑定数据
     */
    void bindModel(HomePageCardModel model);

    /**
     * 绑定事件
     */
    void initListeners();

}
