/*
 * Declares the face-recognition entry point and the Callback that receives its result as a
 * JSONObject, along with type and business-code constants. FaceServiceImpl registers itself as the
 * implementation, and FaceServiceProxy looks it up.
 */
package com.peltelin.driver.face;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * 人脸识别接口，包装人脸sdk相关接口
 */
@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface FaceService {

    //普通类型
    int TYPE_NORMAL = 1;
    //安全sdk
    int TYPE_SECURE = 2;
    /**
     * 基础业务线
     */
    int DEFAULT_BIZ_CODE = 100;

    /**
     * 人脸识别唤起处
     * @param type              业务类型
     * @param token             token
     * @param param             额外信息：addition
     * @param cb                监听结果回调
     */
     void startFace(int type, String token, Bundle param, Callback cb);

     interface Callback {
        /**
         * @param jsonObject        人脸识别结果
         */
         void handleCallback(JSONObject jsonObject);
    }
}
