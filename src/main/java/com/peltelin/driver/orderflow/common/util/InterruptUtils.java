/*
 * Tells the driver that an intercept run (scene 1 of InterceptVerifyServiceImpl) did not go
 * through.
 */
package com.peltelin.driver.orderflow.common.util;

import com.peltelin.driver.R;
import com.peltelin.driver.util.ToastUtil;

final class InterruptUtils {

    private InterruptUtils() {
    }

    static void showRunFailedToast() {
        ToastUtil.show(R.string.interrupt_run_failed);
    }
}
