/*
 * Declares an empty package-private class with no members.
 */
package com.peltelin.driver.orderflow.chengjimxylmexph.chengjimxylmexph.chengjimxylmexph;

class OrderCancelUtil {
}
