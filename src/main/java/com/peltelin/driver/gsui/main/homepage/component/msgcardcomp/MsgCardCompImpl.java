/*
 * Wires the home page's message-card list into the MVP component base, as ControlPanelComponent
 * does for the control panel: the view is a MsgCardView, the presenter a MsgCardPresenter.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp;

import android.content.Context;
import android.view.ViewGroup;

import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.presenter.MsgCardPresenter;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.view.MsgCardView;
import com.peltelin.driver.sdk.mvp.BaseComponent;

public class MsgCardCompImpl extends BaseComponent<MsgCardView, MsgCardPresenter> {
    @Override
    protected MsgCardView createView(Context context, ViewGroup parent, String tag) {
        return new MsgCardView(context);
    }

    @Override
    protected MsgCardPresenter createPresenter(Context context, String tag) {
        return new MsgCardPresenter(context);
    }
}
