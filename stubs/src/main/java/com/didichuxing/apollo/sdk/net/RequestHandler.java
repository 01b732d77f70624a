/*
 * Stand-in for the maker's remote-config SDK (Apollo): lets the host add to each request's
 * parameters.
 */
package com.didichuxing.apollo.sdk.net;

public abstract class RequestHandler {

    public abstract void handleRequestParams(RequestParams params);
}
