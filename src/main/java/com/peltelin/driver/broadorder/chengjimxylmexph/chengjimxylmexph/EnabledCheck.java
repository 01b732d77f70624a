/*
 * Single query telling whether the implementing component is currently enabled.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph;

public interface EnabledCheck {

    boolean isEnabled();
}
