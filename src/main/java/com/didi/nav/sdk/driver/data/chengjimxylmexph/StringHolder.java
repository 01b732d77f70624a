/*
 * Wraps one String reference from the constructor, possibly null, and returns it through value().
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

public class StringHolder {
    private String value;
    public StringHolder(String value){
        super();
        this.value=value;
    }
    public String value(){
        return value;
    }

}
