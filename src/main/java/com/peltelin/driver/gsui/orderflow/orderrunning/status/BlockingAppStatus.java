/*
 * Provides an AppStatusSource, registered through @Provide, that reports blocking only when the
 * static enabled flag is on and BroadOrderPolicy treats the current top activity as blocking.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.status;

import com.didichuxing.foundation.service.annotation.Provide;
import com.peltelin.driver.broadorder.BroadOrderPolicy;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.app.AppStatusSource;
import com.peltelin.driver.util.app.AppStateManager;

@Provide(AppStatusSource.class)
public class BlockingAppStatus implements AppStatusSource {

    /**
     * Shared by all instances and false until something sets it. While it is false, && stops early
     * and the policy is never queried.
     */
    public static boolean enabled;

    @Override
    public boolean isBlocking() {
        return enabled && BroadOrderPolicy.getInstance().isBlockingActivity(BaseRawActivity.getTopActivity());
    }

    @Override
    public boolean isForeground() {
        return AppStateManager.getInstance().isAppForeground();
    }
}
