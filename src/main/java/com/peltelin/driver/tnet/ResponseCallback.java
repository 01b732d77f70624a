/*
 * Receives either the decoded data or an NBaseResponse error, each tagged with a service name.
 */
package com.peltelin.driver.tnet;

public interface ResponseCallback<T> {

    void onFailure(String serviceName, NBaseResponse response);

    void onSuccess(String serviceName, T data);
}
