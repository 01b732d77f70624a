/*
 * Holds one waypoint of a route: the chosen place, its city and address type, whether it passed a
 * check, whether it may be edited, and where the suggestion came from.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

public class WayPointDataPair implements Serializable {
    public static String recSource = "rec";//通过推荐得到
    public static String sugSource = "sug";//通过sug得到

    public int addressType;
    public RpcPoi rpcPoi;


    private static final long serialVersionUID = 44383079964702234L;

    //是否有通过判断
    public boolean isHasPass = false;

    public boolean isEnableEdit = true;

    public String sourceType = "";//获取的sug 来源
    public RpcCity rpcCity;

    public WayPointDataPair() {}

    /**
     * Sets only three fields; isEnableEdit stays true, sourceType stays empty and rpcCity stays
     * null.
     */
    public WayPointDataPair(int addressType, boolean isHasPass, RpcPoi rpcPoi) {
        this.addressType = addressType;
        this.isHasPass = isHasPass;
        this.rpcPoi = rpcPoi;
    }

    /**
     * Prints only addressType and rpcPoi; the pass, edit, source and city fields are left out of
     * the output.
     */
    @Override
    public String toString() {
        return "WayPointDataPair{" +
                "addressType=" + addressType +
                ", mRpcPoi=" + (rpcPoi == null ? "null" : rpcPoi) +
                '}';
    }
}
