/*
 * Builds the error payloads handed to result callbacks. Each call returns a new JSONObject holding
 * a single fixed Chinese "msg" string.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMessages {

    /**
     * The message means there is no list of components to run.
     */
    static JSONObject noComponents(Context ctx) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("msg", "无可执行的组件列表");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * The message means a network request error occurred during execution.
     */
    static JSONObject networkError(Context ctx) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("msg", "执行过程中，发生网络请求错误");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * The message means other error.
     */
    static JSONObject unknownError(Context ctx) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("msg", "其他错误");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
