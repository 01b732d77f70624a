/*
 * Declares an empty package-private class with no members.
 */
package com.peltelin.driver.face;

class FaceStub {
}
