/*
 * Abstract scan screen that runs the whole QR flow, so subclasses only supply a custom view layout
 * and initExtraViews. onCreate stores a fresh random UUID through UniqueIdStore, inflates the
 * views and builds the CaptureManager. onStart checks the camera permission each time. Capture
 * resumes only once cameraPermissionGranted is true, either at once in requestCameraPermission or
 * through PermissionGrantRunnable after the system dialog. onPause pauses capture, and onDestroy
 * destroys it, turns the torch off and unregisters the light sensor. The helper runnables and
 * listeners in this package read and write the package-private fields directly.
 */
package com.didi.zxing.scan;

import android.Manifest;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;

import com.didi.common.uid.UniqueIdStore;
import com.didi.commoninterfacelib.permission.PermissionDialogs;
import com.didi.commoninterfacelib.permission.PermissionUtil;
import com.didi.commoninterfacelib.permission.TheOneBaseActivity;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.view.dialog.LoadingDialog;
import com.didi.zxing.R;
import com.didi.zxing.barcodescanner.CaptureManager;
import com.didi.zxing.barcodescanner.DecoratedBarcodeView;
import com.didi.zxing.barcodescanner.ViewfinderView;
import com.didi.zxing.scan.contract.ScanContract;
import com.didi.zxing.scan.permission.PermissionResultHandler;
import com.didi.zxing.scan.permission.PermissionTip;

import java.util.UUID;

/**
 * 这个Activity已经集成了扫描的主要流程，子类可以通过继承该Activity并实现一些方法来快速实现一个扫码的功能
 */
public abstract class BaseQrCodeScanActivity extends TheOneBaseActivity implements ScanContract.PreviewCallback, ScanContract.LoadingHost, ScanContract.ScanStateCallback {

    /***
     * 环境光照阈值(lux)
     */
    private static final float LIGHT_THRESHOLD = 40f;

    private Logger logger = LoggerFactory.getLogger("BaseQrCodeScanActivity");
    /**
     * Bound to the main looper, so delayed posts such as hiding the loading view and restarting
     * after a preview error run on the UI thread. finish() drops every pending callback on it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    public static final int REQUEST_CAMERA_PERMISSION = 1008;
    private SensorManager sensorManager;
    private Sensor lightSensor;
    /**
     * Read by onResume as the gate for starting capture. It is set only in requestCameraPermission
     * when the permission is already held, or by PermissionGrantRunnable on a pool thread.
     */
    boolean cameraPermissionGranted;
    private PermissionTip permissionTip;
    private AlertDialog permissionDialog;
    private LoadingDialog loadingDialog = null;
    DecoratedBarcodeView barcodeView;
    protected CaptureManager captureManager;
    protected ViewfinderView viewfinderView;
    protected View loadingView;
    /**
     * torchOn mirrors the torch and is updated by toggleTorch and BaseTorchListener.
     * torchSuspended is set when toggleTorch turns the torch off and is cleared when the light
     * sensor is unregistered.
     */
    boolean torchOn;
    boolean torchSuspended;
    /**
     * Built once with the field so that the same instance is both registered and unregistered.
     */
    private SensorEventListener lightListener = new ActivityLightListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniqueIdStore.setUniqueId(UUID.randomUUID().toString());
        // initViews must run before initCaptureManager, because the CaptureManager is built with
        // the barcodeView that initViews looks up.
        setContentView(getLayoutId());
        initViews();
        initCaptureManager();
        if (getWindow() != null && getWindow().getDecorView() != null) {
            // The tip attaches to the decor view. If that view is not a ViewGroup, permissionTip
            // stays null and requestCameraPermission skips the tip.
            if (getWindow().getDecorView() instanceof ViewGroup) {
                permissionTip = new PermissionTip((ViewGroup) getWindow().getDecorView());
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.a_qr_code_scan;
    }

    @StringRes
    protected int getCameraPermissionTitle() {
        return R.string.qr_code_scan_camera_permission_title_text;
    }

    @StringRes
    protected int getCameraPermissionDesc() {
        return R.string.qr_code_scan_camera_permission_desc_text;
    }

    /**
     * 用于发起请求摄像头权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        // onStart calls this before onResume. When the permission is already held, the flag is
        // therefore true by the time onResume checks it.
        if (PermissionUtil.hasPermissions(getApplicationContext(), new String[]{Manifest.permission.CAMERA})) {
            cameraPermissionGranted = true;
            if (captureManager != null) {
                captureManager.onResume();
            }
        } else {
            if (permissionTip != null) {
                // Shows the explanatory tip, then asks the system. The answer comes back in
                // onRequestPermissionsResult with REQUEST_CAMERA_PERMISSION.
                permissionTip.show(getCameraPermissionTitle(), getCameraPermissionDesc(), 100L);
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * Returning 0 means initViews inflates no custom view.
     */
    protected abstract int getCustomViewLayoutId();

    /**
     * 根据先前规划好的绘制自定义view的位置进行初始化
     */
    protected abstract void initExtraViews();

    /**
     * 初始化各个View
     */
    private void initViews() {
        LayoutInflater inflater = getLayoutInflater();
        if (getCustomViewLayoutId() != 0) {
            inflater.inflate(getCustomViewLayoutId(), (ViewGroup) findViewById(R.id.qr_code_custom_view));
        }
        // The loading layout is inflated into its placeholder before initLoadingView looks up
        // zxing_rl_surface_loading inside it.
        inflater.inflate(getLoadingLayoutId(), (ViewGroup) findViewById(R.id.zxing_barcode_loading));
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.bv_scanner_container);
        barcodeView.setTorchListener(new BaseTorchListener(this));
        viewfinderView = (ViewfinderView) findViewById(R.id.zxing_viewfinder_view);
        // Animation stays off until ScanPreviewListener reports that the preview has started.
        viewfinderView.setAnimeFlag(false);
        initLoadingView();
        initExtraViews();
    }


