/*
 * A suggest / recommend / search answer: the places found (result), the recommended ones
 * (rec_poi_list), home and company, and the server's flags.
 */
package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class RpcRecSug extends HttpResultBase {
    public ArrayList<RpcPoi> result;
    public ArrayList<RpcPoi> rec_poi_list;
    public RpcPoi home_poi;
    public RpcPoi company_poi;
    public int city_id;
    public int countryId;
    public String countryCode;
    public int isSupportHistory;
    public int updateTime;
    public int homeCompanySwitch;
}
