/*
 * Shows the privacy page loaded from a string-resource URL in a WebView with JavaScript, zoom and
 * fit-to-screen layout. Clicked links stay in the same WebView through PrivacyWebViewClient. The
 * hardware back key and the top back button both step back through the page history before
 * leaving. The webView field is shared with both helpers.
 */
package com.peltelin.driver.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peltelin.driver.R;

public class PrivacyWebActivity extends Activity {

    /**
     * Package-private so BackClickListener and PrivacyWebViewClient can reach it; it stays null
     * until onCreate assigns it.
     */
    WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);


        findViewById(com.dkqorange.driver.android.R.id.layout_top_back).setOnClickListener(new BackClickListener(this));

        webView = findViewById(com.dkqorange.driver.android.R.id.web_page);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //支持缩放
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode below makes the page render at its own width
        // and then scale down to the screen.
        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //缩小网页到屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(getString(R.string.driver_privacy_web_url));

        // Detaches any JavaScript interfaces registered under these three names, so page scripts
        // cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        webView.setWebViewClient(new PrivacyWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is history to go back to; otherwise the default
        // handling runs and closes the activity.
        if (((keyCode == KeyEvent.KEYCODE_BACK))) {

            if (null != this.webView && this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
