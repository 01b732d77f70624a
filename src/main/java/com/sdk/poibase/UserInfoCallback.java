/*
 * Supplies the current user's id, phone and name on request.
 */
package com.sdk.poibase;

public interface UserInfoCallback {
    String getUserId();

    String getUserPhone();

    String getUserName();

}
