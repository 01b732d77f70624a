/*
 * The extra pickup information for a place.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class PickupAdditionInfo extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
