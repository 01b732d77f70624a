/*
 * Runnable holding a message and its LoginResponseCallback owner; running it shows that message as
 * a toast through ToastUtil.
 */
package com.peltelin.driver.login;

import com.peltelin.driver.util.ToastUtil;

class MessageLogTask implements Runnable {
    final LoginResponseCallback owner;
    final String message;

    MessageLogTask(LoginResponseCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(this.message);
    }
}
