/*
 * Singleton that forwards startFace to the FaceService implementation fetched once through
 * chengjimxylmexph_2 when it is constructed. The Holder class defers that lookup until the first
 * getInstance call.
 */
package com.peltelin.driver.face;

import android.os.Bundle;

/**
 * 人脸识别接口，转发到已注册的FaceService实现
 */
public final class FaceServiceProxy implements FaceService {

    private final FaceService service;

    private FaceServiceProxy() {
        this.service = (FaceService) com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2
                .chengjimxylmexph(FaceService.class).chengjimxylmexph();
    }

    public static final FaceServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void startFace(int type, String token, Bundle param, Callback cb) {
        // If the lookup gave null, the call does nothing and cb is never called.
        if (this.service != null) {
            this.service.startFace(type, token, param, cb);
        }
    }

    private static final class Holder {
        static final FaceServiceProxy INSTANCE = new FaceServiceProxy();
    }
}
