/*
 * Abstract handler with success and failure callbacks, each given the JSON response and error
 * number, plus isEnabled.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph;

import org.json.JSONObject;

public abstract class BaseResponseHandler implements EnabledCheck {
    
    protected abstract void onSuccess(JSONObject response, int errno);

    protected abstract void onFailure(JSONObject response, int errno);
}
