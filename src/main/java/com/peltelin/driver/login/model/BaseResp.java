/*
 * The common part of the sign-in requests' answers: the server's errno (-1 until one is read) and
 * its message.
 */
package com.peltelin.driver.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * 登录接口响应基类
 */
public class BaseResp {

    @SerializedName("errno")
    private int errno = -1;

    @SerializedName("errmsg")
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