    /**
     * 初始化扫描core
     */
    private void initCaptureManager() {
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.setScanCallback(new ActivityScanCallback(this));
        captureManager.setPreviewStateListener(new ScanPreviewListener(this));
        // Registers a listener only when isLightSensorEnabled returns true, which it does not by
        // default, and only if the device has a light sensor.
        registerLightSensor();
    }

    /**
     * 检测当前设备是否存在摄像头(该方法仅作为一个辅助方法)
     */
    public static boolean isCameraAvailable() {
        // Opens the default camera and round-trips its parameters; any exception leaves the result
        // false. Camera.open() returns null when there is no back-facing camera, so getParameters
        // then throws and the result is false. Any camera that was opened is released before
        // returning.
        Camera mCam = null;
        boolean isAvailable = false;
        try {
            mCam = Camera.open();
            Camera.Parameters mParams = mCam.getParameters();
            mCam.setParameters(mParams);
            isAvailable = true;
        } catch (Exception e) {
        }
        if (mCam != null) {
            try {
                mCam.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAvailable;
    }

    /**
     * 通过Sensor监听环境光照
     */
    private void registerLightSensor() {
        if (isLightSensorEnabled()) {
            sensorManager = (SensorManager) getApplicationContext().getSystemService(SENSOR_SERVICE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (lightSensor != null) {
                sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * 取消Sensor监听
     */
    private void unregisterLightSensor() {
        // lightSensor is non-null only after registerLightSensor found a sensor, so it guards
        // against unregistering a listener that was never registered. The sensor manager is
        // fetched again if it is null.
        if (lightSensor != null) {
            if (sensorManager == null) {
                sensorManager = (SensorManager) getApplicationContext().getSystemService(SENSOR_SERVICE);
            }
            sensorManager.unregisterListener(lightListener);
            lightSensor = null;
            torchSuspended = false;
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.zxing_qr_code_loading;
    }

    @Override
    public void initLoadingView() {
        loadingView = findViewById(R.id.zxing_rl_surface_loading);
    }

    @Override
    public void hideLoadingView() {
        // Removal is delayed 100 ms on the main handler. HideLoadingRunnable detaches the view
        // only once.
        handler.postDelayed(new HideLoadingRunnable(this), 100);
    }

    protected boolean isLightSensorEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission nothing starts here, and capture is resumed later from the
        // permission result.
        if (cameraPermissionGranted && captureManager != null) {
            captureManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
        dismissPermissionDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCaptureManager();
    }

    /**
     * The manager is paused, then destroyed, then nulled, so later null checks in the runnables
     * skip it. The torch is switched off only if torchOn says it is lit.
     */
    private void releaseCaptureManager() {
        if (captureManager != null) {
            captureManager.onPause();
            captureManager.onDestroy();
            captureManager = null;
        }
        if (torchOn) {
            barcodeView.setTorchOff();
        }
        unregisterLightSensor();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        logger.info("");
        // When the shared handler reports the result as handled, no further processing happens
        // here.
        if (PermissionResultHandler.handle(this)) {
            return;
        }
        // An empty grantResults, as in an interrupted request, is ignored, and so is any other
        // request code.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
            if (permissionTip != null) {
                permissionTip.dismiss();
            }
            // The grant check runs on the AsyncTask pool. PermissionGrantRunnable returns to the
            // UI thread before it resumes capture. A denial changes nothing.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new PermissionGrantRunnable(this, grantResults));
        }
    }

    protected void showPermissionDialog(@NonNull String[] permissions) {
        // Only the first permission name is passed to the dialog.
        permissionDialog = PermissionDialogs.show(this, permissions[0], new PermissionDialogListener(this));
    }

    protected void dismissPermissionDialog() {
        // Dismisses only a showing dialog; an exception from dismiss is printed, not rethrown.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            try {
                permissionDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a permission granted in settings while the screen was stopped
        // takes effect on return.
        requestCameraPermission();
    }

    @Override
    public void finish() {
        super.finish();
        // Clears every pending post on the handler, such as the delayed loading removal, so none
        // runs after finishing.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Flips the torch. Only a user-driven switch-off marks torchSuspended.
     */
    protected void toggleTorch() {
        if (torchOn) {
            torchSuspended = true;
            barcodeView.setTorchOff();
            torchOn = false;
        } else {
            barcodeView.setTorchOn();
            torchOn = true;
        }
    }
}
