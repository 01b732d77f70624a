/*
 * The recommended drop-off points near a destination.
 */
package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class DestinationPointInfo extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
