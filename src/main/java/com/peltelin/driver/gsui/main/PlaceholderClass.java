/*
 * Empty package-private class with no members and no behaviour.
 */
package com.peltelin.driver.gsui.main;

class PlaceholderClass {

}
