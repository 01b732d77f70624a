/*
 * Stand-in for the server environment choice of the maker's sign-in SDK (com.didi.unifylogin).
 */
package com.didi.unifylogin.base.net;

public enum LoginEnvironment {
    RELEASE,
    PRE_RELEASE,
    DEBUG
}
