/*
 * Hosts the driver home screen. On creation it configures the upgrade SDK, inflates the layout and
 * binds the MainView. It also subscribes to the HomeViewModel's index-menu LiveData, so each
 * NIndexMenuResponse reaches onChanged, which sets the registration status and updates the view
 * and the index menu listeners.
 * Lifecycle callbacks do the rest: onResume checks login, token and push connection, then asks
 * IndexMenuRepository for fresh menu data and message cards. onStart and onActivityResult keep the
 * floating-window permission card in step with the actual permission. A delayed runnable handles
 * broadcast setup, a static soft reference exposes the live instance, and onDestroy releases the
 * view, shared managers and listeners.
 */
package com.peltelin.driver.gsui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton;
import com.didi.sdk.foundation.core.tracker.api.TrackerApiProxy;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.didi.sdk.onehotpatch.commonstatic.PatchManager;
import com.didichuxing.upgrade.sdk.UpgradeSdk;
import com.peltelin.driver.R;
import com.peltelin.driver.assistant.AssistantReceiver;
import com.peltelin.driver.assistantwindow.AssistantWindowManager;
import com.peltelin.driver.broadorder.model.FilterOrder;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.main.home.provider.HomeViewModelProvider;
import com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph.IndexMenuRepository;
import com.peltelin.driver.gsui.main.chengjimxylmexph.viewmodel.HomeViewModel;
import com.peltelin.driver.gsui.main.homepage.HomeMenuCallback;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.manager.MsgCardManager;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.privacy.PrivacyProtocolManager;
import com.peltelin.driver.push.PushManager;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.sdk.util.PermissionRejectStore;
import com.peltelin.driver.sdk.util.SafetyDialogHelper;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.ui.DialogHelper;
import com.peltelin.driver.util.ActivityResultHelper;
import com.peltelin.driver.util.ClickTracker;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.driver.util.HandlerUtils;
import com.peltelin.driver.util.update.UpgradeManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the LiveData observer in onCreate, so onChanged below is the only path by which
 * menu responses reach the MainView.
 */
public class MainActivity extends RawActivity implements Observer<NIndexMenuResponse> {
  public final static String ACTION_LINK_STATE_OFFLINE = "action_link_state_offline";
  private MainView mainView;
  /**
   * Compared in onActivityResult with the int request code, which Java widens to long, so only a
   * result for request code 100 can enable the assistant window.
   */
  private final static long REQUEST_CODE_OVERLAY = 100;
  /**
   * A soft reference means this static field alone does not keep the activity alive; it is
   * assigned partway through onCreate.
   */
  private static SoftReference<MainActivity> instanceRef;
  /**
   * Delay in milliseconds before registerRunnable runs; onResume removes the callback on the
   * forced-logout path if it has not fired yet.
   */
  public final static long DELAY_MS = 4000;
  /**
   * Set to null in onDestroy, so setIndexMenuListener and notifyDataChange must not be called after
   * the activity is destroyed.
   */
  private ArrayList<HomeMenuCallback> homepageListeners = new ArrayList<>();

  /**
   * Returns null before the first onCreate assigns the reference and after the referent has been
   * cleared, so every caller must check for null.
   */
  public static MainActivity getInstance() {
    if (instanceRef != null) {
      return instanceRef.get();
    } else {
      return null;
    }
  }

  public void setIndexMenuListener(HomeMenuCallback homepageListener) {
    homepageListeners.add(homepageListener);
  }

