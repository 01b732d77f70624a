/*
 * Exposes native driver-app functions to web pages through a hybrid JS bridge: methods tagged with
 * @JsApi are found by action name and called by reflection, and each answers the page through its
 * JsCallback. The constructor resolves a BridgeContainer from the hybrid container, and later
 * handlers use it for the web view, title bar, back-press hook and finish action. callHandler is
 * the generic entry point. It tries this module's own registered methods, then a static cache,
 * then every module in JsModuleRegistry. Many handlers check isActivityAlive before responding, so
 * results that arrive after the page has closed are dropped. The host must forward activity and
 * permission results through handleActivityResult and handleRequestPermissionsResult, or image
 * picking never completes.
 */
package com.peltelin.driver.sdk.webview.bridge.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.greatwall.business.GreatWallModule;
import com.didi.onehybrid.HybridModule;
import com.didi.onehybrid.container.chengjimqhggn;
import com.didi.onehybrid.jsbridge.JsApi;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsModule;
import com.didi.onehybrid.jsbridge.JsModuleRegistry;
import com.didi.safety.god.fusion.SafetyGodModule;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.permission.api.PermissionService;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton;
import com.didi.sdk.foundation.core.tracker.api.TrackerApiProxy;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.didi.sdk.util.SystemUtil;
import com.didi.security.wireless.adapter.WSGHybridModule;
import com.didi.security.wireless.adapter.WsgSecInfo;
import com.peltelin.driver.R;
import com.peltelin.driver.face.FaceService;
import com.peltelin.driver.face.FaceServiceProxy;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.orderflow.common.util.PassengerCallHelper;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.app.PageInterceptor;
import com.peltelin.driver.sdk.app.PageInterceptProxy;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;
import com.peltelin.driver.sdk.lang.LanguageManager;
import com.peltelin.driver.sdk.util.AppInfoUtil;
import com.peltelin.driver.sdk.util.DeviceUtil;
import com.peltelin.driver.sdk.util.NetworkUtil;
import com.peltelin.driver.sdk.util.ProgressDialogManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.ImageHelper;
import com.peltelin.driver.sdk.webview.ModuleName;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.sdk.webview.bridge.container.BridgeContainer;
import com.peltelin.driver.scheme.SchemeRouter;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.HandlerUtils;
import com.peltelin.driver.util.ToastUtil;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance is made per hybrid container context. The activity, bridge container, image helper
 * and storage fields belong to that page, while the two lookup caches are static and shared by all
 * instances.
 */
@ModuleName(value = JsBridgeModule.MODULE_DEFAULT)
public class JsBridgeModule extends HybridModule {
    /**
     * Name under which the module is registered on the page's bridge; callHandler uses the same
     * name to fetch its own module back from the web view.
     */
    static final String MODULE_DEFAULT = "DidiBridgeAdapter";

    /**
     * Values of the "kickOff" field read by loginOut. 8 clears the app's data with "pm clear", 1
     * logs out with the cancellation message and clear_phone true, and any other value, including
     * the default 0, logs out with the ticket-expired message.
     */
    private static final int KICKOFF_DEFAULT = 0;
    private static final int KICKOFF_CANCELLATION_ACCOUNT = 1;
    private static final int KICKOFF_REVOKE_ACCOUNT_AUTH = 8;
    private static final int INTEGER_CLOSE_PAGE_RESULT = 10001;
    public static final int REQUEST_CODE_CAMERA = 121;
    public static final int REQUEST_CODE_RECORD = 122;
    public static final int REQUEST_CODE_LOCATION = 123;

    /**
     * Taken from the context at construction and never replaced; isActivityAlive checks this
     * activity, not the container's.
     */
    private final Activity mActivity;
    /**
     * Null when the context has no hybrid container. Handlers that call getBridgeContainer()
     * dereference it without a check, so they need a container to be present.
     */
    private final BridgeContainer mBridgeContainer;

    /**
     * Bound to mActivity. Its pending image requests finish only through the two forwarding
     * methods at the end of the class.
     */
    private final ImageHelper mImageHelper;

    /**
     * Assigned anew on every requireLocationPermisstion call; the permission-denied callback of
     * that call writes the rejection flag through it.
     */
    KvStorage.Store mLocalStorage;

    /**
     * Action name to method cache, filled by invoke(String, ...) on the first successful registry
     * search. It is written together with EXPORTED_MODULES, and a cached action is only used when
     * both maps hold it. Concurrent maps let all instances share them.
     */
    private static final Map<String, Method> EXPORTED_INTERFACES = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> EXPORTED_MODULES = new ConcurrentHashMap<>();

