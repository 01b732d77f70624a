/*
 * Wraps one boolean; the constructor always assigns the passed value, which value() then returns
 * unchanged.
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

/**
 *默认值是false
 */
public class DefaultFalseHolder {
    private boolean value =false;

    public DefaultFalseHolder(boolean value) {
        super();
        this.value=value;
    }
    public boolean value(){
        return value;
    }
}
