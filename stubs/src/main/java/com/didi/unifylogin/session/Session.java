/*
 * Stand-in for the session of the maker's sign-in SDK (com.didi.unifylogin): the phone number the
 * SDK remembers for the next sign-in.
 */
package com.didi.unifylogin.session;

public final class Session {

    private static final Session INSTANCE = new Session();

    private volatile String phoneNumber;

    private Session() {
    }

    public static Session getInstance() {
        return INSTANCE;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void clearPhoneNumber() {
        phoneNumber = null;
    }
}
