/*
 * Wraps one Android Bitmap reference from the constructor and returns the same reference through
 * value().
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

import android.graphics.Bitmap;

public class BitmapHolder {
    private Bitmap value;
    public BitmapHolder(Bitmap value){
        super();
        this.value = value;
    }
    public Bitmap value(){
        return value;
    }
}
