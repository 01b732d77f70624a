/*
 * The thread on which an API class delivers its callbacks.
 */
package com.peltelin.driver.util;

public enum ThreadType {
    MAIN
}
