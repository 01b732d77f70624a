/*
 * The top places at a position.
 */
package com.sdk.poibase.model.reversegeotop;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class ReverseTopResult extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
