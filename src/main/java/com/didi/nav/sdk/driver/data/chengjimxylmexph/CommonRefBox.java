/*
 * Wraps a CommonModel reference passed to the constructor; value() returns that same reference.
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

import com.didi.nav.sdk.common.model.CommonModel;

/**
 * 用来包装Common模块的对象
 */
public class CommonRefBox {
    private CommonModel value;
    public CommonRefBox(CommonModel ref){
        super();
        value=ref;
    }
    public CommonModel value(){
        return value;
    }


}
