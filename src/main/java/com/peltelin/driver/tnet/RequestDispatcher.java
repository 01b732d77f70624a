/*
 * Contract for sending a request with a callback, cancelling by tag, and reporting activity.
 */
package com.peltelin.driver.tnet;

interface RequestDispatcher {

    <T> Object dispatch(OneNetRequest request, ResponseCallback<T> callback);

    boolean deliver(Object tag);

    boolean isRunning();
}
