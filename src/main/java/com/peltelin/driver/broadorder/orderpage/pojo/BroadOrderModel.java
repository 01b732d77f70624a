/*
 * The answer to dPullOrder: errno and errmsg, and the pulled order in data.
 */
package com.peltelin.driver.broadorder.orderpage.pojo;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.tnet.NBaseResponse;

public class BroadOrderModel extends NBaseResponse {
    @SerializedName("data")
    public BroadOrder mBroadOrder;
}
