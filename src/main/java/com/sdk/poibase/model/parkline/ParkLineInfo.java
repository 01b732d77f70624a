/*
 * The parking lines near a place.
 */
package com.sdk.poibase.model.parkline;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class ParkLineInfo extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
