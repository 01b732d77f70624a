/*
 * Handles a click on an intercept page button. It runs the button's dynamic commands and records
 * the button's type, scheme type and key on the fragment. It then closes the page and reports the
 * result, unless the fragment has a resume pending, in which case onResume does both.
 */
package com.peltelin.driver.ui.intercept;

import android.view.View;

import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.sdu.didi.gsui.coreservices.command.dispatch.CommandDispatcher;

/**
 * 按钮点击事件
 */
class ButtonClickListener implements View.OnClickListener {
    final BaseInterceptDialogFragment fragment;
    final NInterceptPageInfo.InterceptPageButton button;

    ButtonClickListener(BaseInterceptDialogFragment fragment, NInterceptPageInfo.InterceptPageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Commands run only when the list is present and non-empty.
        if (button.dynamicCommand != null && button.dynamicCommand.size() > 0) {
            CommandDispatcher.getInstance().execute(button.dynamicCommand);
        }

        fragment.buttonType = button.type;
        fragment.schemeType = button.scheme_type;
        fragment.buttonKey = button.key;
        if (!StringUtils.isEmpty(button.url)) {
            // A non-empty url forces scheme type -1, whatever scheme_type the button carries.
            fragment.schemeType = -1;
        }

        try {
            OrderServingManager.getCurrentServingOrder();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Type 3 reports its result but leaves the page open.
        if (fragment.buttonType != 3 && !fragment.resumePending) {
            fragment.dismissFromStack();
        }

        if (fragment.resultListener != null && !fragment.resumePending) {
            fragment.resultListener.onResult(fragment.buttonType, fragment.schemeType, fragment.buttonKey);
        }
    }
}
