/*
 * Callback that receives arguments packed into an Android Bundle.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph;

import android.os.Bundle;

public interface BundleCallback {

    /**
     * 回调行为
     *
     * @param bundle 传递参数
     */
    void onCallback(Bundle bundle);

}
