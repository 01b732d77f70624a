/*
 * Supplies a fresh StationOnListBizImpl on every call, acting as a no-argument function object.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton

import com.peltelin.driver.gsui.orderflow.orderrunning.station.api.StationOnListBizImpl

object GetOnListBizFactory : () -> StationOnListBizImpl {
    override fun invoke(): StationOnListBizImpl {
        return StationOnListBizImpl()
    }
}
