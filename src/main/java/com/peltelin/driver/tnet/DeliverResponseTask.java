/*
 * Runnable that reports a failed request to a ResponseCallback with its NBaseResponse, then hands
 * the data and the request back to the OneNet client. It mirrors DeliverDataTask on the failure
 * path.
 */
package com.peltelin.driver.tnet;

import com.peltelin.driver.sdk.util.StringUtils;

class DeliverResponseTask implements Runnable {
    final OneNetAdapter client;
    final OneNetRequest request;
    final ResponseCallback callback;
    final NBaseResponse response;
    final Object data;

    DeliverResponseTask(OneNetAdapter client, OneNetRequest request, ResponseCallback callback, NBaseResponse response, Object data) {
        this.client = client;
        this.request = request;
        this.callback = callback;
        this.response = response;
        this.data = data;
    }

    @Override
    public void run() {
        // A null request or an empty service name gives onFailure null as the service name.
        if (this.request != null && !StringUtils.isEmpty(this.request.getServiceName())) {
            this.callback.onFailure(this.request.getServiceName(), this.response);
        } else {
            this.callback.onFailure((String)null, this.response);
        }
        // Runs after onFailure returns, in the same order as the success path, so OneNet gets the
        // data and request the same way for both outcomes.
        this.client.checkTicketInvalid(this.data, this.request);
    }
}
