/*
 * Routes a deep-link URI to an in-app screen, a system settings page or another app.
 * processSchemeUri reduces the URI to host plus path through buildPath, matches that string
 * against the path constants and reads any query parameters a route needs. Paths that match no
 * route fall through to jumpToPage, which fires a VIEW intent limited to this app's package. The
 * home-page route can first bring the app forward, depending on the bringToFront flag, and then
 * posts a SchemeBroadcaster after a delay. One shared instance holds that flag, so a set value
 * applies to later URIs until setBringToFront changes it.
 */
package com.peltelin.driver.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.util.DelayedTaskRunner;
import com.didichuxing.security.safecollector.IntentPackageHelper;
import com.peltelin.driver.R;
import com.peltelin.driver.assistantwindow.adapter.FloatWindowAdapterApi26;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.more.settings.NotificationSettingsActivity;
import com.peltelin.driver.gsui.more.settings.PermissionManageActivity;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.AssistantPageLauncher;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.ActivityUtils;
import com.peltelin.driver.util.NotificationHelper;
import com.peltelin.driver.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlin.Unit;

/**
 * 处理外部Scheme跳转,既可以内部bundle跳转,又可以启动其他app的activity
 */
public class SchemeRouter {
    /**
     * Base URI for the navigation hand-off; the DRIVING_NAVI_PATH route appends the incoming query
     * string to it.
     */
    public static final String DIDI_DRIVING_SCHEME_URL = "dididriving://selfdriving/";
    public static final String DRIVER_SCHEME = "hhmvpdriverorangedriver";
    public static final String ORANGE_DRIVER_SCHEME = "hhmvpdriverorangedriver";
    /**
     * Milliseconds jumpWithBroadcast waits before the home-page broadcast is sent.
     */
    private static final int DELAY_MILLIS = 3000;

    /**
     * Route keys below are compared with buildPath's host-plus-path string by String.equals, so
     * each must match exactly, including case and any trailing slash (DRIVING_NAVI_PATH needs
     * "drivingnavi/").
     */
    public static final String CHUCHE_PATH = "chuche";
    public static final String GO_TRAVEL_DETAIL_PATH = "serving/goTravelDetail";
    public static final String PERMISSION_SETTING_PATH = "system/permissioinsetting";
    public static final String NOTIFICATION_SETTING_PATH = "system/notificationsetting";
    public static final String FLOAT_WINDOW_PATH = "system/floatwindow";
    public static final String LOC_TOGGLE_SETTING_PATH = "system/loc_toggle_setting";
    public static final String LOC_PERMISSION_SETTING_PATH = "system/permissioinsetting/loc";
    private static final String CHANGE_PHONE_PATH = "home/changephonenum";
    public static final String CHANGE_PASSWORD_PATH = "home/changepassword";
    public static final String HOME_PERMISSION_MANAGER_PATH = "home/permissionmanager";
    public static final String AUTHORITY_PAGE_PATH = "authorityPage";
    private static final String HOME_MAIN_PATH = "home/main";
    private static final String WEB_PATH = "web";
    public static final String DRIVING_NAVI_PATH = "drivingnavi/";
    public static final String SETTING_PERMISSION_MANAGER_PATH = "setting/permissionmanager";
    public static final String NOTIFICATION_MANAGER_PATH = "setting/notificationmanager";

    /**
     * Query parameter names read from incoming URIs.
     */
    private static final String URL_KEY = "url";
    private static final String ORDER_KEY = "order";
    private static final String TRAVEL_ID_KEY = "travelID";
    private static final String OID_KEY = "oid";
    private static final String LAT_KEY = "lat";
    private static final String LNG_KEY = "lng";

    public static final String SERVICE_MANAGER_NAME = "ServiceManager";

    /**
     * Local broadcast action that SchemeBroadcaster sends for HOME_MAIN_PATH.
     */
    public static final String SWITCH_HOME_PAGE_ACTION = "action_switch_home_page";
    /**
     * 跳转到系统设置页面
     */
    public static final String OPEN_SETTINGS_URL_KEY = "UIApplicationOpenSettingsURLString";

    /**
     * Shared state on the singleton, read only by jumpWithBroadcast; nothing in this class clears
     * it after use.
     */
    private boolean bringToFront = false;

    /**
     * The holder class loads on the first call, so the instance is created lazily and once, and
     * JVM class initialisation makes that thread-safe.
     */
    public static SchemeRouter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String buildSchemeUri(String tailPath) {
        return DRIVER_SCHEME + "://" + tailPath;
    }


    // 暴露外部调用
    public void handleUri(Context context, Uri uri) {
        processSchemeUri(context, uri);
    }

