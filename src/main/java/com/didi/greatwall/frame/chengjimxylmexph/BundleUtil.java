/*
 * Copies one value into an Android Bundle, choosing the typed put method from the value's runtime
 * class.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bundle tool
 */
public class BundleUtil {

    /**
     * Checks run in order, and the order matters. String and ArrayList are tested before
     * Serializable, so they keep their typed entries even though both are Serializable. Types such
     * as Long or Double are stored as Serializable. A null value matches no instanceof test, so it
     * is stored as the string "null".
     */
    public static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof ArrayList) {
            // The list's elements are not checked, so a list of non-strings is stored under the
            // string-list entry.
            ArrayList<String> tmp = (ArrayList<String>) value;
            bundle.putStringArrayList(key, tmp);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof Integer) {
            // Parsing toString() returns the same primitive value, so 5 is stored as int 5.
            bundle.putInt(key, Integer.parseInt(value.toString()));
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, Boolean.parseBoolean(value.toString()));
        } else if (value instanceof Float) {
            bundle.putFloat(key, Float.parseFloat(value.toString()));
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            //其它类型都通过toString()方法转成string
            bundle.putString(key, String.valueOf(value));
        }
    }

}
