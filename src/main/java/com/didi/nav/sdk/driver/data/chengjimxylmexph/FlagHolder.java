/*
 * Wraps one boolean flag set in the constructor; value() returns it and it cannot change
 * afterward.
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

/**
 * 用来传递标识位类型的对象
 */
public class FlagHolder {
    private boolean value;
    public FlagHolder(boolean value){
        super();
        this.value=value;
    }
    public boolean value(){
        return value;
    }
}
