/*
 * The scene (airport, station, ...) a place belongs to.
 */
package com.sdk.poibase.model.scene;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class SceneDataInfo extends HttpResultBase {
    public String scene;
    public ArrayList<RpcPoi> result;
}
