/*
 * Hosts a page in a FusionWebView inside a fragment: onCreate reads the URL and title flag from
 * the arguments, and onViewCreated configures the web view and loads the page. Start, stop and
 * destroy are forwarded to the web view. Activity results and permission results with chosen
 * request codes go to the JsBridgeModule that the web view exports. The fragment returns itself as
 * the bridge container and as the UI handler, so page code can change the title bar, set a finish
 * action and close the hosting activity; several container callbacks do nothing here.
 */
package com.peltelin.driver.sdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.onehybrid.container.FusionWebView;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.DeviceUtil;
import com.peltelin.driver.sdk.webview.bridge.container.BridgeChromeClient;
import com.peltelin.driver.sdk.webview.bridge.container.BridgeContainer;
import com.peltelin.driver.sdk.webview.bridge.container.BridgeWebViewClient;
import com.peltelin.driver.sdk.webview.bridge.container.BridgeWebview;
import com.peltelin.driver.sdk.webview.bridge.module.JsBridgeModule;
import com.peltelin.driver.sdk.widget.titlebar.TitleBar;
import com.peltelin.driver.util.ViewFinder;

/**
 * 本地Webview Fragment容器
 */
public class WebviewFragment extends Fragment implements BridgeContainer, WebviewUi {

    /**
     * Argument key for the page URL; WebviewLauncher uses the same key for its intent extra.
     */
    public final static String EXTRA_URL = "webview_url";
    /**
     * Despite its name, this key holds a boolean that decides whether the title bar is shown; it
     * defaults to true.
     */
    public final static String EXTRA_TITLE = "webview_title";

    private FusionWebView webView;

    private TitleBar titleBar;

    private String url;

    /**
     * 是否显示titlebar
     */
    private boolean showTitle;

    /**
     * 点击空事件
     */
    private final View.OnClickListener emptyClickListener = new EmptyClickListener(this);

