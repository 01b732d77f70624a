/*
 * Stand-in for the maker's sign-in SDK entry (com.didi.unifylogin.api.LoginApi): it holds the
 * session of the signed-in driver (ticket, user id, phone number).
 */
package com.didi.unifylogin.api;

public final class LoginApi {

    private static final LoginApi INSTANCE = new LoginApi();

    private volatile String ticket;
    private volatile String uid;
    private volatile String phone;

    private static volatile boolean otherWayEnabled = true;

    private LoginApi() {
    }

    /** Whether the sign-in screens may offer another way after one-key sign-in fails. */
    public static boolean isOtherWayEnabled() {
        return otherWayEnabled;
    }

    public static void setOtherWayEnabled(boolean enabled) {
        otherWayEnabled = enabled;
    }

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver's ticket, null while nobody is signed in. */
    public String getTicket() {
        return ticket;
    }

    /** The signed-in driver's user id, null while nobody is signed in. */
    public String getUid() {
        return uid;
    }

    /** The phone number of the signed-in driver, or the one the driver last entered. */
    public String getPhone() {
        return phone;
    }

    void setPhone(String phone) {
        this.phone = phone;
    }

    /** Keeps the session the passport gave for a phone number. */
    synchronized void setSession(String ticket, String uid, String phone) {
        this.ticket = ticket;
        this.uid = uid;
        this.phone = phone;
    }

    /** Ends the session. */
    public synchronized void clear() {
        ticket = null;
        uid = null;
    }
}