  public void clearListeners() {
    // The null check is needed because onDestroy nulls the list right after calling this method.
    if (homepageListeners != null) {
      homepageListeners.clear();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initUpgrade(this);
    UpgradeManager.getInstance().setCheckEnabled(false);

    // The flag is true exactly when the activity is being recreated from saved state, and false on
    // a fresh launch.
    PermissionRejectStore.getInstance().setRejectedFlag(savedInstanceState != null);

    Map<String, Object> params = new HashMap<>();
    params.put("amount", 3500);
    params.put("distance", 8450);
    TrackerApiProxy.getInstance().getLogger().trackEvent("taxi_click_mall_after_travel", params);
    useDefaultLayout = false;
    statusBarStyle =
        new BaseRawActivity.StatusBarStyle.Builder().setEnabled(true).setShowBar(true)
            .setBackgroundRes(R.drawable.shape_bg_home_page_header)
            .setLightStatusIcon(true).build();
    setContentView(R.layout.main_activity_layout);
    CollectLocationInfoManager.getInstance().start();
    // Must follow setContentView, because findViewById only finds views in the inflated layout,
    // and mainView is used immediately after.
    bindViews();
    mainView.setFragmentManager(getSupportFragmentManager());
    mainView.setVisibility(View.VISIBLE);
    // The view is hidden here, yet still gets its click listener, so it responds as soon as
    // something else makes it visible.
    findViewById(R.id.tv_r).setVisibility(View.GONE);
    findViewById(R.id.tv_r).setOnClickListener(new OrderFlowClickListener(this));
    // The view model is scoped to this activity and observed with the activity as lifecycle owner.
    // Updates therefore reach onChanged only while the activity is at least started, and
    // observation ends on destroy.
    HomeViewModel homeViewModel = ViewModelProviders.of(this, HomeViewModelProvider.createViewModelFactory())
        .get(HomeViewModel.class);
    homeViewModel.getIndexMenu().observe(this, this);


    reportLoginState();

    // Assigned only after the view model is set up, so getInstance returns null for any code
    // reached earlier in onCreate.
    instanceRef = new SoftReference<>(this);
    OrderServingManager.initLauncher();
    OnlineStatusManager.getInstance().queryStatus();

    handler.postDelayed(registerRunnable, DELAY_MS);

    PrivacyProtocolManager.instance.setDriverId(ImConfig.getInstance().getDriverId());
    // The message-card manager is registered before its cards are loaded.
    MsgCardManager.INSTANCE.register();
    MsgCardManager.INSTANCE.load();
  }

  /**
   * Adds the floating-window permission card when the permission is missing and removes it when
   * granted. Because onStart calls this, returning from system settings updates the card.
   */
  public void refreshOverlayCard() {
    if (AssistantWindowManager.getInstance().hasOverlayPermission()) {
      MsgCardManager.INSTANCE.removeCard("permission_float_window");
    } else {
      MsgCardManager.INSTANCE.addCard("permission_float_window");
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    LoggerFacade.getInstance()
        .info(logTag, "Server time dValue " + ConfigFacade.getInstance().getTimeDiff());
    // A logged-out session ends the resume early, skipping the location check, push start and data
    // refresh below.
    if (isLoggedOut()) {
      handleLoggedOut();
      return;
    }
    checkLocationService();
    String uid = ImConfig.getInstance().getDriverId();
    String token = ImConfig.getInstance().getLoginTicket();
    String orderId = (new FilterOrder()).mSid;
    // An empty token forces logout. It cancels pending broadcast registration, opens login and
    // finishes this activity, and the return keeps the push and menu requests from running without
    // a token.
    if (StringUtils.isEmpty(token)) {
      LoggerFacade.getInstance()
          .info("Mainactivity----------token is null,force logout");
      isNullString(orderId);
      handler.removeCallbacks(registerRunnable);
      DriverLoginHelper.getInstance().onLogout(null);
      finish();
      return;
    }
    // Push is started only when both uid and token are present and the client is not already
    // connected, so repeated resumes do not reconnect an open channel.
    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
      if (!PushClient2.getInstance().isConnected()) {
        LoggerFacade.getInstance().info(logTag, "mainActivity -> startPush");
        PushManager.getInstance(AppHelper.getInstance()).startPush(uid, token);
      }
    }
    // The results arrive later through the LiveData observer in onChanged, not as return values
    // here.
    IndexMenuRepository.getInstance().requestIndexMenu();
    IndexMenuRepository.getInstance().refreshMsgCards();
  }

  @Override
  protected void onPause() {
    super.onPause();
    LoggerFacade.getInstance().info("------mainactivity onPause--");
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The check runs only when focus is gained, which includes every return to the foreground and
    // every time a dialog over this window closes.
    if (hasFocus) {
      checkOverlayPermission();
    }
    LoggerFacade.getInstance().info(logTag, ">> onWindowFocusChanged " + hasFocus);
  }

  public void checkOverlayPermission() {
    // The current permission state is tracked as 1 or 0, and the permission is then requested
    // through the listener whatever that state was.
    boolean hasPers =
        PermissionServiceSingleton.getInstance().checkPermissionSync(
            PermissionServiceSingleton.getInstance().getPermissionInfo().getFloatWindowPermission(),
            false);
    ClickTracker.trackPermissionState(hasPers ? 1 : 0);
    PermissionServiceSingleton.getInstance().requestPermission(
        PermissionServiceSingleton.getInstance().getPermissionInfo().getFloatWindowPermission(),
        new LocationPermissionListener(this));
  }

  @Override
  protected void onStart() {
    super.onStart();
    refreshOverlayCard();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Runs only when coming back from the stopped state, not on the first start, so cards resume
    // only after the screen was hidden.
    MsgCardManager.INSTANCE.resume();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to the shared helper first. The overlay case then needs both the matching
    // request code and the permission actually granted.
    ActivityResultHelper.handleActivityResult(this, requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_OVERLAY
        && AssistantWindowManager.getInstance().hasOverlayPermission()) {
      AssistantWindowManager.getInstance().setWindowEnabled(true);
      MsgCardManager.INSTANCE.removeCard("permission_float_window");
    }
  }

  @Override
  protected void onDestroy() {
    LoggerFacade.getInstance().info("------mainactivity onDestroy--");
    AssistantReceiver.cancelAssistAlarm();
    // The view is released and then nulled before teardown goes on, which is why onChanged checks
    // mainView for null.
    mainView.release();
    mainView = null;
    // Any exception while unregistering is printed and ignored, so the rest of the teardown and
    // super.onDestroy still run.
    try {
      LocalBroadcastManager.getInstance(AppHelper.getInstance())
          .unregisterReceiver(receiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
    OnlineStatusManager.getInstance().clearListeners();
    clearListeners();
    homepageListeners = null;
    UpgradeSdk.getInstance().release();
    PatchManager.checkHasNewPatchAndKillProcess(this);
    DialogHelper.getInstance().dismissAll();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    try {
      moveTaskToBack(true);
    } catch (Exception e) {
    }

    // While the driver is online nothing more happens. Otherwise a cleanup runnable is scheduled
    // 100 ms later.
    if (OnlineStatusManager.getInstance().isOnline()) {
      return;
    }
    HandlerUtils.postDelayed(new CleanupRunnable(this), 100);
  }

  /**
   * Called on every resume: while the location service runs, the mock dialog shows when the
   * system's last GPS fix came from a mock-location app.
   */
  private void checkLocationService() {
    if (LocationServiceProxy.getInstance().isRunning() && isLastFixMocked()) {
      showMockDialog();
    }
  }

  private boolean isLastFixMocked() {
    try {
      android.location.Location fix = ((LocationManager) getSystemService(LOCATION_SERVICE))
          .getLastKnownLocation(LocationManager.GPS_PROVIDER);
      return fix != null && fix.isFromMockProvider();
    } catch (SecurityException e) {
      // without the location permission there is no fix to judge
      return false;
    }
  }

  private void bindViews() {
    mainView = findViewById(R.id.main_view);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    try {
      return super.dispatchTouchEvent(ev);
    } catch (Exception e) {
      return true;
    }
  }

  BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      // A null intent or an intent without an action is ignored.
      String action = intent == null ? null : intent.getAction();
      if (action == null) {
        return;
      }
      switch (action) {
        case "action_show_order_safety_dialog":
          // Acts only when this activity is on top. It speaks the non-empty params_tts text and
          // then shows the safety dialog if the helper says it is needed, logging and swallowing
          // any exception.
          if (!(MainActivity.getTopActivity() == null) && ((MainActivity.getTopActivity() instanceof MainActivity))) {
            try {
              String content = intent.getStringExtra("params_tts");
              if (!TextUtils.isEmpty(content)) {
                LoggerFacade.getInstance().info("Safety Dialog TTS Play:" + content);
                TtsApiProxy.getInstance().speakText(content, 3);
              }
              if (SafetyDialogHelper.isNeedShow(MainActivity.this)) {
                SafetyDialogHelper.showSafetyDialog(MainActivity.this);
              }
            } catch (Exception e) {
              LoggerFacade.getInstance().debug("safety dialog action exception to play");
              e.printStackTrace();
            }
          }
          break;
        // These five order and travel actions fall through to one handler, which refreshes message
        // cards only when some activity is on top.
        case "action_order_grab_success":
        case "action_order_canceled_by_driver":
        case "action_order_cancel_by_passenger":
        case "action_recent_travel_new":
        case "action_recent_travel_cancel":
          if (MainActivity.getTopActivity() != null) {
            IndexMenuRepository.getInstance().refreshMsgCards();
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * Built at construction and wraps this activity; onCreate posts it after DELAY_MS and onResume
   * may remove it.
   */
  private Runnable registerRunnable = new BroadcastRegisterRunnable(this);

  @Override
  public void onChanged(@Nullable NIndexMenuResponse nIndexMenuResponse) {
    if (mainView != null) {
      DriverInfoConfig.getInstance().setRegStatus(
          (nIndexMenuResponse == null || nIndexMenuResponse.data == null
              || nIndexMenuResponse.data.driverInfo == null)
              ? 0 : nIndexMenuResponse.data.driverInfo.regStatus);
      LoggerFacade.getInstance().getLogger().verbose("onChanged");
      LoggerFacade.getInstance().info("onChanged");
      mainView.notifyDataChange(nIndexMenuResponse);
      notifyDataChange(nIndexMenuResponse);
    }
  }

  public void notifyDataChange(@Nullable NIndexMenuResponse nIndexMenuResponse) {
    // Listeners are called in the order they were added, so a listener added twice is called
    // twice.
    LoggerFacade.getInstance().getLogger().verbose("notifyDataChange-listeners.size" + homepageListeners.size());
    for (HomeMenuCallback homepageListener : homepageListeners) {
      homepageListener.onMenuLoaded(nIndexMenuResponse);
    }
  }


  private boolean isLoggedOut() {
    return !DriverApplication.getInstance().isLogin();
  }

  /**
   * Without a session the home screen has nothing to show: the pending broadcast set-up is
   * dropped, the sign-in screen is opened and this activity finishes.
   */
  private void handleLoggedOut() {
    handler.removeCallbacks(registerRunnable);
    DriverLoginHelper.getInstance().returnToLogin();
    finish();
  }

  private boolean isNullString(String orderId) {
    return orderId == null;
  }


  public void initUpgrade(Context context) {
    // Each value is passed as a provider lambda rather than a fixed value, so the SDK reads the
    // current config and location state whenever it calls them.
    final UpgradeSdk builder = UpgradeSdk.getInstance();
    builder.setServerUrl(UpgradeManager.getServerUrl());
    builder.setServerHostProvider(() -> getServerHost());
    builder.setChannelIdProvider(() -> getChannelId());
    builder.setAppVersionProvider(() -> getAppVersion());
    builder.setAppId(DriverApplication.getInstance().getAppId());
    builder.setAppKey(DriverApplication.getInstance().getAppKey());
    builder.setCityIdProvider(() -> getCityId());
    builder.setAccuracyProvider(() -> getAccuracyString());
    builder.setSpeedProvider(() -> getSpeedString());
    builder.setUiProvider(new UpgradeUiProvider(this));
    builder.start(context, 0L);

  }

  private static String getServerHost() {
    return UrlHelper.getApiHost();
  }

  private static String getChannelId() {
    return DriverApplication.getInstance().getChannel();
  }

  private static String getAppVersion() {
    return DriverApplication.getInstance().getVersionName();
  }

  private static String getCityId() {
    return LocationServiceProxy.getInstance().getTag();
  }

  private static String getAccuracyString() {
    // The numeric accuracy is turned into text with String.valueOf, as getSpeedString does for
    // speed.
    return String.valueOf(LocationServiceProxy.getInstance().getAccuracy());
  }

  private static String getSpeedString() {
    com.didi.sdk.foundation.core.location.api.model.Location location =
        LocationServiceProxy.getInstance().getLastLocation();
    return String.valueOf(location != null ? location.speed() : 0f);
  }
}
