/*
 * Routes page lifecycle events and URL navigation for a BridgeContainer's web view. Page start and
 * page finish go to the base class chengjiuwrfsse and then to the container, and finish also
 * copies the page title into the container's WebviewUi. A load error swaps in a bundled error page
 * and shows a toast. For navigation, the base class gets first claim on the URL, then two custom
 * schemes are handled here, and any other URL goes back to the base class.
 */
package com.peltelin.driver.sdk.webview.bridge.container;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.didi.onehybrid.container.chengjiuwrfsse;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.scheme.SchemeRouter;
import com.peltelin.driver.util.ToastUtil;

public class BridgeWebViewClient extends chengjiuwrfsse {

    /**
     * Local asset page shown in place of any page that fails to load.
     */
    public static final String CONNECT_ERROR_URL = "file:///android_asset/connect_error.html";
    private BridgeContainer bridgeContainer;

    public BridgeWebViewClient(BridgeContainer container) {
        super(container);
        this.bridgeContainer = container;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        bridgeContainer.onPageStart(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bridgeContainer.onPageFinished(url);

        if (bridgeContainer.getUpdateUI() != null) {
            bridgeContainer.getUpdateUI().setTitleName(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Replaces the failed page with the bundled error page and tells the user with a toast,
        // then reports the URL, code and description to the container.
        view.loadUrl(CONNECT_ERROR_URL);
        ToastUtil.show(R.string.driver_sdk_webview_net_error);
        bridgeContainer.onReceiveError(failingUrl, errorCode, description);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (null != url && url.startsWith("fusion://")) {
            LoggerFacade.getInstance().info("Fusion Call:" + url);
        }

        // A URL the base class consumes is not routed by the scheme switch.
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        switch (scheme) {
            case "hhmvpdriverorangedriver":
                try {
                    // App deep links go to SchemeRouter; if it throws, the error is logged and
                    // control leaves the switch to reach the final base class call.
                    SchemeRouter.getInstance().handleUri(bridgeContainer.getActivity(), uri);
                    return true;
                } catch (Exception e) {
                    LoggerFacade.getInstance().error(Log.getStackTraceString(e));
                }
                break;
            case "openbrowse":
                String realUrl = url.substring(url.indexOf("=") + 1);
                // An empty target is consumed without launching anything.
                if (TextUtils.isEmpty(realUrl)) {
                    return true;
                }

                try {
                    Uri realUri = Uri.parse(realUrl);
                    // Opens the target in an outside browsable app; NEW_TASK starts it in its own
                    // task, and a null component leaves the choice of handler to the system.
                    Intent intent = new Intent(Intent.ACTION_VIEW, realUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    Activity activity = bridgeContainer.getActivity();
                    activity.startActivity(intent);
                } catch (Exception e) {
                    LoggerFacade.getInstance().error(Log.getStackTraceString(e));
                }

                // openbrowse URLs are always consumed, even when the launch throws, so the web
                // view never navigates to them itself.
                return true;
            default:
                break;
        }

        // Other schemes, and a deep link whose routing threw, get the base class decision.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
