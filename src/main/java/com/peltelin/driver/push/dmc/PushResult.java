/*
 * Plain holder for a push outcome; PushCallback logs its code when a callback throws.
 */
package com.peltelin.driver.push.dmc;

public class PushResult {
    public Integer code;
    public Integer subCode;
    public String name;
    public String detail;
}
