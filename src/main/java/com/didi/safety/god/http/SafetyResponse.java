/*
 * The capture server's answer: errno, errmsg and the data of the call.
 */
package com.didi.safety.god.http;

public class SafetyResponse<T> {
    public int errno;
    public String errmsg;
    public T data;

    public T getData() {
        return data;
    }
}
