/*
 * The body every GreatWall server call answers: a code (100000 done) and its message.
 */
package com.didi.greatwall.frame.http;

public class BaseData {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "{code=" + code + ", msg=" + msg + "}";
    }
}
