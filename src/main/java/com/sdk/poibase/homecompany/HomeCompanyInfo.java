/*
 * The user's home and company places and whether the home/company switch is on.
 */
package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.RpcPoi;

public class HomeCompanyInfo {
    public RpcPoi homePoi;
    public RpcPoi companyPoi;
    public boolean switchOn;

    public HomeCompanyInfo() {
    }

    public HomeCompanyInfo(RpcPoi homePoi, RpcPoi companyPoi, boolean switchOn) {
        this.homePoi = homePoi;
        this.companyPoi = companyPoi;
        this.switchOn = switchOn;
    }
}
