/*
 * The operation entries the server shows beside the recommended places.
 */
package com.sdk.poibase.model.recoperation;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class RpcRecOperation extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
