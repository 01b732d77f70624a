/*
 * Click handler for the start-online button. After a phone change it does nothing; otherwise it
 * records click 1, checks the presenter's toggle and then calls goOnline.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter;

import android.util.Log;
import android.view.View;

import com.didi.sdk.foundation.core.toggle.api.ToggleManager;
import com.didi.sdk.foundation.core.toggle.api.ToggleService;
import com.peltelin.driver.util.ChangePhoneHelper;
import com.peltelin.driver.util.ClickTracker;
import com.peltelin.driver.util.ToastUtil;

class ApolloToggleClickListener implements View.OnClickListener {

    final ControlPanelPresenter presenter;

    ApolloToggleClickListener(ControlPanelPresenter controlPanelPresenter) {
        presenter = controlPanelPresenter;
    }

    @Override
    public void onClick(View v) {
        if (ChangePhoneHelper.isChangingPhone()) {
            return;
        }
        ClickTracker.track(1);

        ToggleService.Toggle toggle = ToggleManager.getInstance().getToggle(presenter.toggleName);
        //判断当前toggle在业务是否命中，并且做相应的业务逻辑处理；
        if (toggle.isEnabled()) {
            // When the toggle is allowed, a toast shows its params_0 value, with an empty string
            // as the default.
            ToastUtil.show("命中开关\nparams_0参数的内容为"
                    + toggle.getString("params_0", ""));
            Log.i("apollo", "allow");
        } else {
            Log.i("apollo", "not allow");
        }
        // The toggle affects only the toast and the log; going online is attempted either way and
        // still depends on the permission check in the helper.
        presenter.goOnline();
    }
}
