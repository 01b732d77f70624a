/*
 * One answer of the GreatWall server: the HTTP status it came with and the body's data.
 */
package com.didi.greatwall.frame.http;

public class GreatWallResponse<T> {
    int errno;
    String errmsg;
    T data;
    transient int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public T getData() {
        return data;
    }
}
