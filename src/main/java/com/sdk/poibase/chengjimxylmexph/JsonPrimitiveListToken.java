package com.sdk.poibase.chengjimxylmexph;

import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 用于获取 ArrayList&lt;JsonPrimitive&gt; 的泛型类型，供 gson 解析使用
 */
final class JsonPrimitiveListToken extends TypeToken<ArrayList<JsonPrimitive>> {
}
