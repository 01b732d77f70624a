/*
 * Implements PageInterceptor, registered through ServiceProvider, with two entry points.
 * intercept by scene handles scene 1 as a local broadcast round trip. It registers a receiver, broadcasts a
 * request action, and expects sendRunResult to broadcast the outcome, which the receiver maps onto
 * the Callback's onAccess or onRefuse. intercept shows a small or large intercept page for the
 * given info, refusing at once when it cannot. The orderId and callback fields are shared state
 * written by intercept by scene and read by the receiver, so a later such call replaces the target of any pending
 * result.
 */
package com.peltelin.driver.orderflow.common.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didichuxing.foundation.service.annotation.ServiceProvider;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.sdk.app.PageInterceptor;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.ui.intercept.InterceptDialogFragment;
import com.peltelin.driver.ui.intercept.InterceptPageOptions;
import com.peltelin.driver.util.ActivityUtils;

@ServiceProvider(service = PageInterceptor.class)
public class InterceptVerifyServiceImpl implements PageInterceptor {

    public static final int SCENE_RUN = 1;
    public static final String ACTION_RESULT_PREFIX = "action_common_interrupt_result_callback_";
    private static final String ACTION_RUN_SUCCESS = "action_common_interrupt_callback_run_success";
    private static final String KEY_RUN_INFO = "data_run_info";
    private static final String KEY_IS_SUCCESS = "is_success";
    /**
     * Overwritten on every intercept-by-scene call, including calls for scenes other than SCENE_RUN.
     */
    String orderId;
    PageInterceptor.Callback callback;
    /**
     * An isSuccess of false gives onRefuse with null messages plus a failure toast. An isSuccess
     * of true passes only when the response exists with errno 0. A missing response, or errno 3
     * for example, gives onRefuse with the response and its errmsg.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_RUN_SUCCESS.equals(intent.getAction())) {
                if (intent.getBooleanExtra(KEY_IS_SUCCESS, false)) {
                    NBaseResponse response = (NBaseResponse) intent
                            .getSerializableExtra(KEY_RUN_INFO);
                    if (response == null || response.getErrno() != 0) {
                        if (callback != null) {
                            callback.onRefuse(orderId, response,
                                    (response == null ? null : response.getErrmsg()));
                        }

                    } else if (callback != null) {
                        callback.onAccess(orderId, response, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onRefuse(orderId, null, null);
                    }
                    InterruptUtils.showRunFailedToast();
                }
            }
        }
    };

    @Override
    public void intercept(int scene, final String oid, String params,
            PageInterceptor.Callback refuseCallback) {
        this.orderId = oid;
        this.callback = refuseCallback;
        //处理跑单
        if (scene == SCENE_RUN) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_RUN_SUCCESS);
            LocalBroadcastManager.getInstance(AppHelper.getAppContext())
                    .unregisterReceiver(receiver);
            LocalBroadcastManager.getInstance(AppHelper.getAppContext())
                    .registerReceiver(receiver, intentFilter);
            // The request action is the prefix plus the scene number, such as
            // "action_common_interrupt_result_callback_1" for scene 1.
            Intent intent = new Intent(ACTION_RESULT_PREFIX + scene);
            intent.putExtra("params_scene", scene);
            intent.putExtra("params_oid", oid);
            intent.putExtra("params_msg", params);
            LocalBroadcastManager.getInstance(AppHelper.getAppContext())
                    .sendBroadcast(intent);
        }
    }

    @Override
    public void intercept(Context context, String oid, NInterceptPageInfo info,
            InterceptPageOptions pageOptions, PageInterceptor.Callback refuseCallback) {
        // A missing, non-FragmentActivity or destroyed context, or null info, is refused
        // immediately with null messages.
        if (context == null || !(context instanceof FragmentActivity)
                || ActivityUtils.isActivityDestroyed((Activity) context)
                || info == null) {
            if (refuseCallback != null) {
                refuseCallback.onRefuse(oid, null, null);
            }
            return;
        }
        InterceptDialogFragment interceptPage;
        // windowSize 1 selects the small page and 2 the large page; any other value is refused
        // without showing anything.
        // The page sizes itself by the info's windowSize.
        switch (info.windowSize) {
            case 1:
                interceptPage = new InterceptDialogFragment();
                break;
            case 2:
                interceptPage = new InterceptDialogFragment();
                break;
            default:
                if (refuseCallback != null) {
                    refuseCallback.onRefuse(oid, null, null);
                }
                return;
        }
        interceptPage.setListener(
                new InterceptDialogListener(this, refuseCallback, oid));
        interceptPage.setInfo(info);
        if (pageOptions != null) {
            // The options are applied only to small pages; pageOptions has no effect on large
            // pages.
            if (info.windowSize == 1) {
                interceptPage.setAttachListener(new ResultDispatcher(this, pageOptions));
            }
        }
        interceptPage.show((FragmentActivity) context);
    }

    /**
     * Static, so a producer can report a run outcome without an instance. With isSuccess true but
     * no response, the receiver treats the result as a refusal.
     */
    public static void sendRunResult(boolean isSuccess, NBaseResponse response) {

        Intent intent = new Intent(ACTION_RUN_SUCCESS);
        if (response != null) {
            intent.putExtra(KEY_RUN_INFO, response);
        }
        intent.putExtra(KEY_IS_SUCCESS, isSuccess);
        LocalBroadcastManager.getInstance(AppHelper.getAppContext())
                .sendBroadcast(intent);
    }

    public interface RunCallback {

        void onRun(int scene, String oid, String params);
    }
}
