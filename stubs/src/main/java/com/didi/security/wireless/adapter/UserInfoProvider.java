/*
 * Stand-in for UserInfoProvider of the maker's wireless-security SDK, which is not in the repo:
 * where the security host reads the signed-in driver's phone, uid and ticket from.
 */
package com.didi.security.wireless.adapter;

public interface UserInfoProvider {

    String getPhone();

    String getUid();

    String getTicket();

    void onInit(int code);
}
