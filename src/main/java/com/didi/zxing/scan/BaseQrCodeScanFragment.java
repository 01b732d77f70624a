/*
 * Base fragment for a camera QR scan screen: it inflates a configurable layout, builds a
 * CaptureController around the DecoratedBarcodeView, and hands decode, preview and torch events to
 * small helper objects that reach back into its package-private fields. The lifecycle drives
 * capture: onStart checks the camera permission, onResume resumes capture only once that
 * permission is recorded, onPause pauses it, and onDestroy destroys the controller, turns the
 * torch off and unregisters the light sensor. The torchOn and torchWasOn flags are shared with
 * LightSensorListener so automatic switching does not override a user who turned the torch off.
 */
package com.didi.zxing.scan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.didi.commoninterfacelib.permission.PermissionDialogHelper;
import com.didi.commoninterfacelib.permission.PermissionFragment;
import com.didi.commoninterfacelib.permission.PermissionUtil;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.zxing.R;
import com.didi.zxing.barcodescanner.CaptureController;
import com.didi.zxing.barcodescanner.DecoratedBarcodeView;
import com.didi.zxing.barcodescanner.ViewfinderView;
import com.didi.zxing.scan.delegate.ScanDelegates;
import com.didi.zxing.scan.util.ActivityStateUtil;
import com.didi.zxing.scan.util.PermissionHint;

import java.util.UUID;

/**
 * BaseQrCodeScanFragment
 * <p>
 * Provides base qr code scan capability
 */
