/*
 * Holds the constructor's boolean; nothing in the class ever changes it afterward.
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

public class ToggleHolder {
    private boolean value;

    public ToggleHolder(boolean initialValue){
        super();
        value=initialValue;
    }
    public boolean value(){
        return value;
    }

}
