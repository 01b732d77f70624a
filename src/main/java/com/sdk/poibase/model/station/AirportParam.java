/*
 * The airports request: the city and the product.
 */
package com.sdk.poibase.model.station;

import java.util.HashMap;
import java.util.Map;

/**
 * Airport request; toMap turns its fields into a query map under city_id, productid and lang.
 */
public class AirportParam {
    public int cityId;
    public int productId;
    public String lang;

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", cityId);
        map.put("productid", productId);
        // A null lang is still put into the map, as a null value.
        map.put("lang", lang);
        return map;
    }
}
