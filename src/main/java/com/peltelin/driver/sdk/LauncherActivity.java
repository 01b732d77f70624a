/*
 * Gates startup on the privacy check: onCreate asks PrivacyProtocolManager to run it with this
 * activity as callback, and the callback chosen picks the path. With nothing to show, the app's
 * main activity is started and the security adapter initialized. A signed protocol records the
 * agreement, relaunches this activity in a fresh task and kills the process; a refusal or failed
 * sign clears the agreed flag and kills it.
 */
package com.peltelin.driver.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.privacy.PrivacyProtocolManager;
import com.peltelin.driver.privacy.PrivacyProtocolManager.DialogController;

/**
 * App entry point that sequences the privacy check before
 * delegating to the main activity.
 */
public class LauncherActivity extends Activity implements PrivacyProtocolManager.Callback {
    private static final String ACTION_MAIN_SUFFIX = ".intent.action.MAIN";
    private static final String LAUNCHER_CATEGORY_SUFFIX = ".intent.category.LAUNCHER";
    private static final String TAG = "LauncherActivity";
    DialogController dialogController;

    private static final int DEFAULT_VALUE_ONE=1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("DialogController", "Launcher onCreate");
        // Nothing else runs in onCreate; startup continues only through one of the Callback
        // methods.
        PrivacyProtocolManager.Companion.checkPrivacyProtocol("app_local", this);
    }

    /**
     * Records agreement as false, then finishes and ends the process; System.exit(0) still follows
     * killProcess.
     */
    public void exitApp() {
        PrivacyPermissionStore.getInstance().setAgreed(false);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Explicit intent for this class in the context's package; NEW_TASK plus CLEAR_TASK starts it
     * at the root of a fresh task, and the current intent's data URI is carried over.
     */
    public void bringToFront(Context context) {
        Log.i("DialogController", "bringToFront");
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage(context.getPackageName());
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClass(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(getIntent().getData());
        context.startActivity(intent);
    }

    /**
     * Like exitApp, but records agreement as true and starts a fresh launcher before the process
     * dies.
     */
    public void relaunchAndExit() {
        PrivacyPermissionStore.getInstance().setAgreed(true);
        bringToFront(this);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * WirelessSecurityAdapter.init() runs after the launch attempt, even when no main activity
     * resolves.
     */
    private void goToNormalProcess() {
        Log.i("DialogController", "goToNormalProcess");
        launchMainActivity();
        com.didi.security.wireless.adapter.WirelessSecurityAdapter.init();
    }

    /**
     * Resolves by convention, e.g. package a.b needs action a.b.intent.action.MAIN with category
     * a.b.intent.category.LAUNCHER; a match is started with this intent's extras and this activity
     * finishes, otherwise it only logs and stays open.
     */
    private void launchMainActivity() {
        String packageName = getPackageName();
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction(packageName + ACTION_MAIN_SUFFIX);
        intent.addCategory(packageName + LAUNCHER_CATEGORY_SUFFIX);
        ResolveInfo resolveActivity = getPackageManager().resolveActivity(intent, 0);
        if (resolveActivity != null) {
            Intent intent2 = new Intent();
            intent2.setClassName(resolveActivity.activityInfo.applicationInfo.packageName, resolveActivity.activityInfo.name);
            intent2.setPackage(packageName);
            intent2.putExtras(getIntent());
            startActivity(intent2);
            finish();
            return;
        }
        LoggerFacade.getInstance().debug(TAG, "No activity found to handle " + intent.toString());
    }

    /**
     * Empty so the back key never closes this activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override // PrivacyProtocolManager.Callback
    public void onNonePrivacyProtocolToShow() {
        Log.i(TAG, "onNonePrivacyProtocolToShow");
        PrivacyProtocolManager.Companion.log("LauncherActivity onNonePrivacyProtocolToShow");
        // Nothing is left to sign, so the gate is passed: record it, or StartActivity, which
        // checks the agreement, would send the user back here for ever.
        PrivacyPermissionStore.getInstance().setAgreed(true);
        goToNormalProcess();
    }

    @Override // PrivacyProtocolManager.Callback
    public void onPrivacyProtocolSigned() {
        Log.i(TAG, "onPrivacyProtocolSigned");
        relaunchAndExit();
    }

    @Override // PrivacyProtocolManager.Callback
    public void onPrivacyProtocolSignFailed() {
        Log.i(TAG, "onPrivacyProtocolSignFailed");
        // A failed sign takes the same exit path as a refusal.
        onPrivacyProtocolRefused();
    }

    @Override // PrivacyProtocolManager.Callback
    public void onPrivacyProtocolRefused() {
        Log.i(TAG, "onPrivacyProtocolRefused");
        exitApp();
    }
}
