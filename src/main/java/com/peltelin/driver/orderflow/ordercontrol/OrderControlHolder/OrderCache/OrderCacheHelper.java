/*
 * Declares an empty package-private class with no members.
 */
package com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache;

class OrderCacheHelper {
}
