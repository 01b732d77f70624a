/*
 * Answer of dPullOrder: the errno of the pull and, when it succeeded, the full order to show.
 */
package com.peltelin.driver.broadorder.orderpage.pojo;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.tnet.NBaseResponse;

public class BroadOrderModel extends NBaseResponse {
    @SerializedName("data")
    public BroadOrder mBroadOrder;
}
