/*
 * Starts the face SDK: it builds a DiFaceParam from the type, ticket, URL, optional Bundle and
 * location values, then hands it to the SDK with a FaceResultCallback that delivers the result.
 * The entry points differ only in the ticket source and the showErrorTips flag. The interface
 * method uses the current driver ticket from ImConfig and logs out on an invalid ticket.
 * startFaceWithTips and startFaceWithLogout take an explicit ticket and either show a tip or log
 * out.
 */
package com.peltelin.driver.face;

import android.os.Bundle;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjirescukmte;
import com.didichuxing.diface.DiFaceParam;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.base.AppHelper;

/**
 * 人脸识别接口服务实现类
 */
@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjimxylmexph_2(chengjimxylmexph = FaceService.class)
public class FaceServiceImpl implements FaceService {

    //人脸识别基础业务线
    public static final int DEFAULT_BIZ_CODE2 = 100;

    private static final int DEFAULT_TYPE = 3;

    public FaceServiceImpl() {
    }

    /**
     * 人脸识别接口服务实现
     * @param type          业务类型
     * @param token         token
     * @param param         额外信息：addition
     * @param cb            监听结果回调
     */
    @Override
    public void startFace(int type, String token, Bundle param, Callback cb) {
        // The interface's token argument becomes startUrl here, not the ticket.
        startFaceForCurrentUser(type, token, param, cb);
    }


    /**
     * 触发人脸识别：使用当前司机ticket，ticket失效时登出
     * @param type
     * @param startUrl
     * @param param
     * @param cb
     */
    private void startFaceForCurrentUser(int type, final String startUrl, Bundle param, Callback cb) {
        // showErrorTips is false, so an invalidated ticket sends the driver back to login.
        startFaceInternal(type, ImConfig.getInstance().getDriverTicket(), startUrl, param, cb, false);
    }

    /**
     * 触发人脸识别
     *
     * @param type          类型
     * @param ticket        token
     * @param startUrl      探索链接
     * @param param         额外信息
     * @param cb            监听结果回调
     * @param showErrorTips ticket失效时弹提示，否则登出
     */
    private static void startFaceInternal(int type, String ticket, String startUrl, Bundle param, final Callback cb, final boolean showErrorTips) {
        // Passes the SDK a configuration built from the app context again on every start, before
        // the parameters are set.
        com.didichuxing.diface.chengjizcocqdp.chengjimxylmexph(new com.didichuxing.diface.chengjiuwrfsse.chengjimxylmexph_2()
                .chengjimxylmexph(AppHelper.getContext()).chengjimxylmexph());
        DiFaceParam diFaceParam = new DiFaceParam();
        // The int overload takes the type; the String and two-String overloads that follow are
        // told apart only by argument types.
        diFaceParam.chengjizcocqdp(type);
        diFaceParam.chengjimxylmexph(ticket);
        diFaceParam.chengjiolyjs(startUrl);
        if (param != null) {
            // The key "userInfo," is tried first, then "userInfo", then "". A Bundle holding only
            // "userInfo"="abc" yields "abc".
            diFaceParam.chengjizcocqdp(param.getString("userInfo,", param.getString("userInfo", "")));
            // A missing title or content becomes "", and a missing colorStyle becomes 0.
            diFaceParam.chengjimxylmexph(param.getString("title", ""), param.getString("content", ""));
            diFaceParam.chengjimxylmexph(param.getInt("colorStyle", 0));
        }

        //添加LBS信息
        diFaceParam.chengjikxyijr(String.valueOf(chengjirescukmte.chengjitnayafd().chengjimqhggn()));
        diFaceParam.chengjiuwrfsse(String.valueOf(chengjirescukmte.chengjitnayafd().chengjirescukmte()));
        diFaceParam.chengjicdajhdt("");
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr("startFaceSdk. bizCode is:" + type);

        //触发人脸识别，传递监听
        com.didichuxing.diface.chengjizcocqdp.chengjimxylmexph(diFaceParam, new FaceResultCallback(cb, showErrorTips));
    }

    /**
     * 触发人脸识别：ticket失效时弹提示
     * @param bizCode
     * @param ticket
     * @param startUrl
     * @param param
     * @param cb
     */
    public static void startFaceWithTips(int bizCode, String ticket, String startUrl, Bundle param, Callback cb) {
        // showErrorTips true: an invalid ticket shows a tip instead of logging out.
        startFaceInternal(bizCode, ticket, startUrl, param, cb, true);
    }

    /*
     * 触发人脸识别：ticket失效时登出
     * @param bizCode
     * @param ticket
     * @param startUrl
     * @param param
     * @param cb
     */
    public static void startFaceWithLogout(int bizCode, String ticket, String startUrl, Bundle param, Callback cb) {
        // showErrorTips false: an invalid ticket returns the driver to login.
        startFaceInternal(bizCode, ticket, startUrl, param, cb, false);
    }
}
