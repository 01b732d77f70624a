/*
 * Pairs one chosen place with its city, address type and source type, reports whether the place is
 * usable, and makes shallow copies of itself.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

public class PoiSelectPointPair implements Serializable, Cloneable  {
    private static final long serialVersionUID = -8924097149589702118L;

    public int addressType;
    public RpcPoi rpcPoi;
    public int sourceType;

    public RpcCity rpcCity;

    public PoiSelectPointPair() {
    }

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    /**
     * Only rpcPoi is checked: the pair is valid when it is set and its own isValid returns true;
     * addressType, sourceType and rpcCity play no part.
     */
    public boolean isValid() {
        return this.rpcPoi != null && this.rpcPoi.isValid();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Because the class implements Cloneable and extends Object, super.clone succeeds and copies
     * fields shallowly, so the copy shares rpcPoi and rpcCity with the original.
     */
    public PoiSelectPointPair copy() {
        PoiSelectPointPair info = null;
        try {
            info = (PoiSelectPointPair)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public String toString() {
        return "PoiSelectPointPair{" +
                "addressType=" + addressType +
                ", rpcPoi=" + rpcPoi +
                ", sourceType=" + sourceType +
                ", rpcCity=" + rpcCity +
                '}';
    }
}
