/*
 * A place's display extras as the POI server sends them.
 */
package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable extras of a place, which RpcPoi keeps as extend_info beside its base info.
 */
public class RpcPoiExtendInfo implements Serializable {
    public JumpInfo jumpInfo;
    public boolean enableEnterConfirmDropOffPage;
    public ArrayList<Object> transitList;
    public String pointOpType;
    public String displayname_attribute;
    public String distance;
    public String poi_left_icon;

    /**
     * Serializable too, so a place that carries a jump entry can itself be serialized.
     */
    public static class JumpInfo implements Serializable {
        public String content;
    }
}
