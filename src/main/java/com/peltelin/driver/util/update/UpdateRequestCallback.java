/*
 * Network callback for the upgrade check: it forwards the parsed response to
 * UpgradeManager.handleResponse and turns any failure into an error message on the manager's
 * handler.
 */
package com.peltelin.driver.util.update;

import static com.peltelin.driver.util.update.UpdateMessage.ERROR_RESPONSE_APK_UPGRADE_ERROR;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.upload.NAppUpdateResponse;

class UpdateRequestCallback implements NetRequestCallback<NAppUpdateResponse> {

    final UpgradeManager.UpgradeRequester requester;

    UpdateRequestCallback(UpgradeManager.UpgradeRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onFailure(@Nullable String tag,
                          @Nullable NetErrorInfo error, @Nullable Throwable throwable) {
        // Tag, error and throwable are ignored; every failure becomes
        // ERROR_RESPONSE_APK_UPGRADE_ERROR, which is handled on the handler's Looper thread.
        requester.upgradeManager.handler.sendEmptyMessage(ERROR_RESPONSE_APK_UPGRADE_ERROR);
    }

    @Override
    public void onSuccess(String tag, NAppUpdateResponse response) {
        UpgradeManager.handleResponse(requester.upgradeManager, response);
    }
}
