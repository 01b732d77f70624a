/*
 * Provides a WebView that serves as its own BridgeContainer, set up for hybrid pages with
 * JavaScript, DOM storage and an extended user agent. Each constructor runs initWebView, which
 * requires an Activity context, applies the settings, installs BridgeChromeClient and
 * BridgeWebViewClient with this view as container, and adds a hidden horizontal progress bar.
 * While a page loads, the chrome client drives that bar through updateProgress and
 * hideProgressBar. The container callbacks here are empty, and the chengjimqhggn getters return
 * null. releaseResources drops the activity and UI references and then destroys the view.
 */
package com.peltelin.driver.sdk.webview.bridge.container;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.chengjirescukmte;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.PermissionStateListener;
import com.peltelin.driver.sdk.webview.WebviewUi;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebview extends WebView implements BridgeContainer {

    private Activity activity;
    private WebviewUi updateUI;
    private ProgressBar progressBar;
    /**
     * Gates updateProgress; starts true.
     */
    private boolean progressEnabled = true;

    public BridgeWebview(Context context) {
        super(context);
        initWebView(context);
    }

    public BridgeWebview(Context context, AttributeSet attr) {
        super(context, attr);
        initWebView(context);
    }

    public BridgeWebview(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initWebView(context);
    }

    /**
     * 设置Webview的Settings
     * @param context Context
     */
    @SuppressLint("NewApi")
    private void initWebView(Context context) {
        // The Activity is kept for getActivity, which the web view client uses to route deep links
        // and start browser intents, so any other context type is rejected at once.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("BridgeWebView only support Activity context");
        }

        this.activity = (Activity) context;
        WebSettings webSettings = getSettings();

        // 是否允许JS执行
        webSettings.setJavaScriptEnabled(true);
        // 设置插件是否开启，可不设置
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置是否允许访问文件数据
        webSettings.setAllowFileAccess(false);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        // 是否启用缩放功能
        webSettings.setBuiltInZoomControls(false);
        // 设置解码格式为UTF-8
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // UA拼接
        webSettings.setUserAgentString(webSettings.getUserAgentString() + Config.USER_AGENT_SUFFIX);

        // Render priority is set only below API 18.
        if (Build.VERSION.SDK_INT < 18) {
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // Remote WebView debugging is turned on only for debuggable builds on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DriverApplication.getInstance().isDebuggable()) {
                setWebContentsDebuggingEnabled(true);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 混合内容使用兼容模式（允许图片等被动内容，拦截脚本等主动内容）
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Both clients get this view as their container, so page events and progress come back to
        // the methods below.
        setWebChromeClient(new BridgeChromeClient(this));
        setWebViewClient(new BridgeWebViewClient(this));

        // 初始化进度条
        initProgressBar();
    }

    /**
     * 初始化顶部进度条
     */
    private void initProgressBar() {
        try {
            // The horizontal style gives a bar with a set level. It is full width and 6 pixels
            // tall, drawn as a left-anchored clip of the main color, so its visible width follows
            // the progress level.
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
            Drawable drawable = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.main_color)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(drawable);
            progressBar.setVisibility(View.GONE);
            addView(progressBar);
        } catch (Exception e) {
            // Any failure here leaves progressBar null, which updateProgress and hideProgressBar
            // both check.
            e.printStackTrace();
        }
    }

    /**
     * Makes the bar visible again after it was hidden, then sets its level; for example, 40 fills
     * 40 percent under the default max of 100.
     */
    public void updateProgress(int progress) {
        if (!progressEnabled) {
            return;
        }

        if (progressBar == null) {
            return;
        }

        if (progressBar.getVisibility() == GONE) {
            progressBar.setVisibility(VISIBLE);
        }

        progressBar.setProgress(progress);
    }

    /**
     * Called by the chrome client at progress 100; the next update below 100 shows the bar again.
     */
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setUpdateUI(WebviewUi updateUi) {
        updateUI = updateUi;
    }

    /**
     * Finishing, back-press handling and permission requests do nothing for this view.
     */
    @Override
    public void setFinishAction(int finishAction) {
    }

    @Override
    public void finish(Intent data) {
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public WebviewUi getUpdateUI() {
        return updateUI;
    }

    /**
     * The view is its own bridge web view, so the chrome client updates this instance's bar.
     */
    @Override
    public BridgeWebview getBridgeWebView() {
        return this;
    }

    /**
     * The chengjimqhggn members return null here; the chrome client checks getWebView for null
     * before using it.
     */
    @Override
    public Object getExportModuleInstance(Class aClass) {
        return null;
    }

    @Override
    public chengjirescukmte getUpdateUIHandler() {
        return null;
    }

    @Override
    public FusionWebView getWebView() {
        return null;
    }

    /**
     * Page lifecycle and error callbacks from BridgeWebViewClient are ignored here.
     */
    @Override
    public void onPageStart(String url) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onReceiveError(String failingUrl, int errorCode, String description) {

    }

    @Override
    public void setOnBackPressListener(BridgeContainer.OnBackPressListener onBackPressListener) {

    }

    @Override
    public void requestPermission(int code, PermissionStateListener listener, String permission) {

    }

    /**
     * Clears the activity and UI references before destroy. After this, getActivity returns null,
     * so JsCallback drops calls made from background threads for this container.
     */
    public void releaseResources() {
        activity = null;
        updateUI = null;
        super.destroy();
    }
}
