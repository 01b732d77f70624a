/*
 * Declares the two calls a presenter uses to show a message text and hide it.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingMsg.view;

public interface ServingMsgContract {
    void show(String text);

    void hide();
}
