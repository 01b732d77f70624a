/*
 * Wraps one shared Gson instance to turn objects into JSON text and back. The single-object
 * methods turn any failure into a null result. fromJsonList chooses its element parser by whether
 * the target class is a primitive, boxed or string value, and it has no catch, so parse errors
 * reach the caller.
 */
package com.sdk.poibase.chengjimxylmexph;

import android.text.TextUtils;

import com.didi.sdk.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

/**
 * 基于 gson 的 json 转换工具
 */
public class JsonUtil {

    private static final String TAG = "JsonUtil";

    /**
     * Built once with default settings and reused by every call.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * 将某一个对象转换为json
     *
     * @param object 需要进行json转换的对象　
     * @return json　或者　null
     */
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }

        try {
            return gson.toJson(object);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Logs the tag when one is given. Returns null for empty json, a null class or any parse
     * failure, so callers cannot tell these cases apart.
     */
    public static <T> T fromJson(String tag, String json, Class<T> TClz) {
        if (!TextUtils.isEmpty(tag)) {
            LogUtil.log(TAG, tag);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if (TClz == null) {
            return null;
        }
        try {
            return gson.fromJson(json, TClz);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将某一个对象从json转换成具体的对象
     *
     * @param json 需要进行对象转换的ｊｓｏｎ
     * @return 相应的对象或者　null
     */
    public static <T> T fromJson(String json, Class<T> TClz) {
        return fromJson(null, json, TClz);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> TClz) {
        ArrayList<T> list = new ArrayList<T>();

        // Primitive classes such as int.class, their boxed types and String are read as
        // JsonPrimitive elements, and everything else as JsonObject. The token subclasses supply
        // the generic list type that erasure would otherwise lose.
        if (TClz.isPrimitive() || TClz == String.class || TClz == Boolean.class
                || TClz == Character.class || Number.class.isAssignableFrom(TClz)) {
            ArrayList<JsonPrimitive> jsonPs = gson.fromJson(json, new JsonPrimitiveListToken().getType());
            for (JsonPrimitive jsonP : jsonPs) {
                T t = gson.fromJson(jsonP, TClz);
                list.add(t);
            }

        } else {
            ArrayList<JsonObject> jsonzs = gson.fromJson(json, new JsonObjectListToken().getType());
            for (JsonObject jsonz : jsonzs) {
                T t = gson.fromJson(jsonz, TClz);
                list.add(t);
            }
        }

        return list;
    }
}
