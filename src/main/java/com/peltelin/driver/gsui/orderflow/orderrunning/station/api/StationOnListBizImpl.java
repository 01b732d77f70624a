/*
 * The get-on list requests as GetOnListBizFactory hands them out: GetOnListBiz itself.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.api;

public class StationOnListBizImpl extends GetOnListBiz {
}
