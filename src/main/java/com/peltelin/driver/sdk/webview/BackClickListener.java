/*
 * Handles the title bar back button: when the activity shows its reset dialog the click stops
 * there, and otherwise it acts like a system Back press.
 */
package com.peltelin.driver.sdk.webview;

import android.view.View;

/**
 * 标题栏返回点击事件
 */
class BackClickListener implements View.OnClickListener {

    final WebviewActivity webviewActivity;

    BackClickListener(WebviewActivity webviewActivity) {
        this.webviewActivity = webviewActivity;
    }

    @Override
    public void onClick(View v) {
        if(webviewActivity.showResetDialog()) {
            return;
        }
        webviewActivity.onBackPressed();
    }
}
