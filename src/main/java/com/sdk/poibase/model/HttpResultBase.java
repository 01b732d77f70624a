/*
 * The common part of every POI server answer: its error number (0 is success) and message.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

public class HttpResultBase implements Serializable {
    public int errno;
    public String errmsg;

    @Override
    public String toString() {
        return "HttpResultBase{errno=" + errno + ", errmsg='" + errmsg + "'}";
    }
}
