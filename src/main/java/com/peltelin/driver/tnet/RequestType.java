/*
 * Lists the request kinds, each tied to a fixed integer, and maps an integer back to its kind.
 */
package com.peltelin.driver.tnet;

public enum RequestType {
    REQUEST_TYPE_GET(1),
    REQUEST_TYPE_GET_DATA(2),
    REQUEST_TYPE_SIMPLE_GET_DATA(3),
    REQUEST_TYPE_POST(4),
    REQUEST_TYPE_POST_FILE(5);

    private int mIntValue;

    private RequestType(int intValue) {
        this.mIntValue = intValue;
    }

    /**
     * Scans values() in order; an unknown number such as 0 or 6 falls back to REQUEST_TYPE_POST
     * through getDefault.
     */
    public static RequestType fromValue(int value) {
        for (RequestType type : values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return getDefault();
    }

    public static RequestType getDefault() {
        return REQUEST_TYPE_POST;
    }

    public int getValue() {
        return this.mIntValue;
    }
}
