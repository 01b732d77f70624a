/*
 * Declares an empty package-private class with no members.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingMsg.presenter;

class PresenterHelper {
}