    public JsBridgeModule(chengjimqhggn context) {
        super(context);
        this.mActivity = context.getActivity();
        // Picks the BridgeContainer in a fixed order: the container itself, then its activity,
        // then its update-UI handler. Only when none of these implements the interface is the
        // container wrapped in a HybridContainerProxy, so a non-null container always yields a
        // usable bridge container.
        if (mHybridContainer != null) {
            if (mHybridContainer instanceof BridgeContainer) {
                this.mBridgeContainer = (BridgeContainer) mHybridContainer;
            } else if (mHybridContainer.getActivity() instanceof BridgeContainer) {
                this.mBridgeContainer = ((BridgeContainer) mHybridContainer.getActivity());
            } else if (mHybridContainer.getUpdateUIHandler() instanceof BridgeContainer) {
                mBridgeContainer = ((BridgeContainer) mHybridContainer.getUpdateUIHandler());
            } else {
                //容错
                mBridgeContainer = new HybridContainerProxy(mHybridContainer);
            }
        } else {
            mBridgeContainer = null;
        }
        // Created after the container branches, so it exists even when mBridgeContainer is null.
        this.mImageHelper = new ImageHelper(mActivity);
    }


    public Activity getActivity() {
        return mActivity;
    }

    public BridgeContainer getBridgeContainer() {
        return mBridgeContainer;
    }

    /**
     * Example: the page calls callHandler with "getSystemInfo". If the module registered under
     * MODULE_DEFAULT has a method for that name, it is invoked with that module's class. Otherwise
     * invoke(String, ...) searches the cache and then every registered module. The return value is
     * whatever the target method returns, or null when nothing matches.
     */
    @JsApi(value = {"callHandler"})
    public Object callHandler(String actionName, JSONObject jsonObject, JsCallback apiCallback) {
        JsModule module = getBridgeContainer().getWebView()
                .getJavascriptBridge().getModule(MODULE_DEFAULT);
        if (module != null) {
            Method method = module.findMethod(actionName);
            if (method != null) {
                return invoke(module.getModuleClass(), method, jsonObject, apiCallback);
            }
        }
        return invoke(actionName, jsonObject, apiCallback);
    }



    /**
     * Fetches another exported module's instance so that its handlers can be delegated to. The web
     * view is asked first, and the container itself only when there is no web view. The cast is
     * unchecked.
     */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    protected final <T extends HybridModule> T require(Class<T> cls) {
        if (mHybridContainer.getWebView() != null) {
            return (T) mHybridContainer.getWebView().getExportModuleInstance(cls);
        } else {
            return (T) mHybridContainer.getExportModuleInstance(cls);
        }
    }

    protected final Object invoke(String action, JSONObject data, JsCallback callback) {
        if (EXPORTED_INTERFACES.containsKey(action) && EXPORTED_MODULES.containsKey(action)) {
            return invoke(EXPORTED_MODULES.get(action), EXPORTED_INTERFACES.get(action), data, callback);
        }
        for (Map.Entry<String, JsModule> jsModuleEntry : JsModuleRegistry.modules.entrySet()) {
            JsModule module = jsModuleEntry.getValue();
            Method method = module.findMethod(action);
            if (method == null) {
                continue;
            }
            JsApi jsApi = method.getAnnotation(JsApi.class);
            if (jsApi == null) {
                continue;
            }
            List<String> values = Arrays.asList(jsApi.value());
            if (values.contains(action)) {
                Class<?> clazz = module.getModuleClass();
                EXPORTED_INTERFACES.put(action, method);
                EXPORTED_MODULES.put(action, clazz);
                return invoke(clazz, method, data, callback);
            }
        }
        return null;
    }

