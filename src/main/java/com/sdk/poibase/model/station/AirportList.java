/*
 * The airports of a city.
 */
package com.sdk.poibase.model.station;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class AirportList extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
