/*
 * The answer of a GreatWall run: a code (0 done, 1 stopped by the server, 4 failed, or a
 * component's own code) and the result JSON.
 */
package com.didi.greatwall.api;

import org.json.JSONObject;

public interface ResultCallback {

    void onResult(int code, JSONObject result);
}
