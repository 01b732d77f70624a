/*
 * Declares a package-private class with no members or behavior.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.presenter;

class EmptyPresenterHolder {
}
