/*
 * Opens the target of a broadcast card when its portal or its action button is tapped. jump picks
 * the action type and url from the card according to the component type. dispatch then sends them
 * to a web page or to the scheme router, or falls back to the message detail page when there is no
 * url.
 */
package com.peltelin.driver.gsui.msg.chengjimxylmexph;

import android.content.Context;
import android.net.Uri;

import com.peltelin.driver.gsui.DriverMsgDetailActivity;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.scheme.SchemeRouter;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

public final class BroadcastCardJumper {
    public static final int TYPE_WEB = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_PORTAL = 3;
    public static final int TYPE_ACTION = 4;
    public static final int TYPE_DEEP_LINK = 18;

    private BroadcastCardJumper() {
    }

    /**
     * Only TYPE_PORTAL and TYPE_ACTION component types do anything; any other value, or a null
     * card, returns without effect.
     */
    public static void jump(Context ctx, BroadcastCardEntity card, int componentType) {
        if (card == null) {
            return;
        }
        if (componentType == TYPE_PORTAL) {
            dispatch(ctx, card.mPortalType, card.mPortalUrl, card);
        } else if (componentType == TYPE_ACTION) {
            // A card with no action button is ignored here rather than falling back to the detail
            // page.
            if (card.mActionButton == null) {
                return;
            }
            dispatch(ctx, card.mActionButton.mType, card.mActionButton.mUrl, card);
        }
    }

    private static void dispatch(Context ctx, int actionType, String url, BroadcastCardEntity card) {
        // Without a target url the message detail page is shown instead.
        if (StringUtils.isEmpty(url)) {
            DriverMsgDetailActivity.Companion.actionStart(ctx, card.mTitle, card.mText, card.mPushTime);
            return;
        }
        // When a url is present, only TYPE_WEB and TYPE_DEEP_LINK act; other action types, such as
        // TYPE_DETAIL, do nothing at all.
        if (actionType == TYPE_WEB) {
            if (StringUtils.isEmpty(url)) {
                return;
            }
            // Opened with the application context from AppHelper, not the ctx passed in.
            WebviewLauncher.launch(AppHelper.getContext(), url);
        } else if (actionType == TYPE_DEEP_LINK) {
            if (StringUtils.isEmpty(url)) {
                return;
            }
            SchemeRouter router = SchemeRouter.getInstance();
            // The url string is parsed into a Uri and handed to the shared SchemeRouter together
            // with the caller's ctx.
            router.processSchemeUri(ctx, Uri.parse(url));
        }
    }
}
