/*
 * Registered as the EventLogger service provider, it maps an integer action code to one of three
 * effects: opening a web page, clearing the cache, or starting the state detection screen.
 */
package com.peltelin.driver.gsui.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.foundation.provider.annotation.ServiceProvider;
import com.peltelin.driver.gsui.statedetected.StateDetectActivity;
import com.peltelin.driver.sdk.app.EventLogger;
import com.peltelin.driver.sdk.util.AppCacheCleaner;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

import java.util.Collections;

@ServiceProvider(target = EventLogger.class)
public class EventLoggerImpl implements EventLogger {

    // 动作：0 Webview跳转，1 清缓存，2 状态检测
    private static final int ACTION_OPEN_WEBVIEW = 0;
    private static final int ACTION_CLEAR_CACHE = 1;
    private static final int ACTION_STATE_DETECT = 2;

    @Override
    public void logEvent(Context context, int action, String eventType, String eventName, String params) {
        // Any action other than 0, 1 or 2 matches no case, so the call ends without doing
        // anything.
        switch (action) {
            // Here params is the page address and eventName is placed in the Config as its params,
            // so the two strings have different roles in this case.
            case ACTION_OPEN_WEBVIEW:
                // 直接打开外部链接（params 是 webview 的链接地址）
                WebviewLauncher.launch(context, params, new Config.Builder().setParams(eventName == null ? null : Collections.singletonMap("event_name", eventName)).build());
                break;
            case ACTION_CLEAR_CACHE:
                AppCacheCleaner.clearAppCache(context);
                break;
            case ACTION_STATE_DETECT:
                // StateDetectActivity starts with no extras, so the screen gets no data from the
                // event.
                Intent intent = new Intent(context, StateDetectActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
        }
    }
}
