/*
 * Stand-in for the sign-in SDK's session holder (com.didi.unifylogin.base.session): the ticket of
 * the signed-in user.
 */
package com.didi.unifylogin.base.session;

public interface SessionHolder {

    String getTicket();
}
