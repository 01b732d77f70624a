/*
 * Opens a URL in WebviewActivity, passing the URL under the fragment's argument key and the
 * optional Config under "webview_config".
 */
package com.peltelin.driver.sdk.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peltelin.driver.sdk.util.StringUtils;

/**
 * 本地webview引导类
 * <p>
 * 跳转本地Activity容器
 */
public final class WebviewLauncher {

    private WebviewLauncher() {
    }

    public static void launch(Context context, String url) {
        launch(context, url, null);
    }

    /**
     * 本地WebviewActivity跳转到WebView
     *
     * @param config Webview容器配置
     */
    public static void launch(Context context, String url, Config config) {
        // A null context or an empty URL makes the call a silent no-op.
        if (context == null || StringUtils.isEmpty(url)) return;

        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(WebviewFragment.EXTRA_URL, url);
        intent.putExtra("webview_config", config);

        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        boolean isNotActivity = !(context instanceof Activity);
        if (isNotActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A result is requested only when the context is an activity and the config carries a
        // request code other than -1; otherwise the page is started without one.
        if (!isNotActivity && config != null && config.getRequestCode() != -1) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, config.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }
}
