/*
 * Holds the error number and message of a server reply, bound by Gson to the JSON keys errno and
 * errmsg. It exposes them through its own getters and again as the errNo and errMsg that BaseNetResponse
 * asks for. parse reads them from a JSON reply; subclasses override it to read their own fields.
 */
package com.peltelin.driver.tnet;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

public class NBaseResponse implements BaseNetResponse, Serializable {
    @SerializedName("errmsg")
    protected String errmsg;
    @SerializedName("errno")
    protected int errno = -1;

    public NBaseResponse() {
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return this.errno;
    }

    public String getErrmsg() {
        return this.errmsg;
    }

    public void parse(JSONObject json) {
        this.errno = json.optInt("errno", -1);
        this.errmsg = json.optString("errmsg");
    }

    @Override
    public String toString() {
        return "NBaseResponse{errno=" + this.errno + ", errmsg=\'" + this.errmsg + '\'' + '}';
    }

    @Override
    public @Nullable
    String errMsg() {
        return this.errmsg;
    }

    @Override
    public int errNo() {
        return this.errno;
    }
}
