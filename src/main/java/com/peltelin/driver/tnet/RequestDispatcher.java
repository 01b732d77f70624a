/*
 * Contract for sending a request with a callback, cancelling by tag, and reporting activity.
 */
package com.peltelin.driver.tnet;

interface RequestDispatcher {

    <T> Object send(OneNetRequest request, ResponseCallback<T> callback);

    boolean cancel(Object tag);

    boolean isRunning();
}
