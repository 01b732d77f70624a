/*
 * What a screen marked with FilterPolicy wants done with broadcast orders while it is on top:
 * DISCARD means none are fetched.
 */
package com.peltelin.driver.broadorder.annotation;

public enum OrderFilteringPolicy {
    DISCARD
}
