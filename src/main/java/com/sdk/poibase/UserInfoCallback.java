/*
 * Supplies the current user's id, phone and name on request.
 */
package com.sdk.poibase;

public interface UserInfoCallback {
    String getUserId();

    String getUserPhone();

    String getUserName();


    /** The user's number as the POI server knows it: the user id unless the app says otherwise. */
    default String getUserNo() {
        return getUserId();
    }

    /** The ticket of the user's session; none unless the app gives one. */
    default String getToken() {
        return null;
    }
}