    /**
     * Only four signatures can be called: (), (JSONObject), (JsCallback) and (JSONObject,
     * JsCallback). For example, requestCameraPermission(JsCallback) takes the one-argument
     * callback branch and never sees the page's JSON. Any other shape throws
     * NoSuchMethodException. That exception, and anything the target throws, is caught here,
     * logged, and turned into a null return. Unlike require, this method reads the web view
     * without a null check.
     */
    protected final Object invoke(
            Class<?> module, Method method, JSONObject data, JsCallback callback) {
        Object reflection = mHybridContainer.getWebView().getExportModuleInstance(module);
        Class<?> types[] = method.getParameterTypes();
        try {
            if (types == null || types.length == 0) {
                return method.invoke(reflection);
            } else if (types.length == 1) {
                if (JSONObject.class.equals(types[0])) {
                    return method.invoke(reflection, data);
                } else if (JsCallback.class.equals(types[0])) {
                    return method.invoke(reflection, callback);
                } else {
                    throw new NoSuchMethodException(method.toString());
                }
            } else if (types.length == 2
                    && JSONObject.class.equals(types[0])
                    && JsCallback.class.equals(types[1])) {
                return method.invoke(reflection, data, callback);
            } else {
                throw new NoSuchMethodException(method.toString());
            }
        } catch (Throwable e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Builds a snapshot of app, device, login and location state and responds once, synchronously.
     * "token" and "ticket" both carry the same driver ticket. Longitude and latitude are sent as
     * strings here, while getLocationInfo sends them as numbers.
     */
    @JsApi(value = {"getSystemInfo"})
    public void getSystemInfo(JSONObject data, JsCallback callback) throws Exception {
        JSONObject body = new JSONObject();
        body.put("city_id", LocationServiceProxy.getInstance().getTag());
        body.put("lang", LanguageManager.getInstance().getLanguage());
        body.put("app_version", AppInfoUtil.getAppVersion(DriverApplication.getInstance()));
        body.put("app_id", 140303);
        body.put("token", ImConfig.getInstance().getDriverTicket());
        body.put("ticket", ImConfig.getInstance().getDriverTicket());
        body.put("channel", DriverApplication.getInstance().getChannel());
        body.put("ddfp", DeviceUtil.getDeviceId(DriverApplication.getInstance()));
        body.put("lng", String.valueOf(LocationServiceProxy.getInstance().getLongitude()));
        body.put("lat", String.valueOf(LocationServiceProxy.getInstance().getLatitude()));
        body.put("mobile_type", DeviceUtil.getMobileType());
        body.put("os_type", "android");
        body.put("app_h5", true);
        body.put("os_version", DeviceUtil.getOsVersion());
        body.put("network_type", NetworkUtil.getNetworkType(DriverApplication.getInstance()));
        body.put("map_type", "soso");
        body.put("access_key_id", "6");
        body.put("omega_id", TrackerApiProxy.getInstance().getLogger().getTrackId());
        body.put("omega_oaid", TrackerApiProxy.getInstance().getLogger().getOAID());
        body.put("real_ip", DeviceUtil.getRealIp(getActivity()));
        body.put("company_id", DriverInfoConfig.getInstance().getCompanyId());
        callback.respond(body);
    }

    /**
     * Repeats every field of getSystemInfo key by key and adds phone, business_model and
     * driver_model, so a change to a shared key has to be made in both methods.
     */
    @JsApi(value = {"getUserInfo"})
    public void getUserInfo(JSONObject data, JsCallback callback) throws Exception {
        JSONObject body = new JSONObject();
        body.put("city_id", LocationServiceProxy.getInstance().getTag());
        body.put("lang", LanguageManager.getInstance().getLanguage());
        body.put("app_version", AppInfoUtil.getAppVersion(DriverApplication.getInstance()));
        body.put("app_id", 140303);
        body.put("token", ImConfig.getInstance().getDriverTicket());
        body.put("ticket", ImConfig.getInstance().getDriverTicket());
        body.put("channel", DriverApplication.getInstance().getChannel());
        body.put("ddfp", DeviceUtil.getDeviceId(DriverApplication.getInstance()));
        body.put("lng", String.valueOf(LocationServiceProxy.getInstance().getLongitude()));
        body.put("lat", String.valueOf(LocationServiceProxy.getInstance().getLatitude()));
        body.put("mobile_type", DeviceUtil.getMobileType());
        body.put("os_type", "android");
        body.put("app_h5", true);
        body.put("os_version", DeviceUtil.getOsVersion());
        body.put("network_type", NetworkUtil.getNetworkType(DriverApplication.getInstance()));
        body.put("map_type", "soso");
        body.put("access_key_id", "6");
        body.put("omega_id", TrackerApiProxy.getInstance().getLogger().getTrackId());
        body.put("omega_oaid", TrackerApiProxy.getInstance().getLogger().getOAID());
        body.put("real_ip", DeviceUtil.getRealIp(getActivity()));
        body.put("phone", ImConfig.getInstance().getDriverPhone());
        body.put("company_id", DriverInfoConfig.getInstance().getCompanyId());
        body.put("business_model", DriverInfoConfig.getInstance().getBusinessModel());
        body.put("driver_model", DriverInfoConfig.getInstance().getDriverModel());
        callback.respond(body);
    }

    /**
     * Registered under both "setTitle" and "controllerTitle". It reads data without a null check
     * and never calls the callback.
     */
    @JsApi(value = {"setTitle", "controllerTitle"})
    public void setTitle(JSONObject data, JsCallback callback) throws Exception {
        //标题
        if (data.has("title")) {
            // The title is URL-decoded before display; a missing or empty title leaves the current
            // one unchanged.
            String str = data.optString("title");
            if (!StringUtils.isEmpty(str)) {
                if (getBridgeContainer().getUpdateUI() != null) {
                    getBridgeContainer().getUpdateUI().setTitleName(URLDecoder.decode(str));
                }
            }
        }
        //titleBarColor; 标题栏颜色（背景色） 数组 ["#FFFFFF", "#000000"]
        if (data.has("titleBarBgColor")) {
            // getJSONArray throws if the value is not an array. The exception reaches invoke,
            // which logs it, and the title set above stays in place.
            JSONArray array = data.getJSONArray("titleBarBgColor");
            if (array != null) {
                int[] colors = new int[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    // Each entry is parsed with Color.parseColor, so ["#FFFFFF", "#000000"]
                    // becomes two ints. An unparseable entry throws before setTitleBackground
                    // runs, and no color is applied.
                    colors[i] = Color.parseColor(array.getString(i));
                }
                if (getBridgeContainer().getUpdateUI() != null) {
                    getBridgeContainer().getUpdateUI().setTitleBackground(colors);
                }
            }
        }
    }

    @JsApi(value = {"loginOut", "exitLogin"})
    public void loginOut(final JSONObject data, final JsCallback callback) throws Exception {
        LoggerFacade.getInstance().info("bridge(loginOut) called");
        // All logout work runs later in a Runnable posted through HandlerUtils; the page receives
        // no response.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                String tts = null;
                String toast = null;
                // Stays 0 when data is null, which takes the default logout branch below.
                int kickOff = 0;
                if (data != null) {
                    tts = data.optString("tts");
                    toast = data.optString("toast");
                    kickOff = data.optInt("kickOff", KICKOFF_DEFAULT);
                }

                LoggerFacade.getInstance()
                        .info("logout. (called by bridge named 'exitLogin'), tts = " +
                                tts + ", toast = " + toast + ", kickOff = " + kickOff);
                TtsApiProxy.getInstance().cancel(tts, 3);
                // The revoke case clears the app's data with "pm clear <package>" and skips
                // onLogout. A failure to run the command is only logged.
                if (kickOff == KICKOFF_REVOKE_ACCOUNT_AUTH) {
                    String packageName = DriverApplication.getInstance().getPackageName();
                    //clear
                    try {
                        Runtime.getRuntime().exec("pm clear " + packageName);
                    } catch (Exception e1) {
                        LoggerFacade.getInstance().info(Log.getStackTraceString(e1));
                    }
                } else {

                    // kickOff 1 sets clear_phone true and shows the cancellation text. Every other
                    // value sets clear_phone false and shows the ticket-expired text. Both paths
                    // go through DriverLoginHelper.onLogout with the bundle.
                    boolean needKeepAccount = (kickOff == KICKOFF_CANCELLATION_ACCOUNT);
                    Bundle bundle = new Bundle();
                    bundle.putString("login_out_text", needKeepAccount ? (getActivity()
                            .getString(R.string.foundation_hybrid_cancellation_succeed)) :
                            DriverApplication.getInstance().getResources().getString(R.string.driver_sdk_ticket_expired));
                    bundle.putBoolean("clear_phone", needKeepAccount);
                    DriverLoginHelper.getInstance().onLogout(bundle);
                }

            }
        });
    }

    @JsApi(value = {"finishCancellation"})
    public void finishCancellation(JSONObject data, JsCallback callback) {
        LoggerFacade.getInstance().info("bridge(finishCancellation) called");
        if (data != null) {
            int isNeedLogin = data.optInt("isNeedLogin");
            if (isNeedLogin == 1) {
                LoggerFacade.getInstance().info("finishCancellation -> logout & clearPhoneCache");
                Bundle bundle = new Bundle();
                bundle.putString("login_out_text", getActivity()
                        .getString(R.string.foundation_hybrid_cancellation_succeed));
                bundle.putBoolean("clear_phone", true);
                DriverLoginHelper.getInstance().onLogout(bundle);
            }
            callback.respond(new JSONObject());
        }
    }

    @JsApi(value = "cancelLoading")
    public void cancelLoading(JSONObject data, JsCallback callback) throws Exception {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                ProgressDialogManager.getInstance().dismiss();
            }
        });
    }

    @JsApi(value = {"goTravelDetail"})
    public void goTravelDetail(JSONObject data, JsCallback callback) throws Exception {

        // optString returns "" for a missing key, so openActivity always receives non-null ids
        // from here. An empty "oid" therefore still loads a detail, with params_business_type set
        // to 1.
        openActivity(data.optString("oid"), data.optString("travelID"),
                getBridgeContainer().getActivity(), callback);
    }


    @JsApi(value = {"chooseImage"})
    public void chooseImage(JSONObject data, JsCallback response) throws Exception {
        if (data != null) {
            mImageHelper.handleChooseImage(data, new ImageHelper.Image2StringListener() {
                @Override
                public void onResult(String path) {
                    if (isActivityAlive("chooseImage")) {
                        Map<String, String> map = Collections.singletonMap("image", path);
                        response.respond(new JSONObject(map));
                    }
                }
            });
        }
    }

    @JsApi(value = {"getLocationInfo"})
    public void getLocationInfo(JSONObject jsonObject, JsCallback response) {
        Map<String, Object> respone = new HashMap<>();
        respone.put("lng", LocationServiceProxy.getInstance().getLongitude());
        respone.put("lat", LocationServiceProxy.getInstance().getLatitude());
        respone.put("city_id", LocationServiceProxy.getInstance().getTag());
        respone.put("area", null);
        if (isActivityAlive("getLocationInfo")) {
            response.respond(new JSONObject(respone));
        }
    }

    @JsApi(value = {"openPage"})
    public void openPage(JSONObject data, JsCallback callback) {
        // Empty or missing data, or an empty url, returns silently; this handler never responds to
        // the page.
        if (data == null || data.length() <= 0) {
            return;
        }
        String url = data.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Relative URLs are resolved against the page currently in the web view. A page at
            // .../a/b.html asking for "c.html" resolves to .../a/c.html, and an absolute url
            // passes through unchanged.
            URI uri = new URI(getBridgeContainer().getWebView().getUrl());
            url = uri.resolve(url).toString();
            // "browser" true hands the URL to the system with ACTION_VIEW. Otherwise "newWindow"
            // true opens another web view page, and the default loads the URL into this web view.
            boolean external = data.optBoolean("browser", false);
            if (external) {//外链
                try {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    LoggerFacade.getInstance().info(Log.getStackTraceString(e));
                    //quietly
                }
            } else {
                if (data.optBoolean("newWindow", false)) {
                    WebviewLauncher.launch(getActivity(), url, null);
                } else {
                    getBridgeContainer().getWebView().loadUrl(url);
                }
            }
        } catch (Exception e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            //quietly
        }
    }

    @JsApi(value = {"closePage", "page_close"})
    public void closePage(JSONObject data, JsCallback callback) {
        // Registered as "closePage" and "page_close"; the activity finishes after 1000 ms, with an
        // optional toast (see finishDelayed).
        finishDelayed(1000, data);
    }

    @JsApi(value = "toMainPage")
    public void toHomePage(JSONObject data, JsCallback callback) {
        // Does nothing when the top activity is already MainActivity. Otherwise it starts
        // MainActivity and finishes this page, and the page receives no response.
        if (BaseRawActivity.getTopActivity() == null || !(BaseRawActivity.getTopActivity() instanceof MainActivity)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    @JsApi(value = "addCornerButton")
    public void addCornerButton(JSONObject jsonObj, JsCallback callback) {
        // Passes the button label and the name of a JS function to the title bar; the JsCallback
        // argument goes unused.
        if (jsonObj != null) {
            getBridgeContainer().getUpdateUI().setTitle(jsonObj.
                    optString("btnName"), jsonObj.optString("jsCallback"));
        }
    }

    @JsApi(value = "requestBackPressedControl")
    public void requestBackPressedControl(JSONObject jsonObj, final JsCallback callback) {
        // Replaces any earlier listener. Each back press then responds on the same callback for as
        // long as the listener stays, until cancelBackPressedControl sets it to null.
        getBridgeContainer().setOnBackPressListener(new BridgeContainer.OnBackPressListener() {
            @Override
            public void onBackPressed() {
                if (isActivityAlive("requestBackPressedControl")) {
                    callback.respond(new JSONObject());
                }
            }
        });
    }

    @JsApi(value = "cancelBackPressedControl")
    public void cancelBackPressedControl(JSONObject jsonObj, JsCallback callback) {
        getBridgeContainer().setOnBackPressListener(null);
    }

    @JsApi(value = "faceRecognize")
    public void faceRecognize(JSONObject jsonObj, final JsCallback callback) {
        // Runs before the null check, so the finish action is reset even when no face check
        // starts.
        getBridgeContainer().setFinishAction(0);
        if (jsonObj != null) {
            // exitFaceAction selects what happens with the result. 1 takes the driver offline on
            // failure, 2 ignores the result, and any other value, including the default 0,
            // forwards it to the page.
            int exitFaceAction = jsonObj.optInt("exitFaceAction", 0);
            int bizCode = jsonObj.optInt("bizCode");
            String sessionId = jsonObj.optString("sessionId", "");
            String userInfo = jsonObj.optString("userInfo", "");

            Bundle bundle = new Bundle();
            bundle.putString("userInfo",jsonObj.optString("userInfo", ""));
            bundle.putInt("colorStyle",jsonObj.optInt("colorStyle", 0));

            FaceServiceProxy.getInstance().startFace(bizCode, sessionId, bundle, new FaceService.Callback() {
                @Override
                public void handleCallback(JSONObject data) {
                    if (exitFaceAction == 1) {
                        // A missing code counts as -1. So a code of 0 to 99 keeps the driver
                        // online, while -1 or 100 calls goOffline. With action 1 the page is never
                        // answered.
                        int faceResultCode = data.optInt("faceResultCode",-1);
                        if(faceResultCode < 0 || faceResultCode >= 100){
                            OnlineStatusManager.getInstance().goOffline();
                        }
                    }else if(exitFaceAction == 2){
                    }else{
                        if (isActivityAlive("faceRecognize")) {
                            callback.respond(data);
                        }
                    }
                }
            });
        }
    }

    @JsApi(value = {"driverOut", "driver_out"})
    public void startCarRequest(JSONObject jsonObj, final JsCallback callback) {
        // Status codes sent to the page: 1 when already online, 0 when going online succeeds, -1
        // when it fails.
        if (!OnlineStatusManager.getInstance().isOnline()) {
            final OnlineStatusManager.OnlineStatusListener onlineStatusListener = new OnlineStatusManager.OnlineStatusListener() {

                @Override
                public void onStartOff(boolean success) {
                    // The listener removes itself on either callback, so it handles exactly one
                    // online or offline result.
                    OnlineStatusManager.getInstance().removeListener(this);
                    if (success) {
                        callBackToJsForDriverOut(0, callback);
                    } else {
                        callBackToJsForDriverOut(-1, callback);
                    }
                }

                @Override
                public void onEndOff(boolean success) {
                    OnlineStatusManager.getInstance().removeListener(this);
                }
            };
            // Added before goOnline, so the result is caught even if it is delivered during that
            // call.
            OnlineStatusManager.getInstance().addListener(onlineStatusListener);
            OnlineStatusManager.getInstance().goOnline();
        } else {
            callBackToJsForDriverOut(1, callback);
        }
    }

    /**
     * Wraps the status as {"status": n} and drops it if the page has closed.
     */
    final void callBackToJsForDriverOut(int status, JsCallback callback) {
        if (isActivityAlive("callBackToJsForDriverOut")) {
            callback.respond(new JSONObject(Collections.singletonMap("status", status)));
        }
    }

    @JsApi(value = "openCardOcr")
    public void openCardOcr(JSONObject jsonObj, final JsCallback callback) {
        // Forwards to the same-named handler of the SafetyGodModule instance exported on this web
        // view, passing the page's arguments unchanged.
        require(SafetyGodModule.class).openCardOcr(jsonObj, callback);
    }

    @JsApi(value = "openCardOcr2")
    public void openCardOcr2(JSONObject jsonObj, final JsCallback callback) {
        // Same delegation as openCardOcr, to the module's openCardOcr2.
        require(SafetyGodModule.class).openCardOcr2(jsonObj, callback);
    }

    @JsApi(value = "brick")
    public void brick(JSONObject jsonObj, final JsCallback callback) {
        // Delegates to the GreatWallModule instance obtained through require.
        require(GreatWallModule.class).brick(jsonObj, callback);
    }

    @JsApi(value = "getTheme")
    public void getTheme(JSONObject jsonObj, final JsCallback callback) {
        // Reads color resources as strings. The start color repeats main_color and the end color
        // comes from first_color. Nothing is sent if the page is gone.
        if (isActivityAlive("getTheme")) {
            Map<String, Object> resp = new HashMap<>();
            resp.put("main_color", DriverApplication.getInstance().getResources().getString(R.color.main_color));
            resp.put("main_start_color", DriverApplication.getInstance().getResources().getString(R.color.main_color));
            resp.put("main_end_color", DriverApplication.getInstance().getResources().getString(R.color.first_color));
            callback.respond(new JSONObject(resp));
        }
    }

    @JsApi(value = "doInterceptVerify")
    public void doInterceptVerify(JSONObject jsonObj, final JsCallback callback){
        // A null jsonObj sends no response. Without "type", the page is answered at once with only
        // the oid and no data.
        if (jsonObj != null ){
            final String oid = jsonObj.optString("oid");
            String verifyCode = jsonObj.optString("verifyCode");
            if ( jsonObj.has("type") ){
                int type = jsonObj.optInt("type");
                // onAccess shows any server error message as a toast and then reports the result.
                // onRefuse is empty, so on refusal the page receives nothing.
                PageInterceptProxy.getInstance().intercept(type, oid, verifyCode, new PageInterceptor.Callback() {
                    @Override
                    public void onAccess(String oid, NBaseResponse result, String sessionId) {
                        if ( result != null && !StringUtils.isEmpty(result.getErrmsg()) ){
                            ToastUtil.show(result.getErrmsg());
                        }
                        notifyVerifyResult(oid, result, callback);
                    }

                    @Override
                    public void onRefuse(String oid, NBaseResponse result, String sessionId) {

                    }
                });
            }else {
                notifyVerifyResult(oid, null, callback);
            }
        }
    }

    @JsApi(value="requestCameraPermission")
    public void requestCameraPermission(final JsCallback callback){
        final HashMap<String, Object> result = new HashMap<String, Object>();
        PermissionServiceSingleton.getInstance().requestPermission(
                PermissionServiceSingleton.getInstance().getCameraPermission().getOnH5TakePic(),
                new PermissionServiceProvider.RequestCallback() {
            @Override
            public void onPermissionGranted(PermissionServiceProvider.Permission permissionRequest) {
                result.put("result",1);
                callback.respond(new JSONObject(result));
            }

            @Override
            public void onPermissionDenied(PermissionServiceProvider.Permission permissionRequest) {
                result.put("result",0);
                callback.respond(new JSONObject(result));
            }
        });
    }

    @JsApi(value="requireLocationPermisstion")
    public void requireLocationPermisstion(JSONObject params,final JsCallback callback) {
        final HashMap<String, Object> result = new HashMap<String, Object>();
        // A location denial stored earlier makes later calls skip the permission prompt. They only
        // check the current state synchronously and answer 1 or 0.
        mLocalStorage = KvStorageProxy.getInstance().getStore("permissionReject");
        boolean locationPermissionRejected = mLocalStorage.getBoolean("locationRejected",false);
        if(locationPermissionRejected){
            int resultNum = PermissionServiceSingleton.getInstance().checkPermissionSync(
                    PermissionServiceSingleton.getInstance().getLocationPermission().getOnClickModeSettings(),false)?1:0;
            result.put("result",resultNum);
            callback.respond(new JSONObject(result));
            return;
        }

        PermissionServiceSingleton.getInstance().requestPermission(
                PermissionServiceSingleton.getInstance().getLocationPermission().getOnClickModeSettings(),
                new PermissionServiceProvider.RequestCallback() {
            @Override
            public void onPermissionGranted(PermissionServiceProvider.Permission permissionRequest) {
                result.put("result",1);
                callback.respond(new JSONObject(result));
            }

            // Stores the rejection before responding, so every later call takes the check-only
            // path above; this method never resets the flag.
            @Override
            public void onPermissionDenied(PermissionServiceProvider.Permission permissionRequest) {
                //本地缓存保存定位拒绝
                mLocalStorage.edit().putBoolean("locationRejected",true).commit(null);
                result.put("result",0);
                callback.respond(new JSONObject(result));
            }
        });
    }
    @JsApi(value="collect")
    public void collect(JSONObject x, JsCallback callback){
        // Delegates to the WSGHybridModule instance exported on this web view.
        require(WSGHybridModule.class).collect(x,callback);
    }



    @JsApi(value="getWsgInfo")
    public void getWsgInfo(final JSONObject x, final JsCallback callback){
        // Stays "" when "url" is missing or x is null; getString's exception is printed and
        // ignored.
        String url = "";
        if(x!=null){
            try {
                url = x.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String requestUrl = url;
        // Device and network identifiers are gathered on the background executor. The response is
        // sent from that thread, and only if the page is still alive after the values are
        // collected.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> resp = new HashMap<>();
                resp.put("wifiname", DeviceUtil.getWifiName(getActivity()));
                resp.put("wifimac", DeviceUtil.getWifiMac(getActivity()));
                resp.put("ip", DeviceUtil.getRealIp(getActivity()));
                resp.put("deviceId", DeviceUtil.getDeviceId(getActivity()));
                resp.put("imei", SystemUtil.getIMEI());
                resp.put("wsgenv", WsgSecInfo.getWsgEnv(requestUrl));
                if (isActivityAlive("getWsgInfo")) {
                    callback.respond(new JSONObject(resp));
                }
            }
        });
    }
    @JsApi(value = "openAuthorityPage")
    public void openAuthorityPage(final JSONObject jsonObject, final JsCallback jsCallback) {
        // Routes a fixed in-app scheme URI through SchemeRouter with the application context; the
        // page receives no response.
        SchemeRouter.getInstance().handleUri(AppHelper.getContext(), Uri.parse("hhmvpdriverorangedriver://home/permissionmanager"));
    }
    @JsApi(value = "orderSequenceComplete")
    public void orderSequenceComplete(final JSONObject jsonObject, final JsCallback jsCallback) {
        if (isActivityAlive("orderSequenceComplete")) {

            // The local broadcast is sent before the page finishes; when the activity is gone
            // neither step runs.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("action_order_change_route"));
            getActivity().finish();
        }
    }

    @JsApi(value = "callPassengerPhone")
    public void callPassengerPhone(JSONObject jsonObject, JsCallback jsCallback){
        // A missing "oid" reaches PassengerCallHelper as "", and no response is sent either way.
        if(isActivityAlive("callPassengerPhone") && jsonObject != null){
            String oid = jsonObject.optString("oid");
            PassengerCallHelper.getInstance().call(getActivity(),oid);
        }
    }

    /**
     * The oid is added only when non-empty. The result is serialized with Gson into a JSON string
     * under "data", so the page receives a string, not a nested object. The alive check always
     * logs the name "doInterceptVerify".
     */
    final void notifyVerifyResult(String oid, NBaseResponse result, JsCallback callback) {
        Map<String, String> resp = new HashMap<>();
        if (!StringUtils.isEmpty(oid)){
            resp.put("oid", oid);
        }
        if (result != null) {
            String str = new com.google.gson.Gson().toJson(result);
            resp.put("data", str);
        }
        if (isActivityAlive("doInterceptVerify")) {
            callback.respond(new JSONObject(resp));
        }
    }


    /**
     * Answers the page with {"result": 1} or {"result": 0} based on order state; a null orderId
     * does nothing and sends no response.
     */
    private void openActivity(final String orderId, final String travelId, final Activity activity, final JsCallback callback) {
        if (orderId != null) {
            if (activity instanceof BaseRawActivity) {
                ((BaseRawActivity) activity).showOverlay();
            }
            Intent intent = new Intent();
            intent.putExtra("params_oid", orderId);
            intent.putExtra("params_travel_id", travelId);
            // An empty id marks the request with business type 1 before the detail is loaded.
            if (StringUtils.isEmpty(orderId)) {
                intent.putExtra("params_business_type", 1);
            }
            NOrderInfo info = OrderCache.getInstance().getOrder(orderId);
            if (info != null) {
                boolean isLastCargo = false;
                // isLastCargo ends true only if every cached order on the same travel id has
                // status above 4, because the loop breaks at the first order at 4 or below. For
                // example, statuses 5 and 6 answer 1 with no network call, while 5 then 3 goes on
                // to the load. An empty list leaves it false.
                for (NOrderInfo order : OrderCache.getInstance().getOrdersByTravelId(info.mTravelId)) {
                    if (order.mStatus > 4) {
                        isLastCargo = true;
                    } else {
                        isLastCargo = false;
                        break;
                    }
                }
                if (isLastCargo) {
                    Map<String, Integer> resultMap = new HashMap<>();
                    resultMap.put("result", 1);
                    callback.respond(new JSONObject(resultMap));
                    return;
                }
            }


            // Loads the detail with the H5 scene. The overlay shown above is dismissed in
            // onPreGetOrderDetail, and again on failure or in the station result-1 branch.
            OrderServingManager.loadOrderDetail(intent, new IOrderServingCallbacks.OrderDetailCallback() {
                @Override
                public void onPreGetOrderDetail() {
                    if (activity != null && activity instanceof BaseRawActivity) {
                        ((BaseRawActivity) activity).dismissOverlay();
                    }
                }

                @Override
                public void onGetOrderDataFailed() {

                    Map<String, Integer> resultMap = new HashMap<>();
                    resultMap.put("result", 1);
                    callback.respond(new JSONObject(resultMap));
                    if (activity instanceof BaseRawActivity) {
                        ((BaseRawActivity) activity).dismissOverlay();
                    }
                }

                @Override
                public void onGetOrderDetailData(OrderDetailResponse orderDetailResponse) {
                    NOrderInfo mainOrder = null;
                    if (orderDetailResponse.mData != null) {
                        mainOrder = orderDetailResponse.mData.mCurOrder;
                    }
                    // A current order with status above 4 answers 1 and a status from 1 to 4
                    // answers 0. Only a missing order, or one with status 0 or below, reaches the
                    // station checks.
                    if (mainOrder != null && mainOrder.mStatus > 4) {
                        Map<String, Integer> resultMap = new HashMap<>();
                        resultMap.put("result", 1);
                        callback.respond(new JSONObject(resultMap));
                        return;
                    }

                    if (mainOrder != null && mainOrder.mStatus >= 1
                            && mainOrder.mStatus <= 4) {
                        Map<String, Integer> resultMap = new HashMap<>();
                        resultMap.put("result", 0);
                        callback.respond(new JSONObject(resultMap));
                        return;
                    }

                    OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
                    String stationOrderStatus = orderDetailResponse.mData != null ? orderDetailResponse.mData.getStatus() : null;
                    // No station, or a station status of 3 or more, answers 1. Status text that is
                    // not a number makes Integer.parseInt throw here.
                    if (station == null || !StringUtils.isEmpty(stationOrderStatus) && Integer.parseInt(stationOrderStatus) >= 3) {
                        Map<String, Integer> resultMap = new HashMap<>();
                        resultMap.put("result", 1);
                        callback.respond(new JSONObject(resultMap));
                        if (activity != null && activity instanceof BaseRawActivity) {
                            ((BaseRawActivity) activity).dismissOverlay();
                        }
                    }

                    // A station with status 1 or 2 answers 0. A station with an empty or 0 status
                    // matches neither block and gets no response.
                    if (station != null && !StringUtils.isEmpty(stationOrderStatus) && Integer.parseInt(stationOrderStatus) >= 1
                            &&  Integer.parseInt(stationOrderStatus) <= 2) {
                        Map<String, Integer> resultMap = new HashMap<>();
                        resultMap.put("result", 0);
                        callback.respond(new JSONObject(resultMap));
                    }
                }

                @Override
                public void onPostGetOrderDetail() {

                }
            }, FlowServingOrderUtils.OrderDetailScene.H5);
        }
    }

    public boolean isActivityAlive(String name) {
        // True only for a non-null activity that is not finishing and, on API 17 or later, not
        // destroyed. When false, it logs the caller's name so dropped callbacks can be traced.
        boolean isActivityAlive = mActivity != null && !mActivity.isFinishing();

        if (isActivityAlive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isActivityAlive && !mActivity.isDestroyed()) {
                isActivityAlive = true;
            } else {
                isActivityAlive = false;
            }
        }

        if (!isActivityAlive) {
            LoggerFacade.getInstance()
                    .info("moduleName " + name + " callback ignored, because  container activity is finished or destoryed.");
        }

        return isActivityAlive;
    }


    private void finishDelayed(long delayMillis, final JSONObject data) {
        // Reads the toast when the Runnable runs, not when it is posted. optString with a null
        // fallback means a missing key shows no toast, and the activity finishes after any toast.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    String toast = null;
                    if (data != null) {
                        toast = data.optString("toast", null);
                    }
                    if (!TextUtils.isEmpty(toast)) {
                        ToastUtil.show(toast);
                    }
                    getActivity().finish();
                }

            }
        }, delayMillis);
    }

    /**
     * Must be called from the host activity's onActivityResult, or chooseImage never receives a
     * path.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        mImageHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards permission results to ImageHelper so that a picker waiting on a permission can go
     * on.
     */
    public void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mImageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
