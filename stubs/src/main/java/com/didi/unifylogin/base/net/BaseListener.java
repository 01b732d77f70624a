/*
 * Stand-in for the base of the sign-in SDK's service listeners (com.didi.unifylogin.base.net).
 */
package com.didi.unifylogin.base.net;

public interface BaseListener {
}
