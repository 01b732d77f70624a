/*
 * Stand-in for the maker's safety guard SDK (com.ride.sdk.safetyguard): the parameters the app
 * gives the guard for its requests.
 */
package com.ride.sdk.safetyguard.api;

import java.util.Map;

public interface ISceneParameters {

    String getToken();

    String getLanguage();

    String getOrderId();

    Map<String, String> getCommonParameters();

    int getBusinessId();
}
