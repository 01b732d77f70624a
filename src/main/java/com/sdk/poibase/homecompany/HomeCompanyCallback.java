/*
 * Receives the outcome of repository operations, success result or IOException.
 */
package com.sdk.poibase.homecompany;

import java.io.IOException;

public interface HomeCompanyCallback {

    void onSuccess(HomeCompanyResult result);

    void onFail(IOException e);
}
