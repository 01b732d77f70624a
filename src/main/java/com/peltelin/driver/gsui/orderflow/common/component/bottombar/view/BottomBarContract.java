/*
 * Contract of display operations for the bottom bar of a running order. It covers passenger info,
 * fee and status text, the message box, the communicate hint, call and navigation controls, and
 * the slide button. It extends IView and SlideHelper.SlideListener, so an implementation is also a
 * slide-gesture receiver. A BottomBarPresenter is attached through setPresenter and drives the
 * view by calling these methods. The view itself exposes the embedded GetOnView through
 * getGetOnView.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.view;

import android.view.View;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.GetOnView;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.mvp.IView;
import com.peltelin.driver.util.helper.SlideHelper;

import java.util.List;

public interface BottomBarContract extends IView, SlideHelper.SlideListener
{
    void clearPassengers();

    void showCommunicateHint();

    void updateBottomBar();

    void refreshBottomBar();

    void showCommunicateText(String s);

    void hideCommunicateHint();

    void showTips(CharSequence charsequence);

    void showStatus(String s);

    void showFee(String s, String s1, int i);

    void setPassengers(List<NOrderInfo.PassengerInfo> list);

    void setSlideEnabled(boolean flag);

    void showMessageBox();

    void hideNavigation();

    void showCallButton();

    void hidePassengerArea();

    void resetButtons();

    void showButtonText(String s);

    void hideMessageBox();

    void showMessageBoxText(String s);

    GetOnView getGetOnView();

    void setCallPhoneVisibility(boolean flag);

    void setClickable(boolean flag);

    void setCost(CharSequence cost);

    void setCostVisibility(boolean flag);

    void setGetOnViewVisibility(boolean flag);

    void setGreyStyle(boolean flag);

    void setMsgBoxLayoutVisibility(int i);

    void setMsgBoxText(CharSequence charsequence);

    void setNaving(boolean flag);

    void setPassengerCount(int i);

    void setPassengerHeadPic(String s);

    void setPassengerName(String s);

    void setPassengerTail(String s);

    void setPresenter(BottomBarPresenter bottombarpresenter);

    void setSlideFullListener(View.OnClickListener onclicklistener);

    void setTitle(CharSequence title);

    void setSubtitle(CharSequence subtitle);

    void setCommunicateVisible(boolean visible);

    void showNavigation();

    void setSliderText(String sliderText);

    boolean isSliderTouchEnabled();

    void setSliderColors(int colorLeft, int colorRight);

    void showFreeStub(String iconUrl, String text, int seconds);

    void showChangeSeat();

    void hideChangeSeat();

    void hideCallButton();

    void setSpecialCall(boolean isSpecial);

    void resetLayout();

    void showPassengerLabels(List<NOrderInfo.PassengerInfo> passengerInfo);

    void hideLabels();

    void hideInfoLayout();
}
