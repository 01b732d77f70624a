/*
 * Two public integer options, primary and secondary, defaulting to zero.
 */
package com.peltelin.driver.ui.intercept;

public class InterceptPageOptions {
    public int primary = 0;
    public int secondary = 0;
}