    /**
     * 外部scheme跳入内部app需要切换到前台
     */
    public void setBringToFront(boolean bringToFront) {
        // Set this before handleUri for a link coming from outside the app so the home-page route
        // switches the app to the foreground.
        this.bringToFront = bringToFront;
    }


    /**
     * 外部传入格式：scheme:///打头，跟的是二级路径，名字不能乱写。在下面特殊处理，如果不能识别就走 ACTION_VIEW 的 Intent 跳转
     */
    public void processSchemeUri(Context context, Uri uri) {
        String jumpPath = buildPath(uri);
        // Null URIs and URIs with neither host nor path give an empty string and are ignored
        // without logging.
        if ((StringUtils.isEmpty(jumpPath))) {
            return;
        }
        LoggerFacade.getInstance().info("processSchemeUri：" + " jumpPath：" + jumpPath + ";uri:" + uri);
        switch (jumpPath) {
            case CHANGE_PHONE_PATH:
                DriverLoginHelper.getInstance().onDestroy(context);
                break;
            case CHUCHE_PATH:
                // Going online only when offline keeps a repeated link from calling goOnline
                // again.
                if (!OnlineStatusManager.getInstance().isOnline()) {
                    OnlineStatusManager.getInstance().goOnline();
                }
                break;
            case OPEN_SETTINGS_URL_KEY:
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // The application context is not an Activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK; the same holds for the other application-context
                // launches below.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHelper.getAppContext().startActivity(intent);
                break;
            case DRIVING_NAVI_PATH:
                // The raw query is forwarded unchanged: "...//drivingnavi/?a=1&b=2" opens
                // DIDI_DRIVING_SCHEME_URL + "?a=1&b=2", and with no query the base URL is used
                // without a trailing "?".
                String query = uri.getQuery();
                Uri schemeUri;
                if (StringUtils.isEmpty(query)) {
                    schemeUri = Uri.parse(DIDI_DRIVING_SCHEME_URL);
                } else {
                    schemeUri = Uri.parse(DIDI_DRIVING_SCHEME_URL + "?" + query);
                }
                Intent i = new Intent(Intent.ACTION_VIEW, schemeUri);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHelper.getAppContext().startActivity(i);
                break;
            case CHANGE_PASSWORD_PATH:
                DriverLoginHelper.getInstance().onCreate(context);
                break;
            case NOTIFICATION_MANAGER_PATH: {
                NotificationSettingsActivity.actionStart(context);
                break;
            }
            case SETTING_PERMISSION_MANAGER_PATH: {
                PermissionManageActivity.actionStart(context);
                break;
            }
            case HOME_PERMISSION_MANAGER_PATH: {
                // Unlike SETTING_PERMISSION_MANAGER_PATH, this launches from the application
                // context and ignores the caller's context.
                Intent manageIntent = new Intent(AppHelper.getAppContext(), PermissionManageActivity.class);
                manageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHelper.getAppContext().startActivity(manageIntent);
                break;
            }
            case HOME_MAIN_PATH:
                // The switch is not immediate: the main screen receives it through a delayed local
                // broadcast.
                jumpWithBroadcast(context, SWITCH_HOME_PAGE_ACTION, uri);
                break;
            case WEB_PATH:
                //跳到内置浏览器
                String url = uri.getQueryParameter(URL_KEY);
                if (!StringUtils.isEmpty(url)) {
                    try {
                        try {
                            url = URLDecoder.decode(url, "UTF-8");
                        } catch (IllegalArgumentException e) {
                            // 地址中含有字面量 %，保持原样
                        }
                        WebviewLauncher.launch(AppHelper.getAppContext(), url);
                        LoggerFacade.getInstance().info("processSchemeUri：" + " jump web  ");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case AUTHORITY_PAGE_PATH: {
                PermissionManageActivity.actionStart(context);
                break;
            }
            case PERMISSION_SETTING_PATH: {
                // The name parameter is used only in the failure toast and is null when absent.
                final String permission = uri.getQueryParameter("name");
                ActivityUtils.openPermissionSetting(AppHelper.getAppContext(),
                        () -> showPermissionJumpFail(permission));
                break;
            }
            case NOTIFICATION_SETTING_PATH:/*系统通知权限页*/
                NotificationHelper.openNotificationSetting(AppHelper.getAppContext(), SchemeRouter::showNotificationJumpFail);
                break;
            case LOC_TOGGLE_SETTING_PATH:/*系统定位开关页*/
                LocationServiceProxy.getInstance()
                        .gotoLocateTogglePage(DriverApplication.getInstance(), SchemeRouter::showLocToggleJumpFail);
                break;
            case FLOAT_WINDOW_PATH:/*悬浮窗口页*/
                FloatWindowAdapterApi26.requestOverlayPermission(BaseRawActivity.getMainActivity(), 100);
                break;
            case GO_TRAVEL_DETAIL_PATH:/*订单详情页*/
                // oid and travelID are checked independently: a URI carrying both opens the detail
                // twice, oid first, and one carrying neither does nothing.
                String orderId = uri.getQueryParameter(OID_KEY);
                if (!StringUtils.isEmpty(orderId)) {
                    OrderServingLauncher.openOrderDetail(orderId, FlowServingOrderUtils.OrderDetailScene.AUTO_TRIGGER);
                }

                String travelID = uri.getQueryParameter(TRAVEL_ID_KEY);
                if (!StringUtils.isEmpty(travelID)) {
                    OrderServingLauncher.openOrderDetail(travelID, 1, FlowServingOrderUtils.OrderDetailScene.AUTO_TRIGGER);
                }
                break;
            default:
                jumpToPage(uri);
                break;
        }
    }

    /**
     * Formats the permission name into the localised tip string and shows the result as a toast.
     */
    private static void showPermissionJumpFail(String permission) {
        String tip = AppHelper.getAppContext().getString(R.string.permission_jump_fail_tip);
        ToastUtil.show(String.format(tip, permission));
    }

    /**
     * Returns Unit.INSTANCE, unlike the other failure handlers, so the method reference fits a
     * callback whose result type is Kotlin's Unit.
     */
    private static Unit showNotificationJumpFail() {
        String tip = AppHelper.getAppContext().getString(R.string.notification_jump_fail_tip);
        ToastUtil.show(tip);
        return Unit.INSTANCE;
    }

    private static void showLocToggleJumpFail() {
        String tip = AppHelper.getAppContext().getString(R.string.loc_toggle_page_jump_fail_tip);
        ToastUtil.show(tip);
    }

    /**
     * 发送广播通知系统页面，切换到主界面，需要延时一定事件，并且需要切换到前台
     */
    private void jumpWithBroadcast(Context context, String action, Uri uri) {
        // The foreground switch needs both the flag and a non-null context; the broadcast is
        // posted in every case.
        if (bringToFront && context != null) {
            AssistantPageLauncher.openAssistantPage(context);
            LoggerFacade.getInstance().info("sendBraodcast：" + "  切换应用到前台");
        }
        Runnable broadcastRunner = new SchemeBroadcaster(this, uri, action);
        // The posted task is not kept, so each home-page link schedules its own broadcast
        // DELAY_MILLIS later.
        DelayedTaskRunner.postDelayed(broadcastRunner, DELAY_MILLIS);
    }

    public String buildPath(Uri uri) {
        StringBuilder builder = new StringBuilder();
        if (uri != null) {
            if (!StringUtils.isEmpty(uri.getHost())) {
                builder.append(uri.getHost());
            }
            if (!StringUtils.isEmpty(uri.getPath())) {
                builder.append(uri.getPath());
            }
        }
        return builder.toString();
    }

    /**
     * Any exception while building or starting the intent, such as no in-app activity matching the
     * URI, is caught and shown as a toast so the app keeps running.
     */
    private void jumpToPage(Uri uri) {
        Uri result = normalizeUri(uri);
        LoggerFacade.getInstance().info("jumpToPage,newUrl:" + result);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Setting the package keeps the VIEW intent inside this app, so other apps are not
            // offered the URI.
            intent.setPackage(IntentPackageHelper.getPackageName(AppHelper.getAppContext()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(result);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppHelper.getAppContext().startActivity(intent);
            LoggerFacade.getInstance().info("jumpToPage,end");
        } catch (Exception e) {
            ToastUtil.showRes(R.string.cannot_click_this_item);
            e.printStackTrace();
        }
    }

    /**
     * 标准处理:scheme 为 hhmvpdriverorangedriver 时替换 scheme 后重新解析
     */
    private Uri normalizeUri(@NonNull Uri uri) {
        String scheme = uri.getScheme();
        if (ORANGE_DRIVER_SCHEME.equals(scheme)) {
            String uriStr = uri.toString();
            return Uri.parse(uriStr.replace(ORANGE_DRIVER_SCHEME, ORANGE_DRIVER_SCHEME));
        }
        // URIs with any other scheme are returned as they are.
        return uri;
    }

    /**
     * Builds the same in-app VIEW intent as jumpToPage but only asks the package manager whether
     * an activity would handle it, starting nothing; it takes the package name from the context
     * directly, not from IntentPackageHelper.
     */
    private boolean canResolveUri(Uri uri) {
        Uri result = normalizeUri(uri);
        LoggerFacade.getInstance().info("isProcessSchemeUri-jumpToPage,newUrl:" + result);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(AppHelper.getAppContext().getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(result);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(AppHelper.getAppContext().getPackageManager()) != null;
    }

    public static class SingletonHolder {
        private static final SchemeRouter INSTANCE = new SchemeRouter();
    }
}
