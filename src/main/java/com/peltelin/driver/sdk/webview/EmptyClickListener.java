/*
 * Click listener that does nothing, given to the title bar where a handler must be supplied but no
 * action is wanted.
 */
package com.peltelin.driver.sdk.webview;

import android.view.View;

/**
 * 标题栏空点击事件
 */
class EmptyClickListener implements View.OnClickListener {

    final WebviewFragment fragment;

    EmptyClickListener(WebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
