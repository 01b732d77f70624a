/*
 * Runnable that, when run, sets the ImConfig singleton's uid to the string "0"; its
 * LoginResponseCallback owner is only stored.
 */
package com.peltelin.driver.login;

import com.peltelin.driver.config.ImConfig;

class ConfigResetTask implements Runnable {
    final LoginResponseCallback owner;

    ConfigResetTask(LoginResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ImConfig.getInstance().setUid("0");
    }
}
