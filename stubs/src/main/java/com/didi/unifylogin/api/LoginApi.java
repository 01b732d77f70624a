/*
 * Stand-in for the maker's sign-in SDK entry (com.didi.unifylogin.api.LoginApi): it holds the
 * ticket of the signed-in driver.
 */
package com.didi.unifylogin.api;

public final class LoginApi {

    private static final LoginApi INSTANCE = new LoginApi();

    private volatile String ticket;

    private LoginApi() {
    }

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver's ticket, null while nobody is signed in. */
    public String getTicket() {
        return ticket;
    }
}
