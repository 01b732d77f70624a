/*
 * Requests the message-box item for one order through MsgBoxRequest and turns the response into a
 * DataCallback result. An empty order id returns at once without any callback. Errno 0 passes the
 * data field to onSuccess. Any other errno except the ignored one shows errmsg as a toast and
 * calls onFailure. Network errors call onFailure. A null response, a null data field and the
 * ignored errno all end with no callback at all, so callers cannot rely on hearing back.
 */
package com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.data;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.DataCallback;
import com.peltelin.driver.orderflow.common.net.chengjimxylmexph.SceneApi;
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

class MsgBoxHttpFetcher {

    // Error code that is neither shown to the user nor reported as a failure
    private static final int IGNORED_ERRNO = 22270;

    public void fetch(final int tripType, final String orderId, final DataCallback<MsgBoxData.GetMsgBox> callback) {
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        SceneApi msgBoxRequest = new SceneApi();

        msgBoxRequest.getSceneMsg(tripType, orderId, new NetRequestCallback<MsgBoxData>() {
            @Override
            public void onSuccess(String tag, MsgBoxData data) {
                // This runs before the errno test, so an error response without a data field gives
                // neither a toast nor a callback.
                if (data == null || data.data == null) {
                    return;
                }

                if (data.getErrno() == 0) {
                    // The request is still sent when callback is null, and then the result is
                    // dropped.
                    if (callback != null) {
                        callback.onSuccess(data.data);
                    }
                } else if (data.getErrno() != IGNORED_ERRNO) {
                    ToastUtil.show(data.getErrmsg());
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(String tag, NetErrorInfo netErrorInfo, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
