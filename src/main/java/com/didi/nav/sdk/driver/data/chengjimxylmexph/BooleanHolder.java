/*
 * Wraps one boolean, fixed at construction and read back through value().
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

public class BooleanHolder {
    private boolean value;
    public BooleanHolder(boolean value){
        super();
        this.value=value;
    }
    public boolean value(){
        return value;
    }

}
