/*
 * Stand-in for HttpMethod of the maker's HTTP library (com.didichuxing.foundation.net.http), which
 * is not in the repo: the request methods the app names.
 */
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET,
    POST
}
