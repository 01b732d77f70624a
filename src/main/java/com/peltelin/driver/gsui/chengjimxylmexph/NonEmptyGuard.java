/*
 * Tests a string with TextUtils.isEmpty, which counts both null and zero length as empty, and
 * returns at once in that case.
 */
package com.peltelin.driver.gsui.chengjimxylmexph;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.peltelin.driver.tnet.ResponseCallback;

/**
 * 非空守卫工具
 */
public class NonEmptyGuard {

    /**
     * 校验入参非空，为空时直接返回
     *
     * @param callback 业务回调
     * @param value    待校验的入参
     */
    public void check(ResponseCallback<byte[]> callback, @NonNull String value) {
        if (TextUtils.isEmpty(value)) return;
    }
}
