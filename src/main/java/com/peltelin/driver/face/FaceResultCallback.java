/*
 * Receives the face SDK's DiFaceResult, turns it into a JSONObject for the caller's
 * FaceService.Callback, then acts on the result code. A null result is dropped before anything
 * else runs. A result without resultCode still reaches the callback, carrying only session_id, and
 * then stops after a log line. Only USER_TOKEN_INVALIDATE leads to further action: the
 * showErrorTips flag fixed at construction picks between showing a tip string and returning to the
 * login screen. Success and user cancel do nothing beyond the callback.
 */
package com.peltelin.driver.face;

import android.os.Bundle;

import com.didi.sdk.util.chengjifkkhuew;
import com.didichuxing.diface.core.DiFaceResult;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.sdk.DriverApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FaceService回调callback
 */
final class FaceResultCallback implements com.didichuxing.diface.chengjizcocqdp.chengjimxylmexph_2 {
    /**
     * May be null; then no JSON is built, but the result-code handling below still runs.
     */
    final FaceService.Callback callback;
    /**
     * true from FaceServiceImpl.startFaceWithTips, false from its other entry points.
     */
    final boolean              showErrorTips;

    FaceResultCallback(FaceService.Callback callback, boolean showErrorTips) {
        this.callback = callback;
        this.showErrorTips = showErrorTips;
    }

    @Override
    public void chengjimxylmexph(DiFaceResult dFaceResult) {
        // A null result reaches neither the callback nor the logger.
        if (dFaceResult == null) {
            return;
        }

        if (callback != null) {
            JSONObject obj = new JSONObject();
            // If a put throws, the keys added before it stay and the partial object is still
            // delivered below.
            try {
                obj.put("session_id", dFaceResult.chengjimxylmexph());
                // Without resultCode the object holds only session_id.
                if (dFaceResult.resultCode != null) {
                    obj.put("resultCode", dFaceResult.resultCode.resultCode);
                    obj.put("subCode", dFaceResult.resultCode.subCode);
                    obj.put("resultMessage", dFaceResult.resultCode.resultMessage);
                    //人脸安全底层返回结果
                    obj.put("faceResultCode", dFaceResult.chengjizcocqdp());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The callback runs before the token handling, so the caller gets the result even when
            // a logout follows.
            callback.handleCallback(obj);
        }

        if (dFaceResult.resultCode == null) {
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjikxyijr("FaceService msg, dFaceResult.resultCode is null!");
            return;
        }

        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr("FaceService msg：" + dFaceResult.resultCode.chengjizcocqdp());

        // Success is tested on the numeric code 0, while the other branches compare resultCode
        // with DiFaceResult.ResultCode constants by reference.
        if (dFaceResult.resultCode.resultCode == 0) {
            //人脸识别成功
        } else if (dFaceResult.resultCode == DiFaceResult.ResultCode.USER_CANCEL) {
            //用户取消人脸识别
        } else if (dFaceResult.resultCode == DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE) {
            // ticket失效：showErrorTips时弹提示，否则登出
            if (showErrorTips) {
                // Passes the scanner_qr_code_error_tips string with the application context to
                // chengjifkkhuew.chengjimxylmexph.
                chengjifkkhuew.chengjimxylmexph(DriverApplication.getAppContext(),
                        AppHelper.getContext().getString(R.string.scanner_qr_code_error_tips));
            } else {
                // Logs the expiry, then calls returnToLogin with a null Bundle.
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjikxyijr("ticket expired！face callback login out！");
                //跳转到登录
                DriverLoginHelper.getInstance().onLogout((Bundle) null);
            }
        }
    }
}
