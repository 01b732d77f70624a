/*
 * Reacts to the camera permission result for an image request. When permission is granted, it
 * reads "scene" from the request JSON and starts the matching camera page for a result through the
 * ImageHelper's host activity; when it is denied, it only writes a log line.
 */
package com.peltelin.driver.sdk.webview;

import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;

import com.didichuxing.gallery.CardMaskCameraPreviewActivity;
import com.didichuxing.gallery.FaceMaskCameraPreviewActivity;
import com.didichuxing.gallery.HealthCameraPreviewActivity;

import org.json.JSONObject;

/**
 * 相机权限申请回调，按scene打开对应的相机页
 */
class CameraPermissionCallback implements PermissionServiceProvider.RequestCallback {

    final ImageHelper activity;
    final JSONObject json;

    CameraPermissionCallback(ImageHelper activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onPermissionGranted(PermissionServiceProvider.Permission request) {
        //权限申请成功
        int scene = this.json.optInt("scene", 0);
        switch (scene) {
            case 1:
                Intent intent3 = new Intent(activity.activity, CardMaskCameraPreviewActivity.class);
                // These request codes are among those WebviewFragment forwards to JsBridgeModule
                // on RESULT_OK.
                activity.activity.startActivityForResult(intent3, 106);
                break;
            case 2:
                Intent intent = new Intent(activity.activity, FaceMaskCameraPreviewActivity.class);
                activity.activity.startActivityForResult(intent, 105);
                break;
            case 0:
                int isHealthGuideLineShow = this.json.optInt("isHealthGuideLineShow", 0);
                if (isHealthGuideLineShow == 1) {
                    Intent intent4 = new Intent(activity.activity, HealthCameraPreviewActivity.class);
                    activity.activity.startActivityForResult(intent4, 107);
                } else {
                    activity.captureFromCamera();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionDenied(PermissionServiceProvider.Permission request) {
        LoggerFacade.getInstance().error("bridge chooseImage() REQ_CAMERA_PERMISSION is not");
    }
}
