/*
 * Top back button: steps back in the privacy WebView history when possible, and otherwise finishes
 * the activity, including when the WebView is still null.
 */
package com.peltelin.driver.privacy;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PrivacyWebActivity activity;

    BackClickListener(PrivacyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null == activity.webView || !activity.webView.canGoBack()) {
            activity.finish();
        } else {
            activity.webView.goBack();
        }
    }
}
