/*
 * Runnable that OneNetAdapter posts to the main thread when a response reports an invalid ticket;
 * it logs the event and restarts login, passing the localized ticket-expired text under the key
 * login_out_text.
 */
package com.peltelin.driver.tnet;

import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.chengjizcocqdp;
import com.peltelin.driver.R;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.sdk.DriverApplication;

class KickOffTask implements Runnable {

    final OneNetAdapter adapter;

    KickOffTask(OneNetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {

        chengjizcocqdp.chengjimqhggn().chengjikxyijr("KickOff-invalid ticket");

        Bundle data = new Bundle();
        data.putString(
                "login_out_text",
                DriverApplication.getAppContext().getResources().getString(R.string.driver_sdk_ticket_expired));
        DriverLoginHelper.getInstance().onLogout(data);
    }
}
