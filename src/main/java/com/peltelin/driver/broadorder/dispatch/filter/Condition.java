/*
 * Single boolean check a caller can run to test some state.
 */
package com.peltelin.driver.broadorder.dispatch.filter;

public interface Condition {
    boolean check();
}
