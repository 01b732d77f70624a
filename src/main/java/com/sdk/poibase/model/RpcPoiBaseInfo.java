/*
 * A place's base information as the POI server sends it.
 */
package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain serializable holder of one place's base fields, kept by RpcPoi as base_info;
 * RpcPoi.isValid judges a place by displayname, lat and lng.
 */
public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public String addressAll;
    /**
     * lat and lng both exactly 0 count as no position, so isValid rejects the place; one nonzero
     * coordinate is enough.
     */
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;
    public String srctag;
    public int countryId;
    public String countryCode;
    public String canonicalCountryCode;
    public String coordinate_type;
    public String categoryCode;
    public String type;
    public String specialPoiTag;
    public String recId;
    public ArrayList<String> poi_tag;
}