    /**
     * 0：默认，只退出页面
     * 1：退出页面并执行OnlineStatusManager.goOffline()
     */
    private int finishAction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        showTitle = getArguments().getBoolean(EXTRA_TITLE, true);
        url = getArguments().getString(EXTRA_URL);
    }

    /**
     * A hidden title bar above the web view, which fills the rest.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar bar = new TitleBar(inflater.getContext());
        bar.setVisibility(View.GONE);
        root.addView(bar);
        root.addView(new FusionWebView(inflater.getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewFinder finder = new ViewFinder(view);
        titleBar = finder.find(TitleBar.class);
        // The title bar is only ever made visible here: with showTitle false it stays hidden.
        if(showTitle) {
            titleBar.setVisibility(View.VISIBLE);
        }

        webView = finder.find(FusionWebView.class);
        if(webView != null) {
            //===================WebView一些配置============================
            final WebSettings settings = webView.getSettings();

            //追加UA
            String userAgent = settings.getUserAgentString() +
                    Config.USER_AGENT_SUFFIX + DeviceUtil.getDeviceInfo(getActivity());
            // The user agent becomes the default string followed by Config.USER_AGENT_SUFFIX and
            // the device info, so pages can recognise this container.
            settings.setUserAgentString(userAgent);

            // setRenderPriority only has an effect on older platform levels, so it is applied only
            // below API 18.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            }

            //Webview debug
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of web contents applies process-wide; it is turned on only in
                // debug builds on API 19 and above.
                if (DriverApplication.getInstance().isDebuggable()) {
                    FusionWebView.setWebContentsDebuggingEnabled(true);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an HTTPS page load some HTTP sub-resources, which API 21
                // and later block by default.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            //文字不随系统改变
            settings.setTextZoom(100);

            // Both clients receive this fragment as their container, which is how bridge calls
            // reach the module lookup and the title bar methods below; they are set before loadUrl
            // so the first page's events go through them.
            webView.setWebChromeClient(new BridgeChromeClient(this));
            webView.setWebViewClient(new BridgeWebViewClient(this));

            webView.loadUrl(url);

            webView.setOnKeyListener(this::handleKey);
        }
    }

    /**
     * Back on ACTION_DOWN steps back in the web view's history when it has one and consumes the
     * key; otherwise it returns false so the host handles Back, for example by closing the page.
     */
    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(webView != null) {
            // Tells the web view the fragment has started; onStop sends the matching call.
            webView.chengjikxyijr();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(webView != null) {
            webView.chengjiuwrfsse();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The web view is unfocused, detached from its parent and emptied, so the view tree no
        // longer holds it after the fragment is gone.
        if(webView != null) {
            webView.clearFocus();
            ViewParent viewParent = webView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 交给JsBridgeModule处理的请求码
        switch (requestCode) {
            case 100:
            case 101:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    JsBridgeModule module = getModule(JsBridgeModule.class);
                    if (module != null) {
                        module.handleActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 120 goes to JsBridgeModule; any other code takes the default fragment path.
        if (requestCode == 120) {
            JsBridgeModule module = getModule(JsBridgeModule.class);
            if (module != null) {
                module.handleRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 获取实现该接口的module实例
     *
     * @param moduleInterface module的类
     * @return module实例，没有WebView时为null
     */
    protected final <T extends com.didi.onehybrid.HybridModule> T getModule(Class<T> moduleInterface) {
        // The cast is unchecked, so the caller must pass the class of the type it expects; the
        // result is null before a web view exists.
        return (T) getExportModuleInstance(moduleInterface);
    }

    @Override
    public FusionWebView getWebView(){
        return this.webView;
    }

    @Override
    public Object getExportModuleInstance(Class moduleClz) {
        FusionWebView webView = getWebView();
        if (webView != null) {
            // The lookup is delegated to the web view's exported modules.
            return webView.getExportModuleInstance(moduleClz);
        }
        return null;
    }

    @Override
    public BridgeWebview getBridgeWebView() {
        return null;
    }

    @Override
    public void setTitleBackground(int[] color) {
        if(titleBar != null) {
            titleBar.setTitleBackground(color);
        }
    }

    @Override
    public void setTitleName(String text) {
        if(titleBar != null) {
            titleBar.setTitleName(text);
        }
    }

    @Override
    public void setTitle(String text, String jsCallback) {
        if(titleBar != null) {
            // The left slot keeps its current text and gets a handler that does nothing. The right
            // slot shows the text and, when clicked, runs the named JS function; it gets no
            // handler when jsCallback is null or empty.
            titleBar.setTitle(titleBar.getTitle(), emptyClickListener, text, TextUtils.isEmpty(jsCallback) ? null : new FragmentJsCallClickListener(this, jsCallback));
        }
    }

    @Override
    public void finish(Intent result) {
        Activity activity = getActivity();
        if(activity != null) {
            // The result intent reaches whoever started the activity for a result, always as
            // RESULT_OK.
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            // A finishAction of 1 also takes the driver offline after finishing; any other value,
            // including the default 0, only finishes. Nothing happens if the fragment is detached
            // from its activity.
            if (finishAction == 1) {
                OnlineStatusManager.getInstance().goOffline();
            }
        }
    }

    @Override
    public void setFinishAction(int finishAction) {
        this.finishAction = finishAction;
    }

    @Override
    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {

    }

    @Override
    public WebviewUi getUpdateUI() {
        // The fragment serves as both UI interfaces, so bridge title bar calls land on the methods
        // above.
        return this;
    }

    @Override
    public com.didi.onehybrid.container.chengjirescukmte getUpdateUIHandler() {
        return this;
    }

    @Override
    public void chengjimxylmexph(String type, Object... data) {

    }

    @Override
    public void requestPermission(int requestCode, PermissionStateListener listener, String permission) {

    }

    @Override
    public void onPageStart(String url) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onReceiveError(String url, int error, String message) {

    }
}
