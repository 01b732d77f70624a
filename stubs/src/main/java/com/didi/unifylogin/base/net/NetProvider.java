/*
 * Stand-in for the sign-in SDK's network provider (com.didi.unifylogin.base.net): the passport's
 * address the SDK's requests go to.
 */
package com.didi.unifylogin.base.net;

public interface NetProvider {

    String getPassportUrl();
}
