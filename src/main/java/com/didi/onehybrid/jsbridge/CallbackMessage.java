/*
 * Holds a callback id and an argument array set through setters, and turns the arguments into a
 * JSON array on demand for sending or printing.
 */
package com.didi.onehybrid.jsbridge;

import org.json.JSONArray;

public class CallbackMessage {

    private String callbackId;
    private Object[] data;

    public CallbackMessage() {
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(Object[] data) {
        this.data = data;
    }

    public String getCallbackId() {
        return callbackId;
    }

    /**
     * Builds a fresh array on every call, and null data yields an empty array.
     */
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        if (data != null) {
            for (Object obj : data) {
                jsonArray.put(obj);
            }
        }
        return jsonArray;
    }

    @Override
    public String toString() {
        return "CallbackId:" + callbackId + "; Data:" + toJsonArray().toString();
    }
}
