/*
 * What the get-on list's rows tell the page: the seats a confirmed order takes, and how a row's
 * check ended (ICheckActionCallBack). Written from GetOnCheckCallback and GetOnPresenter.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station;

public interface IStationOnActionListener {

    void setPassengerCount(int count);

    interface ICheckActionCallBack {
        void onCheckSuccess();

        void onCheckFailed();
    }
}
