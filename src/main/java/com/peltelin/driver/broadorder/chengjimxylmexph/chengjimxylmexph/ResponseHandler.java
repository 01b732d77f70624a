/*
 * Parses a JSON response and its error number into an NBaseResponse, handles it, and tells whether
 * it succeeded.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph;

import com.peltelin.driver.tnet.NBaseResponse;

import org.json.JSONObject;

public interface ResponseHandler {

    NBaseResponse parseResponse(JSONObject response, int errNo);

    void handleResponse(NBaseResponse response, int errno);
    
    boolean isSuccess(NBaseResponse response);
}
