/*
 * The order a collect report is filtered for: its status and its business type (sid). The collect
 * manager keeps one as the current order and hands it to the filters and into each CollectInfo.
 */
package com.peltelin.driver.broadorder.model;

import java.io.Serializable;

public class FilterOrder implements Serializable {
    public int mStatus;
    public String mSid;
}
