/*
 * Declares an empty package-private class with no members.
 */
package com.peltelin.driver.sdk.util;


class EmptyHolder {

}
