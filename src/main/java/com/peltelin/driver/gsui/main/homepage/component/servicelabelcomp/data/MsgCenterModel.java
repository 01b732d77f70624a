/*
 * Holds the message-center row's data: the latest home message model and an unread count, which
 * stay null and zero until set. toString labels the object HomeMsgCenterModel for logging.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data;

import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;

public class MsgCenterModel {

    private HomePageCardModel model;
    private int unReadCount;

    public HomePageCardModel getModel() {
        return model;
    }

    public void setModel(HomePageCardModel model) {
        this.model = model;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    @Override
    public String toString() {
        return "HomeMsgCenterModel{" +
               "model=" + model +
               ", unReadCount=" + unReadCount +
               '}';
    }
}
