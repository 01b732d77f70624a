/*
 * Runnable that reports a successful result to a ResponseCallback, then hands the data and the
 * request back to the OneNet client.
 */
package com.peltelin.driver.tnet;

import com.peltelin.driver.sdk.util.StringUtils;

class DeliverDataTask implements Runnable {

    final OneNetAdapter client;
    final OneNetRequest request;
    final ResponseCallback callback;
    final Object data;

    DeliverDataTask(OneNetAdapter client, OneNetRequest request, ResponseCallback callback, Object data) {
        this.client = client;
        this.request = request;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // A null request or an empty service name gives onSuccess null as the service name.
        if (this.request != null && !StringUtils.isEmpty(this.request.getServiceName())) {
            this.callback.onSuccess(this.request.getServiceName(), this.data);
        } else {
            this.callback.onSuccess((String)null, this.data);
        }
        // Runs only after onSuccess returns, so an exception thrown by the callback skips this
        // step.
        this.client.checkTicketInvalid(this.data, this.request);
    }
}
