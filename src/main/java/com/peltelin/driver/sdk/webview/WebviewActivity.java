/*
 * The app's web page: opened by WebviewLauncher with the URL under WebviewFragment.EXTRA_URL and
 * an optional Config under "webview_config". The Config's params are added to the URL's query and
 * its title goes to the title bar, whose back button leaves the page. The page itself is shown by
 * a WebviewFragment.
 */
package com.peltelin.driver.sdk.webview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.onehybrid.container.FusionWebView;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;

import java.util.Map;

/**
 * 本地Webview Activity容器
 */
public class WebviewActivity extends BaseRawActivity {

    static final String EXTRA_CONFIG = "webview_config";

    /**
     * Message of the dialog asking whether to reload the page from its start; while it is null,
     * Back leaves the page without asking.
     */
    String resetDialogConfig;

    private String url;

    private WebviewFragment fragment;

    private static final String STATE_CONTAINER_ID = "webview_container_id";

    private int containerId = View.NO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config config = (Config) getIntent().getSerializableExtra(EXTRA_CONFIG);
        url = getIntent().getStringExtra(WebviewFragment.EXTRA_URL);
        if (config != null && config.getParams() != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : config.getParams().entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            url = builder.build().toString();
        }

        FrameLayout content = new FrameLayout(this);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        content.setId(containerId);
        setContentView(content);
        if (titleBar != null) {
            titleBar.setTitleHasBack(config != null ? config.getTitle() : null, new BackClickListener(this));
        }

        fragment = (WebviewFragment) getSupportFragmentManager().findFragmentById(content.getId());
        if (fragment == null) {
            fragment = new WebviewFragment();
            Bundle args = new Bundle();
            args.putString(WebviewFragment.EXTRA_URL, url);
            // The activity's own title bar is shown, so the fragment's stays hidden.
            args.putBoolean(WebviewFragment.EXTRA_TITLE, false);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }

    public FusionWebView getWebView() {
        return fragment != null ? fragment.getWebView() : null;
    }

    /**
     * Shows the reset dialog when one is set; returns whether it did.
     */
    boolean showResetDialog() {
        if (resetDialogConfig == null) {
            return false;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show(resetDialogConfig, new ResetDialogCallback(this, dialog));
        return true;
    }

    /**
     * Reloads the page from the URL it was opened with.
     */
    void resetWebView() {
        FusionWebView webView = getWebView();
        if (webView != null) {
            webView.clearHistory();
            webView.loadUrl(url);
        }
    }
}
