/*
 * Wraps one byte array reference, fixed at construction and read back through value().
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

public class ByteArrayHolder {
    private byte[] value;
    public ByteArrayHolder(byte[] value){
        super();
        this.value=value;
    }
    public byte[] value(){
        return value;
    }
}
