/*
 * Declares a single no-argument callback for an action.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

public interface ActionCallback {

    void onAction();

}
