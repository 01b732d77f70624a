/*
 * A city: its id and name.
 */
package com.sdk.poibase.model.city;

import java.io.Serializable;

public class RpcCity implements Serializable {
    public int cityId;
    public String name;
}
