/*
 * Supplies the security adapter with the driver's phone, id and ticket straight from ImConfig;
 * null values pass through unchanged, and onInit ignores its status code.
 */
package com.peltelin.driver.sdk;

import com.didi.security.wireless.adapter.UserInfoProvider;
import com.peltelin.driver.config.ImConfig;

final class DriverSecurityInfoProvider implements UserInfoProvider {
    @Override
    public String getPhone() {
        return ImConfig.getInstance().getDriverPhone();
    }

    @Override
    public String getUid() {
        return ImConfig.getInstance().getDriverId();
    }

    @Override
    public String getTicket() {
        return ImConfig.getInstance().getDriverTicket();
    }

    @Override
    public void onInit(int i) {
    }
}
