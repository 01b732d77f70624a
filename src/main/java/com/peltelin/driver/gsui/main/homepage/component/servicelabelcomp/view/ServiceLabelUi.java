/*
 * Defines the view contract a presenter drives: loading state toggles, and showing banner items,
 * driver tools and the message entry from the index menu response.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.mvp.BaseView;

import java.util.ArrayList;

public interface ServiceLabelUi extends BaseView {
    void showLoading();
    void hideLoading();
    void showBanners(ArrayList<NIndexMenuResponse.Data.Banner> itemList);
    void showDriverTools(ArrayList<NIndexMenuResponse.Data.DriverTool> itemList);
    void showMessageEntry();
}
