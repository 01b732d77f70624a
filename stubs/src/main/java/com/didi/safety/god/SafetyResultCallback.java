/*
 * Stand-in for SafetyResultCallback of the maker's safety (card/face capture) host, which is not in
 * the repo: how the host hands back a result's data or a page to open.
 */
package com.didi.safety.god;

import org.json.JSONObject;

public interface SafetyResultCallback {

    void onData(JSONObject data);

    void onUrl(String url);
}