public abstract class BaseQrCodeScanFragment extends PermissionFragment implements
        ScanDelegates.LoadingDelegate,
        ScanDelegates.PreviewDelegate,
        ScanDelegates.ResultDelegate {

    /**
     * onRequestPermissionsResult matches this code to recognize the camera answer; any other code
     * is ignored.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 1008;
    /**
     * Package-private so helpers in this package, such as LightSensorListener, can switch the
     * torch directly.
     */
    DecoratedBarcodeView barcodeView;
    /**
     * Created in onViewCreated and set to null on destroy, so every user, including posted resume
     * tasks, checks it for null first.
     */
    protected CaptureController captureManager;
    protected ViewfinderView viewfinderView;
    protected View rootView;
    /**
     * Loading view
     */
    protected View loadingView;
    private Logger logger = LoggerFactory.getLogger("BaseQrCodeScanActivity");
    /**
     * Determines if light sensor should be used to switch flash light automatically
     */
    protected boolean shouldUseLightSensor() {
        // Off by default; a subclass returning true makes registerLightSensor, run once from
        // onViewCreated, attach the light listener.
        return false;
    }
    /**
     * Set only after the camera permission is found or granted; resumeCapture checks it so the
     * camera is not resumed without permission.
     */
    private boolean cameraPermissionGranted;
    /**
     * Is torch on.
     */
    boolean torchOn;
    /**
     * Was the torch on before it was turned off by the user.
     */
    boolean torchWasOn;
    private SensorManager sensorManager;
    /**
     * Stays null when the sensor is disabled or absent, which unregisterLightSensor uses to decide
     * whether anything must be undone.
     */
    private Sensor lightSensor;
    /**
     * Main-thread handler for delayed work; all its pending messages are cleared on destroy.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private com.didi.sdk.view.dialog.TipsDialog tipDialog = null;
    private AlertDialog permissionDialog;
    private static final float LIGHT_THRESHOLD = 40.0F;
    /**
     * Holds this fragment so sensor events can read and update the torch flags.
     */
    private SensorEventListener lightListener = new LightSensorListener(this);
    /**
     * Created only when the root view is a ViewGroup, so every use checks it for null.
     */
    private PermissionHint permissionHint;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        com.didi.apollo.monitor.DepApolloMonitorReport
                .setSessionId(UUID.randomUUID().toString());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up first because initCaptureManager passes barcodeView to the
        // controller.
        initViews();
        initCaptureManager();

        // Built in onViewCreated, which runs before onStart, so the hint exists when
        // checkCameraPermission first wants to show it.
        if (rootView instanceof ViewGroup) {
            permissionHint = new PermissionHint((ViewGroup) rootView);
        }
    }

    /**
     * Layout id for the entire view.
     * <br/>Clients can customize the appearance of the toolbar, scanner window, etc.
     */
    protected int getLayoutId() {
        return R.layout.a_qr_code_scan;
    }

    /**
     * Provides layout id for the custom view, which is inflated into qr_code_custom_view.
     * Return 0 to add no custom view.
     */
    protected abstract int getCustomViewLayoutId();

    @StringRes
    protected int getCameraPermissionTitle() {
        return  R.string.qr_code_scan_camera_permission_title_text;
    }

    @StringRes
    protected int getCameraPermissionDesc() {
        return  R.string.qr_code_scan_camera_permission_desc_text;
    }

    /**
     * Override to provide its own layout id for the loading view.
     */
    @Override
    public int getLoadingLayoutId() {
        return R.layout.zxing_qr_code_loading;
    }

    /**
     * Called when view created to initialize extra views.
     */
    protected abstract void initExtraViews();

    /**
     * Checks camera permission, requesting it if it hasn't been granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkCameraPermission() {
        // With the permission held, capture resumes at once; otherwise the hint appears after 100
        // ms and the system request is made, with the answer arriving in
        // onRequestPermissionsResult.
        if(PermissionUtil.hasPermissions(getContext(), new String[] { Manifest.permission.CAMERA })) {
            cameraPermissionGranted = true;
            if(captureManager != null) {
                captureManager.resume();
            }
        } else {
            if(permissionHint != null) {
                permissionHint.show(getCameraPermissionTitle(), getCameraPermissionDesc(), 100L);
            }
            // permission hasn't granted, request permission
            requestPermissions(new String[] { Manifest.permission.CAMERA }, CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Initialize views
     */
    private void initViews() {
        LayoutInflater li = getLayoutInflater();
        int customViewLayoutId = getCustomViewLayoutId();
        // A layout id of 0 skips both the custom view and initExtraViews.
        if(customViewLayoutId != 0) {
            li.inflate(customViewLayoutId , (ViewGroup) rootView.findViewById(R.id.qr_code_custom_view));
            initExtraViews();
        }

        //Inflate loading view
        li.inflate(getLoadingLayoutId(), (ViewGroup) this.rootView.findViewById(R.id.zxing_barcode_loading));

        // Overriding layouts must contain a DecoratedBarcodeView and a ViewfinderView with these
        // ids, since both are cast and used without null checks.
        barcodeView = (DecoratedBarcodeView) this.rootView.findViewById(R.id.bv_scanner_container);
        barcodeView.setTorchListener(new ScanTorchListener(this));

        viewfinderView = (ViewfinderView) this.rootView.findViewById(R.id.zxing_viewfinder_view);
        viewfinderView.setAnimeFlag(false);

        //initialize loading view
        initLoadingView();
    }

    /**
     * Initializes capture manager
     */
    private void initCaptureManager() {
        // Result and preview callbacks are attached before any resume, so the first decode and
        // preview start already reach this fragment.
        captureManager = new CaptureController(getActivity(), barcodeView);
        captureManager.setResultCallback(new ScanResultCallback(this));
        captureManager.setPreviewCallback(new CameraPreviewDelegate(this)); //listen to preview start/stop

        registerLightSensor();
    }

    /**
     * Check if there is a camera available in the system.
     */
    public static boolean isCameraAvailable() {
        Camera camera = null;
        boolean isOk = true;
        try {
            // Camera.open returns null when there is no back-facing camera, so the next call
            // throws, is caught, and the probe gives false.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            isOk = true;
        } catch (Exception e) {
            isOk = false;
        }
        // The camera is released whether or not the probe succeeded, so the scanner can open it
        // afterwards.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return isOk;
    }

    /**
     * Uses light sensor to automatically control flash, if enabled
     */
    private void registerLightSensor() {
        if (shouldUseLightSensor()) {
            // Needs an attached context; a device without a light sensor leaves lightSensor null
            // and registers nothing.
            sensorManager = (SensorManager) this.getContext().getSystemService(Context.SENSOR_SERVICE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if(lightSensor == null)
                return;
            sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Unregisters light sensor. Called when the view is destroyed.
     */
    private void unregisterLightSensor() {
        if(lightSensor != null) {
            if(sensorManager == null) {
                sensorManager = (SensorManager) this.getContext().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            }
            sensorManager.unregisterListener(lightListener);
            lightSensor = null;
            // Clearing torchWasOn lets automatic switching start fresh if a sensor is registered
            // again.
            torchWasOn = false;
        }
    }

    /**
     * Default loading layout for the page, clients can override to provide their own layout, and initialize views.
     */
    @Override
    public void initLoadingView() {
        loadingView = rootView.findViewById(R.id.zxing_rl_surface_loading);
    }

    @Override
    public void postPreviewStart() {
        // The loading view is removed 100 ms after the preview starts; the posted runnable is
        // dropped if the fragment is destroyed first.
        handler.postDelayed(new RemoveLoadingRunnable(this), 100L);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onStart runs before this, so a permission already held has set the flag; while a request
        // is pending the flag stays false and the permission result resumes capture instead.
        resumeCapture();
    }

    /**
     * Resumes capture
     */
    protected void resumeCapture() {
        if(cameraPermissionGranted) {
            if(captureManager != null) {
                captureManager.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (captureManager != null) captureManager.pause();
        // The permission dialog is dismissed here so it does not outlive the visible fragment.
        dismissPermissionDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCaptureManager();
    }

    /**
     * Releases capture manager, and removes handlers
     */
    private void releaseCaptureManager() {
        // Pause comes before destroy, and nulling the field makes late callbacks and queued resume
        // tasks do nothing.
        if(captureManager != null) {
            captureManager.pause();
            captureManager.destroy();
            captureManager = null;
        }
        if (torchOn) {
            barcodeView.setTorchOff();
        }
        unregisterLightSensor();
        // Passing null removes every pending runnable, including the delayed loading-view removal.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Finishes the hosting activity.
     */
    final void finishActivity() {
        Activity activity = getActivity();
        if(activity != null) {
            activity.finish();
        }
    }

    /**
     * Result of the dynamic camera permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        logger.info("");
        // the fragment could be detached before the permission result
        if(isDetached())
            return;

        FragmentActivity activity = getActivity();
        if(activity == null)
            return;

        if(ActivityStateUtil.isUnavailable(activity))
            return;

        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // An empty result array means the request was interrupted, and the hint stays
                // visible; any real answer hides the hint, but only a grant sets the flag and
                // resumes capture.
                if (grantResults.length > 0) {
                    if(permissionHint != null) {
                        permissionHint.hide();
                    }
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        cameraPermissionGranted = true;
                        if(captureManager != null) {
                            captureManager.resume();
                        }
                    }
                }
                break;

            default:
                break;
        }

    }
    /**
     * Shows permission dialog
     */
    protected void showPermissionDialog(@NonNull String[] permissions) {
        // Only the first permission in the array is passed to the dialog helper, so the array must
        // not be empty.
        permissionDialog = PermissionDialogHelper.show(getActivity(), permissions[0], new PermissionDialogListener(getActivity()));
    }

    /**
     * Dismisses permission dialog
     */
    protected void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            try {
                // Errors from dismissing are caught and printed so onPause still completes.
                permissionDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onStart() {
        super.onStart();
        // Checking on every start picks up a permission granted in system settings while the
        // fragment was stopped.
        checkCameraPermission();
    }

    /**
     * Toggle flash.
     */
    protected void toggleTorch() {
        // Turning the torch off sets torchWasOn, which keeps LightSensorListener from switching it
        // back on; turning it on leaves that flag unchanged.
        if (torchOn) {
            torchWasOn = true;
            barcodeView.setTorchOff();
            torchOn = false;
        } else {
            barcodeView.setTorchOn();
            torchOn = true;
        }
    }
}
