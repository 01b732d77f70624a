/*
 * Wraps one CommonModel reference set in the constructor; value() returns it and no setter exists
 * to replace it.
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

import com.didi.nav.sdk.common.model.CommonModel;

/**
 *用来传递com.didi.nav.sdk.common.model.CommonModel类型的对象
 */
public class CommonRefHolder {
    private CommonModel value;
    public CommonRefHolder(CommonModel value){
        super();
        this.value=value;
    }
    public CommonModel value(){
        return value;
    }
}
